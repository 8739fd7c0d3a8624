/*
 * Drives LoginActivity under Robolectric to check email and password login, the email check made
 * on the client, the server and offline error dialogs, and the fingerprint offer and prompt. Each
 * test builds a fresh activity with open(), fills both fields with type(), taps login, then waits
 * on whatever the activity starts, shows or writes to shared preferences. startedActivity waits
 * before reading, since the start only follows the login answer. The fingerprint test spans two
 * activity instances: the first saves credentials once the offer is accepted, and the second
 * depends on them when a biometric success is fed straight into the prompt's callback.
 */
package taldevio.tcm

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import taldevio.tcm.activities.LoginActivity
import taldevio.tcm.activities.MainActivity
import java.util.concurrent.Executor

class LoginTest : AppTest() {
    /**
     * setup() takes the activity through create, start and resume, so its views and listeners
     * exist before a test touches them.
     */
    private fun open() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun type(activity: LoginActivity, email: String, password: String) {
        activity.findViewById<EditText>(R.id.emailTextfield).setText(email)
        activity.findViewById<EditText>(R.id.passwordTextfield).setText(password)
    }

    /**
     * Peeking leaves the intent queued; nextStartedActivity then consumes it and returns the
     * target class name, or null when the intent names no component.
     */
    private fun startedActivity(activity: LoginActivity): String? {
        waitUntil("an activity start") { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity.component?.className
    }

    @Test
    fun rightPasswordSavesTokenAndOpensMain() {
        val activity = open()
        val button = activity.findViewById<Button>(R.id.loginButton)
        type(activity, "coach@example", "Coach1234")
        // An address whose domain has no dot leaves the button disabled; adding .com enables it
        // with the same password.
        assertFalse(button.isEnabled)
        type(activity, "coach@example.com", "Coach1234")
        assertTrue(button.isEnabled)
        button.performClick()
        assertEquals(MainActivity::class.java.name, startedActivity(activity))
        // Compared with the empty default, so this holds only when some token was written under
        // auth_token.
        assertNotEquals("", prefs.getString("auth_token", ""))
    }

    @Test
    fun malformedEmailShowsErrorOnLeavingField() {
        val activity = open()
        val email = activity.findViewById<EditText>(R.id.emailTextfield)
        email.setText("not-an-email")
        // Fires the listener with focused=false, as leaving the field would, because no real focus
        // moves in this test.
        email.onFocusChanged(false)
        assertEquals(activity.getString(R.string.login_email_invalid), ShadowToast.getTextOfLatestToast())
        // Index 0 of compoundDrawables is the start (left) drawable, which must be set on an
        // invalid address.
        assertTrue(email.compoundDrawables[0] != null)
    }

    @Test
    fun wrongPasswordShowsServerMessage() {
        val activity = open()
        type(activity, "coach@example.com", "wrong")
        // Tapped twice: no wait dialog stays once both answers have come
        activity.findViewById<Button>(R.id.loginButton).performClick()
        activity.findViewById<Button>(R.id.loginButton).performClick()
        // Done once the newest dialog carries the server's text.
        waitUntil("the error dialog") { latestDialogText()?.contains("incorrect") == true }
        settle()
        assertEquals("", prefs.getString("auth_token", ""))
        // A MaterialDialog whose custom view is a ProgressBar counts as the wait dialog;
        // runCatching turns a failed cast on other dialog types into null, and the check fails if
        // any such dialog is still showing.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && runCatching { (it as MaterialDialog).getCustomView() }.getOrNull() is ProgressBar })
    }

    @Test
    fun offlineShowsConnectionError() {
        val activity = open()
        // A null active network makes the device look offline before the tap, so the expected
        // dialog is the connection error rather than a server answer.
        shadowOf(activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        type(activity, "coach@example.com", "Coach1234")
        activity.findViewById<Button>(R.id.loginButton).performClick()
        waitUntil("the error dialog") { latestDialogText()?.contains(activity.getString(R.string.dialog_connection_error)) == true }
    }

    @Test
    fun fingerprintOfferSavesCredentialsAndPromptLogsIn() {
        // Set before open() so the activity is built on a device that reports fingerprint
        // hardware.
        shadowOf(context().packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        val activity = open()
        type(activity, "coach@example.com", "Coach1234")
        activity.findViewById<Button>(R.id.loginButton).performClick()
        waitUntil("the fingerprint offer") { latestDialogText()?.contains(activity.getString(R.string.biometrics_dialog_text)) == true }
        // Accepts the offer.
        tapPositive()
        assertEquals(MainActivity::class.java.name, startedActivity(activity))
        assertTrue(prefs.getBoolean("biometrics", false))
        // The saved password must equal the typed one, since the later prompt logs in with it.
        assertEquals("Coach1234", prefs.getString("password", null))

        // Next start: the prompt shows; a recognised finger logs in with the saved credentials
        prefs.edit().remove("auth_token").commit()
        // Removing the token keeps the next activity on the login screen instead of forwarding to
        // main, so the prompt can appear.
        val next = open()
        // The prompt is hosted as a fragment, so a non-empty fragment list means it is up.
        waitUntil("the prompt") { next.supportFragmentManager.fragments.isNotEmpty() }
        // Scoped to the new activity, this returns the same view model that holds the executor and
        // callback given to BiometricPrompt.
        val model = ViewModelProvider(next).get(BiometricViewModel::class.java)
        val executor = call(model, "getClientExecutor") as Executor
        val callback = call(model, "getClientCallback") as BiometricPrompt.AuthenticationCallback
        // AuthenticationResult has no public constructor, so the first declared one is opened and
        // called with a null crypto object and the biometric result type.
        val result = BiometricPrompt.AuthenticationResult::class.java.declaredConstructors.first()
            .apply { isAccessible = true }.newInstance(null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        // Runs the success callback on the client's executor, as the prompt does for a recognised
        // finger.
        executor.execute { callback.onAuthenticationSucceeded(result as BiometricPrompt.AuthenticationResult) }
        waitUntil("the login") { prefs.getString("auth_token", "") != "" }
    }

    private fun context() = androidx.test.core.app.ApplicationProvider.getApplicationContext<Context>()

    /**
     * Calls a no-argument method by reflection, reaching non-public ones too, and returns its
     * result untyped.
     */
    private fun call(target: Any, method: String) =
        target.javaClass.getDeclaredMethod(method).apply { isAccessible = true }.invoke(target)
}

/**
 * Lets a test fire the field's focus listener directly; the call needs the activity to have set
 * one.
 */
private fun EditText.onFocusChanged(focused: Boolean) = onFocusChangeListener.onFocusChange(this, focused)
