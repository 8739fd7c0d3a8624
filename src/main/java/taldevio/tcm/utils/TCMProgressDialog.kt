/*
 * Shows Material Dialogs popups that neither a tap outside nor the back button can close. A wait
 * dialog with a custom activity-indicator layout is kept in one shared companion field, so a later
 * call to dismiss can close it. Each call to displayWaitDialog closes the wait dialog before it.
 * The one- and two-button message dialogs stay local and are never stored, so dismiss cannot reach
 * them.
 */
package taldevio.tcm.utils

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import taldevio.tcm.R

class TCMProgressDialog {

    companion object {
        /**
         * Holds only the wait dialog, and only displayWaitDialog assigns it. The reference stays
         * after the dialog closes, so it can point at a dialog that is no longer showing.
         */
        var dialog: MaterialDialog? = null
            private set

        fun displayWaitDialog(context: Context) {
            // An earlier wait dialog still on screen is closed before its reference is replaced.
            dismiss()
            dialog = MaterialDialog(context)
            dialog?.let { dialog ->
                dialog.customView(R.layout.partial_activity_indicator)
                // With both settings off, the indicator stays up until code calls dismiss.
                dialog.cancelOnTouchOutside(false)
                dialog.cancelable(false)

                dialog.onDismiss { dismissedDialog ->
                    if (dismissedDialog.isShowing) {
                        dismissedDialog.dismiss()
                    }
                }

                dialog.show()
            }
        }

        fun displayBasicSingleButtonDialog(context: Context,
                                           titleResource: Int,
                                           contentText: String,
                                           okPressed: (() -> Unit)? = null) {
            val dialog = MaterialDialog(context)
            dialog.title(titleResource)
            dialog.message(text =  contentText)
            dialog.positiveButton(text = "OK") {
                // The callback runs only when the caller passed one. With null, the button has no
                // action of its own.
                okPressed?.let { it() }
            }
            dialog.cancelOnTouchOutside(false)
            dialog.cancelable(false)

            dialog.onDismiss { dismissedDialog ->
                if (dismissedDialog.isShowing) {
                    dismissedDialog.dismiss()
                }
            }

            dialog.show()
        }

        fun displayBasicDialog(context: Context,
                               titleResource: Int,
                               contentText: String,
                               okPressed: (() -> Unit)? = null) {
            val dialog = MaterialDialog(context)
            dialog.title(titleResource)
            dialog.message(text =  contentText)
            dialog.positiveButton(text = "OK") {
                okPressed?.let { it() }
            }
            // The "No" button has an empty handler, so pressing it never runs okPressed.
            dialog.negativeButton(text = "No") { }
            dialog.cancelOnTouchOutside(false)
            dialog.cancelable(false)

            dialog.onDismiss { dismissedDialog ->
                if (dismissedDialog.isShowing) {
                    dismissedDialog.dismiss()
                }
            }

            dialog.show()
        }

        fun dismiss() {
            // Does nothing when no wait dialog was ever created or when the stored one is already
            // closed.
            dialog?.let { dialog: MaterialDialog ->
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }
}
