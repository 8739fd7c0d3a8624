package taldevio.tcm.activities

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CancellationSignal
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionInflater
import android.util.Patterns
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import taldevio.tcm.R
import taldevio.tcm.databinding.ActivityLoginBinding
import taldevio.tcm.fragments.SignUpFragment
import taldevio.tcm.services.SignUpApis
import taldevio.tcm.utils.AnalyticsHelper
import taldevio.tcm.utils.HelperMethod
import taldevio.tcm.utils.TCMApp
import taldevio.tcm.utils.TCMProgressDialog

class LoginActivity : AppCompatActivity() {

    internal lateinit var emailTextfield: EditText
    internal lateinit var passwordTextfield: EditText
    internal val securePreferences = TCMApp.preferences
    private var cancellationSignal: CancellationSignal? = null
    private val emailKey = "EMAIL"
    private var preferences: SharedPreferences? = null
    private lateinit var loginButton: Button
    private lateinit var button_sign_up: Button
    private var lastClickTime: Long = 0
    private lateinit var checkBox: CheckBox
    private lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        emailTextfield = binding.root.findViewById(R.id.emailTextfield)
        checkBox = binding.root.findViewById(R.id.checkBox)
        loginButton = binding.root.findViewById(R.id.loginButton)
        button_sign_up = binding.root.findViewById(R.id.button_sign_up)
        passwordTextfield = binding.root.findViewById(R.id.passwordTextfield)

