/*
 * Validates a sign-up form and, when every field passes, builds a TCMSignUp and shows a
 * SignUpConfirmationFragment over it. onCreateView inflates the binding, and onStart then wires
 * the continue button, the error colours and a live password watcher. On each click,
 * isValidTextInput sets or clears the error on every TextInputLayout, and
 * updateTextInputErrorLayout then resizes the error views. isPasswordValid is shared by the
 * watcher and the validator and recolours the requirement labels on every call. The binding must
 * be assigned in onCreateView before onStart touches it.
 */
package taldevio.tcm.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionInflater
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import taldevio.tcm.R
import taldevio.tcm.databinding.FragmentSignUpBinding
import taldevio.tcm.model.TCMSignUp

@Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
class SignUpFragment: Fragment() {

    /**
     * Assigned in onCreateView; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding : FragmentSignUpBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without the container, so the root is not attached here; the fragment manager
        // attaches it after onCreateView returns it.
        binding = FragmentSignUpBinding.inflate(layoutInflater)

        // clear the translucent status bar flag
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        return binding.root
    }
    override fun onStart() {
        super.onStart()

        binding.buttonSignUpContinue.setOnClickListener {
            // Validation runs first so the error views it just set or cleared are the ones the
            // layout pass resizes.
            val allValidData = isValidTextInput()
            updateTextInputErrorLayout()

            if (allValidData) {

                // get the selected member type from the radio button
                val selectedMemberType = if (binding.radioBtnCoach.isChecked) {
                    "Coach"
                } else {
                    "Player"
                }

                // get the selected ages from the check boxes
                val selectedAges = arrayListOf<Int>()
                // Each checked box adds four consecutive ages. For example, the first and third
                // boxes give [5,6,7,8,13,14,15,16], and no boxes give an empty list, which
                // validation does not reject.
                if (binding.checkFiveYears.isChecked) {
                    selectedAges.addAll(arrayListOf(5,6,7,8))
                }
                if (binding.checkNineYears.isChecked) {
                    selectedAges.addAll(arrayListOf(9,10,11,12))
                }
                if (binding.checkThirteenYears.isChecked) {
                    selectedAges.addAll(arrayListOf(13,14,15,16))
                }

                // phone number digits only, without whitespace, dashes, plus signs or brackets
                val mobilePhoneNumber = binding.textPhone.text.toString().replace("\\D".toRegex(),"")

                // instantiate TCMSignUp with the values entered from the UI
                val newMember = TCMSignUp(
                    name = binding.textName.text.toString(),
                    lastName = binding.textLastName.text.toString(),
                    email = binding.textEmail1.text.toString(),
                    password = binding.textPassword.text.toString(),
                    role = selectedMemberType,
                    ages = selectedAges,
                    areaNumber = binding.countryCodePicker.selectedCountryCode.toInt(),
                    phoneNumber = mobilePhoneNumber.toLong(),
                    newsletter = false,
                )

                // The phone text reduced to digits above must keep at least one digit, or toLong
                // throws NumberFormatException. For example, "()" passes the non-blank check but
                // strips to an empty string.
                val signUpConfirmationFragment = SignUpConfirmationFragment(newMember)
                signUpConfirmationFragment.enterTransition = TransitionInflater.from(activity)
                    .inflateTransition(android.R.transition.slide_right)

                // add rather than replace keeps this form under the confirmation screen, and the
                // back-stack entry lets Back pop back to it. If the fragment has no activity, the
                // safe calls skip the whole transaction.
                val ft = activity?.supportFragmentManager?.beginTransaction()
                ft?.add(R.id.frame_sign_up, signUpConfirmationFragment)
                ft?.addToBackStack("")
                ft?.commit()
            }
        }

        // Runs once before any error is shown; the extension tolerates error views that do not
        // exist yet.
        updateTextInputErrorLayout()
        // Resolves errorTextColour with a null theme, once per layout.
        binding.textInputName.setErrorTextColor(ColorStateList.valueOf(resources.getColor(R.color.errorTextColour, null)))
        binding.textInputLastName.setErrorTextColor(ColorStateList.valueOf(resources.getColor(R.color.errorTextColour, null)))
        binding.textInputEmail1.setErrorTextColor(ColorStateList.valueOf(resources.getColor(R.color.errorTextColour, null)))
        binding.textInputEmail2.setErrorTextColor(ColorStateList.valueOf(resources.getColor(R.color.errorTextColour, null)))
        binding.textInputPhone.setErrorTextColor(ColorStateList.valueOf(resources.getColor(R.color.errorTextColour, null)))
        binding.textInputPassword.setErrorTextColor(ColorStateList.valueOf(resources.getColor(R.color.errorTextColour, null)))
        binding.textInputPassword2.setErrorTextColor(ColorStateList.valueOf(resources.getColor(R.color.errorTextColour, null)))

        // text changed listener for editing the textInputPassword to let user know what changes
        // in UI to the textView related to whether a valid password has been set
        binding.textPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Recolours the requirement labels on every edit; the Boolean result is ignored here.
            override fun afterTextChanged(s: Editable?) {
                isPasswordValid()
            }
        })
    }

    /**
     * Delegates to the TextInputLayout extension at the end of this file.
     */
    private fun updateErrorLayout(layout: TextInputLayout) = layout.updateErrorLayout()

