package taldevio.tcm.fragments

import com.afollestad.materialdialogs.MaterialDialog

// Dismisses the dialog currently held by the fragment.
internal class DismissFragmentDialog1(private val fragment: DiscoverFragment) :
    (MaterialDialog) -> Unit {
    /**
     * The passed dialog is ignored; this closes the fragment's current dialog, if any.
     */
    override fun invoke(dialog: MaterialDialog) {
        fragment.dialog?.dismiss()
    }
}
