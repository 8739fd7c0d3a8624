package taldevio.tcm

import android.app.Activity
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import taldevio.tcm.activities.MainActivity
import taldevio.tcm.stubs.ApiServer
import taldevio.tcm.utils.TCMApp

/** Starts the API replacement for each test and points the app at it, as the start command does. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: ApiServer
    val prefs: SharedPreferences get() = TCMApp.preferences!!

    @Before
    fun startServer() {
        server = ApiServer.start()
        TCMApp.user = null
        TCMApp.favContent = null
        TCMApp.newFavourites = false
        TCMApp.hasCalledSeasonList = false
        // The What's New screen of this version has been seen
        prefs.edit().putString("base_path", server.baseUrl).putInt("version_code", 177).commit()
        // A device has been up for a while: taps are not taken for double taps of the boot moment
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper until the condition holds, while the app's requests are answered. */
    fun waitUntil(what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Lets the requests under way be answered. */
    fun settle() {
        val end = System.currentTimeMillis() + 500
        waitUntil { System.currentTimeMillis() > end }
    }

    /** Logs in through the server as the app does and saves the token where the app keeps it. */
    fun logIn(email: String = "coach@example.com", password: String = "Coach1234") {
        val token = java.net.URL("${server.baseUrl}mobileapi/auth/login").openConnection().run {
            this as java.net.HttpURLConnection
            requestMethod = "POST"; doOutput = true
            outputStream.write("{\"emailAddress\":\"$email\",\"password\":\"$password\"}".toByteArray())
            Regex("\"auth_token\":\"([^\"]+)\"").find(inputStream.readBytes().decodeToString())!!.groupValues[1]
        }
        prefs.edit().putString("auth_token", token).commit()
    }

    fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The screen of the selected tab. */
    fun current(main: MainActivity): Fragment =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

    inline fun <reified T : Fragment> waitFor(main: MainActivity): T {
        waitUntil("${T::class.simpleName}") { (current(main) as? T)?.view != null }
        return current(main) as T
    }

    /** Brings a list's item on screen and taps its card. */
    fun tapItem(list: RecyclerView, position: Int, cardId: Int = R.id.card_view) {
        list.scrollToPosition(position)
        waitUntil("item $position") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.let { it.findViewById<View>(cardId) ?: it }.performClick()
    }

    fun tapPositive() = (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

    fun latestDialogText(): String? = (ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView as? ViewGroup)?.let { texts(it).joinToString("\n") }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun screenText(activity: Activity) = texts(activity.window.decorView).joinToString("\n")

    fun title(activity: Activity) = (activity as AppCompatActivity).supportActionBar?.title.toString()
}
