/*
 * Checks what LoginActivity does at launch from saved preferences: a remembered email refills the
 * field and ticks the checkbox, and an existing login forwards straight to MainActivity and
 * finishes the login screen.
 */
package taldevio.tcm

import android.widget.CheckBox
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import taldevio.tcm.activities.LoginActivity
import taldevio.tcm.activities.MainActivity

class StartTest : AppTest() {
    @Test
    fun loginScreenFillsRememberedEmail() {
        // commit() writes synchronously, so the value is stored before the activity is built.
        prefs.edit().putString("EMAIL", "coach@example.com").commit()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("coach@example.com", activity.findViewById<EditText>(R.id.emailTextfield).text.toString())
        assertTrue(activity.findViewById<CheckBox>(R.id.checkBox).isChecked)
    }

    @Test
    fun loggedInUserGoesStraightToMain() {
        logIn()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