    /**
     * Covers the same seven layouts that isValidTextInput checks.
     */
    private fun updateTextInputErrorLayout() {

        updateErrorLayout(binding.textInputName)
        updateErrorLayout(binding.textInputLastName)
        updateErrorLayout(binding.textInputEmail1)
        updateErrorLayout(binding.textInputEmail2)
        updateErrorLayout(binding.textInputPhone)
        updateErrorLayout(binding.textInputPassword)
        updateErrorLayout(binding.textInputPassword2)
    }


    /**
     * Checks run in a fixed order and each one writes its field's error, so a later check on the
     * same field overrides an earlier one. requestFocus is called for every failure, so focus ends
     * on the last failing field in this order.
     */
    private fun isValidTextInput(): Boolean {
        // checks that all text input fields are valid and shows error message if invalid
        var isValid = true

        // check name entered
        if (binding.textName.text.isNullOrBlank()) {
            binding.textInputName.error = resources.getText(R.string.sign_up_error_text)
            binding.textInputName.requestFocus()
            isValid = false
        } else {
            // An empty string clears any error currently shown on the layout.
            binding.textInputName.error = ""
        }
        // check last name entered
        if (binding.textLastName.text.isNullOrBlank()) {
            binding.textInputLastName.error = resources.getText(R.string.sign_up_error_text)
            binding.textInputLastName.requestFocus()
            isValid = false
        } else {
            binding.textInputLastName.error = ""
        }
        // check email addresses entered
        val email1 = binding.textEmail1.text.toString()
        val email2 = binding.textEmail2.text.toString()
        if (email1.isBlank()) {
            binding.textInputEmail1.error = resources.getText(R.string.sign_up_error_text)
            binding.textInputEmail1.requestFocus()
            isValid = false
        } else {
            binding.textInputEmail1.error = ""
        }
        if (email2.isBlank()) {
            binding.textInputEmail2.error = resources.getText(R.string.sign_up_error_text)
            binding.textInputEmail2.requestFocus()
            isValid = false
        } else {
            binding.textInputEmail2.error = ""
        }
        // check if the first email address is valid
        if (Patterns.EMAIL_ADDRESS.matcher(email1).matches()) {
            binding.textInputEmail1.error = ""
        } else {
            binding.textInputEmail1.error = resources.getText(R.string.sign_up_invalid_email)
            binding.textInputEmail1.requestFocus()
            isValid = false
        }
        // check email addresses are the same
        if (email1 == email2) {
            binding.textInputEmail2.error = ""
        } else {
            binding.textInputEmail2.error = resources.getText(R.string.sign_up_invalid_email)
            binding.textInputEmail2.requestFocus()
            isValid = false
        }
        // phone number check
        if (binding.textPhone.text.isNullOrBlank()) {
            binding.textInputPhone.error = resources.getText(R.string.sign_up_error_text)
            binding.textInputPhone.requestFocus()
            isValid = false
        } else {
            binding.textInputPhone.error = ""
        }
        // password check
        val password = binding.textPassword.text.toString()
        val password2 = binding.textPassword2.text.toString()
        if (password.isBlank()) {
            binding.textInputPassword.error = resources.getText(R.string.sign_up_error_text)
            binding.textInputPassword.requestFocus()
            isValid = false
        } else {
            binding.textInputPassword.error = ""
        }
        if (password2.isBlank()) {
            binding.textInputPassword2.error = resources.getText(R.string.sign_up_error_text)
            binding.textInputPassword2.requestFocus()
            isValid = false
        } else {
            binding.textInputPassword2.error = ""
        }
        // checks if selected password valid
        if (isPasswordValid()) {
            binding.textInputPassword.error = ""
        } else {
            binding.textInputPassword.error = resources.getText(R.string.sign_up_invalid_password)
            binding.textInputPassword.requestFocus()
            isValid = false
        }
        // passwords match/don't match
        if (password == password2) {
            binding.textInputPassword2.error = ""
        } else {
            binding.textInputPassword2.requestFocus()
            binding.textInputPassword2.error = resources.getText(R.string.sign_up_invalid_password)
            isValid = false
        }

        // return validity of all inputs
        return isValid
    }

