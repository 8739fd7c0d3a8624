/*
 * Robolectric tests of account handling against the ApiServer that AppTest starts for each test.
 * They cover logging out from the settings tab, how a refused token is handled across several
 * services, and the club and trending-search data from the server. openSettings switches the
 * bottom bar to settings. startedActivity reports which activity the main screen launched next.
 * Each test drives the real screens and polls the main looper until network answers arrive.
 */
package taldevio.tcm

import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taldevio.tcm.activities.LoginActivity
import taldevio.tcm.activities.MainActivity
import taldevio.tcm.model.TCMClub
import taldevio.tcm.services.ContentApis
import taldevio.tcm.services.FavouritesApis
import taldevio.tcm.services.ServiceHandler

class AccountTest : AppTest() {
    private fun openSettings(main: MainActivity) {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.settings_nav
        // The logout button exists only once the settings screen's view is inflated, so finding it
        // marks the tab as shown.
        waitUntil("the settings") { main.findViewById<TextView>(R.id.logoutButton) != null }
    }

    private fun startedActivity(main: MainActivity): String? {
        // peekNextStartedActivity leaves the intent queued; nextStartedActivity then removes it,
        // so each call to this helper consumes one started activity.
        waitUntil("an activity start") { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity.component?.className
    }

    @Test
    fun logoutRevokesTokenAndShowsLogin() {
        logIn()
        // The live token is kept so it can be put back after logout and replayed against the
        // server.
        val token = prefs.getString("auth_token", "")!!
        val main = startMain()
        openSettings(main)
        main.findViewById<TextView>(R.id.logoutButton).performClick()
        assertTrue(latestDialogText()!!.contains(main.getString(R.string.dialog_logout_text)))
        // Confirming the logout dialog must start LoginActivity and leave the saved token empty.
        tapPositive()
        assertEquals(LoginActivity::class.java.name, startedActivity(main))
        assertEquals("", prefs.getString("auth_token", ""))
        // The server no longer takes the old token
        prefs.edit().putString("auth_token", token).commit()
        // Stays null until the callback runs, so the wait can tell "no answer yet" apart from a
        // failed answer.
        var answered: Boolean? = null
        ServiceHandler(main).getClubs { success, _ -> answered = success }
        waitUntil("the clubs call") { answered != null }
        assertEquals(false, answered)
    }

    @Test
    fun refusedCallShowsCredentialsDialogThenLogin() {
        // The server does not know this token, so the calls the main screen makes with it are
        // refused.
        prefs.edit().putString("auth_token", "expired-token").commit()
        val main = startMain()
        openSettings(main)
        // The credentials dialog appears only after the server has refused one of the screen's
        // calls with the bad token.
        waitUntil("the credentials dialog") { latestDialogText()?.contains(main.getString(R.string.dialog_credentials_error)) == true }
        // Each refused call answers its caller once
        val answers = IntArray(6)
        ContentApis(main).getDiscoverContent { _, _, _ -> answers[0]++ }
        ContentApis(main).getMyContent { _, _, _ -> answers[1]++ }
        FavouritesApis(main).getFavourites { _, _, _ -> answers[2]++ }
        FavouritesApis(main).addFavourite(101, "Practice") { _, _ -> answers[3]++ }
        FavouritesApis(main).removeFavourite(101, "Practice") { _, _ -> answers[4]++ }
        ServiceHandler(main).getTrendingSearches { _, _, _ -> answers[5]++ }
        waitUntil("the answers") { answers.all { it > 0 } }
        // The extra half second lets any second answer to the same call arrive, so the exact
        // counts below would catch it.
        settle()
        assertEquals(listOf(1, 1, 1, 1, 1, 1), answers.toList())
        tapPositive()
        assertEquals(LoginActivity::class.java.name, startedActivity(main))
        // Accepting the dialog opens login, finishes the main screen and clears the token.
        assertTrue(main.isFinishing)
        assertEquals("", prefs.getString("auth_token", ""))
    }

    @Test
    fun clubsAndTrendingSearchesComeFromServer() {
        logIn()
        val main = startMain()
        var searches = 0
        // 'passing' is searched twice and 'rondo' once. The trending list expected below holds
        // each term only once, with 'passing' first.
        listOf("passing", "rondo", "passing").forEach { term ->
            ContentApis(main).search(term, "", arrayListOf(), arrayListOf(), arrayListOf()) { _, _, _ -> searches++ }
            waitUntil("the search") { searches > 0 }
            // The counter is reset so the next search's wait needs a new answer, not the previous
            // one.
            searches = 0
        }
        var clubs: ArrayList<TCMClub>? = null
        var trending: ArrayList<String>? = null
        ServiceHandler(main).getClubs { _, result -> clubs = result }
        ServiceHandler(main).getTrendingSearches { _, result, _ -> trending = result }
        waitUntil("both answers") { clubs != null && trending != null }
        assertEquals(listOf("passing", "rondo"), trending)
        // The server returns one club with two teams, and each team must report a season plan.
        assertEquals("Riverside FC", clubs!!.single().name)
        assertEquals(listOf("U10 Lions", "U14 Tigers"), clubs!!.single().teams.map { it.name })
        assertEquals(listOf(true, true), clubs!!.single().teams.map { it.hasSeasonPlan })
    }
}
