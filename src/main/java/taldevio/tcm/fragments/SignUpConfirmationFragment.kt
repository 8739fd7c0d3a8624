/*
 * Shows the sign-up details entered earlier for review and submits them once the terms box is
 * ticked. The TCMSignUp object travels in the fragment arguments and is read lazily in onStart.
 * onStart fills the summary, makes the word "terms" a tappable link, and wires the sign-up button.
 * On submit the button shows a wait dialog and calls SignUpApis; the callback replaces the wait
 * dialog with a success or error dialog. Closing the success dialog clears the back stack and
 * restores the status-bar styling this screen removed.
 */
package taldevio.tcm.fragments

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import taldevio.tcm.R
import taldevio.tcm.databinding.FragmentSignUpConfirmationBinding
import taldevio.tcm.model.TCMSignUp
import taldevio.tcm.services.SignUpApis
import taldevio.tcm.utils.TCMProgressDialog

class SignUpConfirmationFragment() : Fragment() {

    // The form's values go into the arguments, which a fragment rebuilt after rotation or process
    // restore gets back
    constructor(signUpObj : TCMSignUp) : this() {
        arguments = Bundle().apply { putSerializable("signUpObj", signUpObj) }
    }

    /**
     * Read on first use in onStart; an instance made with the no-argument constructor has no such
     * argument, so the cast fails.
     */
    private val signUpObj by lazy { arguments?.getSerializable("signUpObj") as TCMSignUp }

    private lateinit var binding : FragmentSignUpConfirmationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentSignUpConfirmationBinding.inflate(layoutInflater)

        // Clears the translucent status bar flag while this screen is shown
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        binding.textViewFullName.text = "${signUpObj.name} ${signUpObj.lastName}"
        binding.textViewEmail.text = signUpObj.email
        binding.textViewRole.text = signUpObj.role
        binding.textViewPhone.text = "${signUpObj.areaNumber} ${signUpObj.phoneNumber}"

        val terms = binding.checkTerms.text.toString()
        val ss = SpannableString(terms)
        val clickSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://training-portal.example/terms"))
                startActivity(browserIntent)
            }
        }

        ss.setSpan(clickSpan, terms.indexOf("terms"), terms.indexOf("terms") + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.checkTerms.text = ss
        // Without this movement method the ClickableSpan never receives taps.
        binding.checkTerms.movementMethod = LinkMovementMethod.getInstance()

        binding.buttonSignUp.setOnClickListener {
            if (binding.checkTerms.isChecked) {
                // The newsletter choice is copied into the object only at submit time, so toggling
                // it earlier has no effect until then.
                signUpObj.newsletter = binding.checkNewsletter.isChecked
                TCMProgressDialog.displayWaitDialog(requireActivity())

                val signUpApi = SignUpApis(activity)
                signUpApi.signUp(signUpObj) { isSuccess, text ->
                    TCMProgressDialog.dismiss()
                    if (isSuccess) {
                        TCMProgressDialog.displayBasicDialog(
                            requireActivity(),
                            R.string.dialog_success,
                            resources.getString(R.string.sign_up_success)
                        )
                        {
                            // Runs from the block passed to the success dialog, so the stack is
                            // cleared only after the user closes it.
                            popFragmentsStack()
                        }
                    } else {
                        TCMProgressDialog.displayBasicDialog(
                            requireActivity(), R.string.dialog_error, text ?: resources.getString(
                                R.string.dialog_generic_error
                            )
                        )
                    }
                }
            } else {
                // Nothing is sent while the terms box is unticked.
                Toast.makeText(
                    activity,
                    R.string.sign_up_terms_info,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Removes all the previous fragments from the stack
     */
    fun popFragmentsStack() {
        // A null name with the inclusive flag pops every back-stack entry, returning to the screen
        // beneath the whole sign-up flow.
        activity?.supportFragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        // Restores the translucent status flag cleared in onCreateView, now with a transparent
        // colour.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        activity?.window?.statusBarColor = Color.TRANSPARENT
    }
}