    /**
     * All four checks always run, so every label is recoloured even after one fails. For example,
     * "abc12345" passes length, digit and lowercase but has no uppercase letter, so it returns
     * false and only textViewUppercase turns red.
     */
    private fun isPasswordValid() : Boolean {
        // password validation logic, changes text colours depending on which of the password
        // requirements are met
        var passwordValidity = true
        val selectedPassword = binding.textPassword.text.toString()

        // Length counts UTF-16 chars, so a password needs at least 8 of them.
        if (selectedPassword.length >= 8) {
            binding.textViewChar.setTextColor(resources.getColor(R.color.colorGreen, null))
        } else {
            binding.textViewChar.setTextColor(resources.getColor(R.color.errorTextColour, null))
            passwordValidity = false
        }
        // Regex.matches must cover the whole string, so the surrounding .* turn this into a test
        // for at least one digit anywhere.
        if (Regex(".*\\d+.*").matches(selectedPassword)) {
            binding.textViewNumber.setTextColor(resources.getColor(R.color.colorGreen, null))
        } else {
            binding.textViewNumber.setTextColor(resources.getColor(R.color.errorTextColour, null))
            passwordValidity = false
        }
        // Only ASCII a to z counts; accented lowercase letters do not satisfy it.
        if (Regex(".*[a-z].*").matches(selectedPassword)) {
            binding.textViewLower.setTextColor(resources.getColor(R.color.colorGreen, null))
        } else {
            binding.textViewLower.setTextColor(resources.getColor(R.color.errorTextColour, null))
            passwordValidity = false
        }
        if (Regex(".*[A-Z].*").matches(selectedPassword)) {
            binding.textViewUppercase.setTextColor(resources.getColor(R.color.colorGreen, null))
        } else {
            binding.textViewUppercase.setTextColor(resources.getColor(R.color.errorTextColour, null))
            passwordValidity = false
        }

        return passwordValidity
    }
}

// Extension to update error text width and position in TextInputLayout
fun TextInputLayout.updateErrorLayout() {
    // textinput_error is the Material library's id for the error TextView. It may not exist until
    // an error has been shown, which is why every step below is null-safe.
    val errorLayout = this.findViewById<TextView>(R.id.textinput_error)
    val params = errorLayout?.layoutParams
    // The layout param width is in pixels, so the error text box is fixed at 600 px on every
    // screen density.
    params?.width = 600
    errorLayout?.layoutParams = params
    // Resets any vertical offset so the error text sits at its laid-out position.
    errorLayout?.translationY = 0f
    // Needed for the new width to take effect on the next layout pass.
    errorLayout?.requestLayout()
}
