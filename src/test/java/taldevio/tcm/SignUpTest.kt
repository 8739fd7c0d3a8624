/*
 * Checks the sign-up flow reached from LoginActivity: field validation, password-rule colours, the
 * confirmation screen, account creation and a rejected duplicate email. openForm taps the sign-up
 * button and waits for the form; fill types every field, ticks the age box and continues to the
 * confirmation; signUp accepts the terms and submits. confirmation reads the view of the last
 * fragment in the activity's manager, so it must be called only once the confirmation screen is on
 * top. A new account is proved by logging in with it at the end.
 */
package taldevio.tcm

import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import taldevio.tcm.activities.LoginActivity

class SignUpTest : AppTest() {
    private fun openForm(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.button_sign_up).performClick()
        // The form arrives as a fragment after the tap, so its continue button appearing marks it
        // ready.
        waitUntil("the form") { activity.findViewById<TextView>(R.id.button_sign_up_continue) != null }
        return activity
    }

    private fun fill(activity: LoginActivity, email: String, password: String = "Secret123", phone: String = "7700 900123") {
        // Both email fields and both password fields get the same value, so only format rules can
        // reject them.
        mapOf(R.id.text_name to "Jamie", R.id.text_last_name to "Fox", R.id.text_email1 to email, R.id.text_email2 to email,
            R.id.text_phone to phone, R.id.text_password to password, R.id.text_password2 to password)
            .forEach { (id, text) -> activity.findViewById<TextInputEditText>(id).setText(text) }
        // Ticked so that continue reaches the confirmation in every test that uses fill.
        activity.findViewById<CheckBox>(R.id.check_nine_years).isChecked = true
        activity.findViewById<Button>(R.id.button_sign_up_continue).performClick()
        waitUntil("the confirmation") { activity.findViewById<TextView>(R.id.text_view_full_name) != null }
    }

    /**
     * last() is the most recently added fragment; requireView throws if it has no view yet.
     */
    private fun confirmation(activity: LoginActivity) = activity.supportFragmentManager.fragments.last().requireView()

    /**
     * Terms go first: a tap without them only shows the terms toast.
     */
    private fun signUp(activity: LoginActivity) {
        confirmation(activity).findViewById<CheckBox>(R.id.check_terms).isChecked = true
        confirmation(activity).findViewById<Button>(R.id.button_sign_up).performClick()
    }

    @Test
    fun fieldsAreCheckedAndPasswordRulesColoured() {
        val activity = openForm()
        // Only email and password are set; the empty fields must raise the generic required-field
        // error.
        activity.findViewById<TextInputEditText>(R.id.text_email1).setText("jamie@example")
        activity.findViewById<TextInputEditText>(R.id.text_password).setText("abcdefgh")
        activity.findViewById<Button>(R.id.button_sign_up_continue).performClick()
        assertEquals(activity.getString(R.string.sign_up_error_text), activity.findViewById<TextInputLayout>(R.id.text_input_name).error)
        assertEquals(activity.getString(R.string.sign_up_invalid_email), activity.findViewById<TextInputLayout>(R.id.text_input_email1).error)
        assertEquals(activity.getString(R.string.sign_up_invalid_password), activity.findViewById<TextInputLayout>(R.id.text_input_password).error)
        // Each rule label turns green when met and red when not; abcdefgh has lowercase letters
        // but no uppercase letter or digit, so one green and two red.
        val green = activity.getColor(R.color.colorGreen)
        val red = activity.getColor(R.color.errorTextColour)
        assertEquals(green, activity.findViewById<TextView>(R.id.text_view_lower).currentTextColor)
        assertEquals(red, activity.findViewById<TextView>(R.id.text_view_uppercase).currentTextColor)
        assertEquals(red, activity.findViewById<TextView>(R.id.text_view_number).currentTextColor)
    }

    @Test
    fun newAccountIsCreatedAndCanLogIn() {
        val activity = openForm()
        fill(activity, "jamie@example.com")
        val view = confirmation(activity)
        assertEquals("Jamie Fox", view.findViewById<TextView>(R.id.text_view_full_name).text.toString())
        assertEquals("jamie@example.com", view.findViewById<TextView>(R.id.text_view_email).text.toString())
        assertEquals("Coach", view.findViewById<TextView>(R.id.text_view_role).text.toString())
        // The spaced number 7700 900123 is shown with country code 44 and no inner space: 44
        // 7700900123.
        assertEquals("44 7700900123", view.findViewById<TextView>(R.id.text_view_phone).text.toString())

        view.findViewById<Button>(R.id.button_sign_up).performClick()
        // With the terms box still unticked the tap only shows this toast and submits nothing.
        assertEquals(activity.getString(R.string.sign_up_terms_info), ShadowToast.getTextOfLatestToast())

        signUp(activity)
        waitUntil("the success dialog") { latestDialogText()?.contains(activity.getString(R.string.sign_up_success)) == true }
        tapPositive()
        // Accepting the success dialog must remove every sign-up fragment, leaving the login
        // screen.
        waitUntil("the flow to close") { activity.supportFragmentManager.fragments.isEmpty() }
        // The new address and password must log in, so the server kept the account.
        logIn("jamie@example.com", "Secret123")
    }

    @Test
    fun dashedPhoneGoesOnAndConfirmationSurvivesRecreation() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        controller.get().findViewById<Button>(R.id.button_sign_up).performClick()
        waitUntil("the form") { controller.get().findViewById<TextView>(R.id.button_sign_up_continue) != null }
        // The leading 0 and the dash in 07700-900123 are dropped, giving the same 44 7700900123 as
        // the spaced form.
        fill(controller.get(), "jamie@example.com", phone = "07700-900123")
        // recreate() destroys and rebuilds the activity, so the confirmation must come back from
        // saved state; controller.get() returns the new instance.
        controller.recreate()
        waitUntil("the confirmation again") { controller.get().findViewById<TextView>(R.id.text_view_full_name) != null }
        assertEquals("Jamie Fox", confirmation(controller.get()).findViewById<TextView>(R.id.text_view_full_name).text.toString())
        assertEquals("44 7700900123", confirmation(controller.get()).findViewById<TextView>(R.id.text_view_phone).text.toString())
    }

    @Test
    fun takenEmailShowsServerMessage() {
        val activity = openForm()
        // This address already belongs to an account.
        fill(activity, "coach@example.com")
        signUp(activity)
        waitUntil("the error dialog") { latestDialogText()?.contains("already exists") == true }
        // The flow stays open after the error so the data can be changed.
        assertTrue(activity.supportFragmentManager.fragments.isNotEmpty())
    }
}
