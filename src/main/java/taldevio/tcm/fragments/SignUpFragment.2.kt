package taldevio.tcm.fragments

import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout

import taldevio.tcm.R

// Extension to update error text width and position in TextInputLayout
fun TextInputLayout.updateErrorLayout() {
    val errorLayout = this.findViewById<TextView>(R.id.textinput_error)
    val params = errorLayout?.layoutParams
    // Width is in raw pixels, not dp, and every step is skipped when no error view is found.
    params?.width = 600
    errorLayout?.layoutParams = params
    errorLayout?.translationY = 0f
    errorLayout?.requestLayout()
}
