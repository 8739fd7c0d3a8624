/*
 * Companion extension functions dismiss the soft keyboard for a view, fragment or activity, and
 * all of them route to the Context version.
 */
package taldevio.tcm.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

class Extensions {
    companion object {
        fun Context.hideKeyboard(view: View) {
            val inputMethodManager =
                getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        //Fragment extension hide keyboard
        fun Fragment.hideKeyboard() {
            // Does nothing when the fragment has no view or no host activity.
            view?.let {
                activity?.hideKeyboard(it)
            }
        }

        //Activity extension hide keyboard
        fun Activity.hideKeyboard() {
            // Falls back to a new, unattached View when nothing has focus.
            hideKeyboard(currentFocus ?: View(this))
        }
    }
}