        //If the app was loaded into an activity which isn't the task root, finish
        if (!isTaskRoot) finish()
        else {
            //Getting/creating preferences for the app
            if (TCMApp.preferences == null) TCMApp.preferences = getSharedPreferences("TCMApp", Context.MODE_PRIVATE)

            //Hiding action bar
            supportActionBar?.hide()

            //Defining transparent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT

            //If the user is still logged in, launch the next activity
            if (HelperMethod.isUserLoggedIn()) {
                val intent = Intent(this, MainActivity::class.java)
                finish() //Stopping this activity, so the user can't come back here
                startActivity(intent)
            }

            setContentView(binding.root)

            //Getting instance for saved values, so the app can know if the email was saved during a previous successful login
            preferences = getSharedPreferences("TCMApp", Context.MODE_PRIVATE)
            val emailValue = preferences?.getString(
                emailKey,
                ""
            )

            //Pre-filling email textfield if it was saved
            if (emailValue != "") {
                emailTextfield.setText(emailValue)
                checkBox.isChecked = true
            }

            //Login button action
            loginButton.setOnClickListener {
                loginButtonAction()
            }

            //Disabling button until the user fills in the email & password fields
            loginButton.isEnabled = false

            //Sign up button in case the user doesn't have an account already
            button_sign_up.setOnClickListener {
                if (SystemClock.elapsedRealtime() - lastClickTime >= 1000) {
                    AnalyticsHelper.logEvent(
                        "Tap on Sign Up button",
                        ""
                    ) //Sending log to Analytics
                } else return@setOnClickListener
                lastClickTime = SystemClock.elapsedRealtime()

                //Creating slide down animation
                val fragment = SignUpFragment()
                val inflater = TransitionInflater.from(this@LoginActivity)
                val transition = inflater.inflateTransition(android.R.transition.slide_top)
                fragment.enterTransition = transition

                //Inflating fragment for sign up
                val fm = supportFragmentManager
                fm.beginTransaction().apply {
                    replace(R.id.frame_sign_up, fragment)
                    addToBackStack("frag")
                    commit()
                }

                //Changing the app's status bar color
                window.statusBarColor = resources.getColor(R.color.mainDarkGray, null)
            }

            //Checking if email is formatted correctly once the user loses focus of the textfield
            emailTextfield.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus && supportFragmentManager.fragments.size == 0) {
                    validateEmail()
                    validateLoginButton()
                }
            }
            //Checking if login button can be enabled when the focus of the password field changes
            passwordTextfield.setOnFocusChangeListener{ _, _ ->
                validateLoginButton()
            }
            //Checking if login button can be enabled when the user presses "done" on the password field
            passwordTextfield.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) validateLoginButton()
                false
            }
            passwordTextfield.addTextChangedListener(object :
                TextWatcher { //Observer detecting change in text field
                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    validateLoginButton()
                }

                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        validateLoginButton()

        //If biometrics were enabled and the fingerprint sensor is available, show the fingerprint prompt
        if (securePreferences?.getBoolean("biometrics", false) == true) {
            //Starting biometric auth
            if (HelperMethod.isFingerprintHardwareSupported(this) && supportFragmentManager.fragments.size == 0)
                GlobalScope.launch(Dispatchers.Main) {
                    biometricPrompt()
                }
        }
    }

    override fun onPause() {
        super.onPause()
        //Cancelling any fingerprint prompt that was opened in the previous activity state
        if (cancellationSignal != null && !cancellationSignal!!.isCanceled) cancellationSignal!!.cancel()
    }

    //Defining what to do for the login button action
    private fun loginButtonAction() {
        //Calling API
        callLoginApi()
    }

    //Function validates email picked up correctly by EditText element
    private fun validateEmail() {
        val emailIcon: Drawable?

        //Checking email value gotten from textfield is valid
        if (Patterns.EMAIL_ADDRESS.matcher(emailTextfield.text.toString()).matches()) {
            emailIcon = resources.getDrawable(R.drawable.ic_email_black, null)
            emailTextfield.setCompoundDrawablesWithIntrinsicBounds(emailIcon, null, null, null)
        } else {
            emailIcon = resources.getDrawable(R.drawable.ic_error_black, null)
            emailIcon.setTint(Color.RED)
            emailTextfield.setCompoundDrawablesWithIntrinsicBounds(emailIcon, null, null, null)
            Toast.makeText(
                this,
                resources.getString(R.string.login_email_invalid),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun biometricPrompt() {
        //Creating executor: the callback shows dialogs, so it runs on the main thread
        val executor = ContextCompat.getMainExecutor(this)

        //Creating the prompt and its authentication callback
        cancellationSignal = CancellationSignal()
        val prompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                //Sending login API request with the saved credentials
                val email = securePreferences?.getString("emailAddress", null)
                val pass = securePreferences?.getString("password", null)
                callLoginApi(email, pass)
            }
            override fun onAuthenticationFailed() {
                cancellationSignal?.cancel()
                super.onAuthenticationFailed()
            }
        })
        val promptInfo = BiometricPrompt.PromptInfo.Builder().setTitle("Fingerprint login")
            .setNegativeButtonText("Cancel").build()
        prompt.authenticate(promptInfo)
    }

    //Function to validate if login button can be enabled
    private fun validateLoginButton() {
        val enableButton =
            if (Patterns.EMAIL_ADDRESS.matcher(emailTextfield.text.toString()).matches()) passwordTextfield.text.toString() != ""
            else false

        loginButton.isEnabled = enableButton
        loginButton.alpha = if (loginButton.isEnabled) 1F else 0.7F
    }

    //Arguments are optional, since the biometric auth callback calls this function with arguments instead of using the textfields
    private fun callLoginApi(email: String? = null, pass: String? = null) {
        //Showing progress dialog so the user knows something is going on
        TCMProgressDialog.displayWaitDialog(this)

        //Determining source for variables
        val emailAddress =
            if (email != null) email else emailTextfield.text.toString()
        val password =
            if (pass != null) pass else passwordTextfield.text
                .toString() //alternatives in case no arguments were passed

        //Callback handling the login result
        val apiCallLogin = SignUpApis(this)
        apiCallLogin.login(emailAddress, password) { success, msg ->
            TCMProgressDialog.dismiss() //dismiss progress dialog
            if (!success)  //Displaying error to user if attempt was unsuccessful
                TCMProgressDialog.displayBasicSingleButtonDialog(
                    this,
                    R.string.dialog_error,
                    if (msg != null) msg else resources.getString(R.string.dialog_generic_error)
                )
            else { //If attempt was successful
                //Saving email if the user wanted to
                if (checkBox.isChecked)
                    preferences?.edit()?.putString(
                        emailKey,
                        emailTextfield.text.toString()
                    )?.apply()
                else preferences?.edit()?.putString(emailKey, "")?.apply()

                //Asking user about setting up finger print access
                if (securePreferences?.getString("emailAddress", "") == "" && HelperMethod.isFingerprintHardwareSupported(
                        this
                    )
                )

                //Building dialog and action for the yes button
                    MaterialDialog(this).show {
                        title(R.string.biometrics_dialog_title)
                        message(R.string.biometrics_dialog_text)
                        positiveButton(text = "Yes") {
                            //Saving the email/password for biometrics use in the secure preferences (always override)
                            securePreferences?.edit()?.putString("emailAddress", emailTextfield.text.toString())?.apply()
                            securePreferences?.edit()?.putString("password", passwordTextfield.text.toString())?.apply()
                            securePreferences?.edit()?.putBoolean("biometrics", true)?.apply()
                            nextActivity()
                        }
                        negativeButton(text = "No") {
                            securePreferences?.edit()?.putBoolean("biometrics", false)?.apply() //incase the user declined
                            nextActivity()
                        }
                        cancelable(false)
                        cancelOnTouchOutside(false)
                    }
                //Or letting the user use the app if fingerprint is not available
                else nextActivity()
            }
        }
    }

    //Function cleaning password textfield and moving to the next activity
    private fun nextActivity() {
        passwordTextfield.setText("")
        //Changing activity to next page of app
        val timerThread = Thread {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
        timerThread.start()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        //Getting the fragment list, used to reset the status bar on fragment close
        val fragments = supportFragmentManager.fragments

        //Closing activity when no more fragments remain
        if (fragments.size == 0) finish()
        else {
            supportFragmentManager.popBackStack()

            //Resetting status bar to transparent on fragment close
            if (fragments.size <= 1) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = Color.TRANSPARENT
            }
        }
    }

}
