/*
 * Exercises MainActivity's five bottom-navigation tabs against the test server after a login:
 * per-tab back stacks and titles, the what's-new screen, favourites, the My content filters,
 * season plans, settings and the plans page. main() logs in, starts the main screen and waits
 * until TCMApp.user is set before any tab is used. Helpers switch tabs through the navigation
 * view's selected item, open content from the search feed or the listings, and read the
 * options-menu heart by the resource its icon came from. Some tests depend on state that outlives
 * one main screen, such as TCMApp.newFavourites and the cached favourites.
 */
package taldevio.tcm

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import taldevio.tcm.activities.MainActivity
import taldevio.tcm.activities.WhatsNewActivity
import taldevio.tcm.adapters.ContentAdapter
import taldevio.tcm.adapters.PlanInfoAdapter
import taldevio.tcm.fragments.ContentFragment
import taldevio.tcm.fragments.FavouritesFragment
import taldevio.tcm.fragments.MyContentFragment
import taldevio.tcm.fragments.PlansInfoFragment
import taldevio.tcm.fragments.SearchFragment
import taldevio.tcm.fragments.SeasonPlanFragment
import taldevio.tcm.fragments.SeasonPlanListFragment
import taldevio.tcm.fragments.SessionFragment
import taldevio.tcm.fragments.SettingsFragment
import taldevio.tcm.utils.AnalyticsHelper
import taldevio.tcm.utils.TCMApp

class TabsTest : AppTest() {
    private fun main(email: String = "coach@example.com", password: String = "Coach1234"): MainActivity {
        logIn(email, password)
        return startMain().also { waitUntil("the user") { TCMApp.user != null } }
    }

    private fun selectTab(main: MainActivity, id: Int) {
        // Setting selectedItemId acts like tapping that tab, listener included.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = id
    }

    private fun list(fragment: androidx.fragment.app.Fragment, id: Int) = fragment.requireView().findViewById<RecyclerView>(id)

    private fun openContent(main: MainActivity, id: Long): ContentFragment {
        val search = waitFor<SearchFragment>(main)
        val recommended = list(search, R.id.recommendedRecyclerView)
        waitUntil("the feed") { recommended.adapter!!.itemCount > 0 }
        // The feed must list ids 101, 103 and 105 in that order, so an id maps to its row; any
        // other id gives index -1.
        tapItem(recommended, listOf(101L, 103L, 105L).indexOf(id))
        // The fragment type is taken from the return type, ContentFragment.
        return waitFor(main)
    }

    private fun openListings(main: MainActivity): RecyclerView {
        selectTab(main, R.id.my_content_nav)
        val listings = list(waitFor<MyContentFragment>(main), R.id.recycler_view_my_content)
        waitUntil("the listings") { listings.adapter!!.itemCount > 0 }
        return listings
    }

    /**
     * The heart is the first item of the activity's options menu on content screens.
     */
    private fun heart(main: MainActivity) = shadowOf(main).optionsMenu.getItem(0)

    /**
     * Robolectric records which resource a drawable was loaded from, so icons compare by resource
     * id, not by pixels.
     */
    private fun resId(drawable: Drawable?) = shadowOf(drawable).createdFromResId

    /**
     * A lone ACTION_UP at (0,0) with down time 0; rows that act on touch-up respond to it without
     * a click.
     */
    private fun touchUp(view: View) = view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0))

    @Test
    fun tabsKeepTheirBackStacksAndTitles() {
        val main = main()
        val menu = main.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        // The menu order must be search, favourites, my content, season, settings.
        assertEquals(listOf(R.id.search_nav, R.id.favourite_nav, R.id.my_content_nav, R.id.season_nav, R.id.settings_nav),
            (0 until menu.size()).map { menu.getItem(it).itemId })
        val content = openContent(main, 101)
        assertEquals("Practice", title(main))
        selectTab(main, R.id.favourite_nav)
        waitFor<FavouritesFragment>(main)
        assertEquals("Favourites", title(main))
        selectTab(main, R.id.search_nav)
        // === demands the very same fragment instance, so the search tab kept its back stack with
        // the content on top.
        waitUntil("the content again") { current(main) === content && content.view != null }
        // Up pops that stack back to the search root.
        main.onSupportNavigateUp()
        waitFor<SearchFragment>(main)
        assertEquals("Search", title(main))
    }

    @Test
    fun whatsNewOpensOnFirstRunOfVersionOnly() {
        // Without a stored version code the next main screen treats this run as the first of the
        // version.
        prefs.edit().remove("version_code").commit()
        val first = startMain()
        assertEquals(WhatsNewActivity::class.java.name, shadowOf(first).nextStartedActivity.component?.className)
        val second = startMain()
        // The first start stored the version, so a second start launches nothing.
        assertEquals(null, shadowOf(second).nextStartedActivity)
    }

    @Test
    fun whatsNewShowsAndCloses() {
        val whatsNew = Robolectric.buildActivity(WhatsNewActivity::class.java).setup().get()
        assertEquals(whatsNew.getString(R.string.whats_new_title), whatsNew.findViewById<TextView>(R.id.whatsNewTitle).text.toString())
        assertEquals(whatsNew.getString(R.string.whats_new_description), whatsNew.findViewById<TextView>(R.id.whatsNewDescription).text.toString())
        whatsNew.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(whatsNew.isFinishing)
    }

    @Test
    fun favouriteToggleUpdatesServerIconAndFavouritesTab() {
        val main = main()
        selectTab(main, R.id.favourite_nav)
        val favourites = waitFor<FavouritesFragment>(main)
        waitUntil("the empty view") { favourites.requireView().findViewById<View>(R.id.favEmptyLayout).visibility == View.VISIBLE }

        selectTab(main, R.id.search_nav)
        openContent(main, 105)
        waitUntil("the heart") { heart(main) != null }
        // The icon is read only after the saved favourite state has arrived, or it could still
        // show the default.
        settle() // the saved state has come
        assertEquals(R.drawable.ic_favorite_unselected, resId(heart(main).icon))
        shadowOf(main).clickMenuItem(R.id.action_item_fav)
        waitUntil("the toast") { ShadowToast.getLatestToast() != null }
        assertEquals("Added to favourites", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText).text.toString())
        waitUntil("the selected heart") { resId(heart(main).icon) == R.drawable.ic_favorite }
        // Toggling sets this flag so the favourites tab fetches again instead of keeping its old
        // list.
        assertTrue(TCMApp.newFavourites)

        // The Favourites tab fetches again and shows it
        selectTab(main, R.id.favourite_nav)
        val favouritesAgain = waitFor<FavouritesFragment>(main)
        waitUntil("the favourite") { list(favouritesAgain, R.id.favRecyclerView).adapter!!.itemCount == 1 }
        // The fetch clears the flag.
        assertFalse(TCMApp.newFavourites)

        // Tapping again removes it on the server
        selectTab(main, R.id.search_nav)
        // The content screen is still on top of the search tab, and its heart keeps the saved
        // state.
        waitUntil("the heart") { heart(main) != null && resId(heart(main).icon) == R.drawable.ic_favorite }
        shadowOf(main).clickMenuItem(R.id.action_item_fav)
        waitUntil("the unselected heart") { resId(heart(main).icon) == R.drawable.ic_favorite_unselected }
        assertEquals("Removed from favourites", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toastText).text.toString())
    }

    @Test
    fun favouritesTabRefreshesAndShowsErrors() {
        val main = main()
        selectTab(main, R.id.favourite_nav)
        val favourites = waitFor<FavouritesFragment>(main)
        waitUntil("the empty view") { favourites.requireView().findViewById<View>(R.id.favEmptyLayout).visibility == View.VISIBLE }

        // A session favourited elsewhere shows after pull to refresh
        tapItem(openListings(main), 3)
        val session = waitFor<SessionFragment>(main)
        waitUntil("the heart") { heart(main) != null }
        settle()
        shadowOf(main).clickMenuItem(R.id.action_item_fav)
        waitUntil("the selected heart") { resId(heart(main).icon) == R.drawable.ic_favorite }
        // With the flag cleared the tab does not fetch by itself, so only the refresh can bring
        // the new favourite.
        TCMApp.newFavourites = false
        selectTab(main, R.id.favourite_nav)
        val refreshing = waitFor<FavouritesFragment>(main)
        refreshing.onRefresh()
        // The placeholder shows on the view made on coming back to the tab
        assertEquals(View.VISIBLE, refreshing.requireView().findViewById<View>(R.id.shimmer_favourites_view).visibility)
        // current(main) is read on each check instead of reusing refreshing.
        waitUntil("the refreshed list") { list(current(main), R.id.favRecyclerView).adapter!!.itemCount == 1 }
        // The row shows the favourited session's title.
        assertEquals(session.sessionContent!!.title, texts(list(current(main), R.id.favRecyclerView)).first())

        // A new main screen shows them from the cache
        val again = startMain()
        selectTab(again, R.id.favourite_nav)
        // Shown without the refresh step used on the first screen.
        waitUntil("the cached favourite") { list(waitFor<FavouritesFragment>(again), R.id.favRecyclerView).adapter!!.itemCount == 1 }

        // With the server stopped the refresh fails and the generic error dialog must appear.
        server.stop()
        (current(main) as FavouritesFragment).onRefresh()
        waitUntil("the error dialog") { latestDialogText()?.contains(main.getString(R.string.dialog_generic_error)) == true }
    }

    @Test
    fun myContentTabsFilterListingsAndOpenThem() {
        val main = main()
        val listings = openListings(main)
        val tabs = current(main).requireView().findViewById<TabLayout>(R.id.tabLayout_filters)
        // Selects each filter tab in turn and reads the row count right after, with no wait
        // between.
        val counts = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.select(); listings.adapter!!.itemCount }
        // The All count of 6 is the sum of the others: 3 + 1 + 1 + 1.
        assertEquals(listOf(6, 3, 1, 1, 1), counts) // All, Sessions, Practices, Documents, Diagrams
        tabs.getTabAt(4)!!.select()
        // Under the Diagrams filter row 0 is the single diagram.
        tapItem(listings, 0)
        val diagram = waitFor<ContentFragment>(main)
        assertEquals("4-3-3 pressing shape", diagram.content!!.title)
    }

    @Test
    fun myContentShowsEmptyView() {
        // This account has no content of its own.
        val main = main("player@example.com", "Player1234")
        selectTab(main, R.id.my_content_nav)
        val mine = waitFor<MyContentFragment>(main)
        waitUntil("the empty view") { mine.requireView().findViewById<View>(R.id.empty_view_my_content).visibility == View.VISIBLE }
    }

    @Test
    fun seasonPlanShowsNextAndUpcomingSessions() {
        val main = main()
        selectTab(main, R.id.season_nav)
        val teams = waitFor<SeasonPlanListFragment>(main)
        val list = list(teams, R.id.seasonPlansRecyclerView)
        waitUntil("the teams") { list.adapter!!.itemCount == 2 }
        // The next session is expected seven days from today, so the date is worked out at run
        // time.
        val next = java.time.LocalDate.now().plusDays(7)
        assertEquals(listOf("U10 Lions", "Riverside FC", "Next session: $next"), texts(list.getChildAt(0)))
        // The tap goes to the card view inside the row.
        tapItem(list, 0, R.id.seasonPlanCardView)
        val plan = waitFor<SeasonPlanFragment>(main)
        assertEquals("Season plan", title(main))
        // single() fails unless the plan holds exactly one child fragment, the embedded session.
        val embedded = plan.childFragmentManager.fragments.single() as SessionFragment
        waitUntil("the next session") { embedded.view != null }
        assertEquals("Passing and moving", embedded.requireView().findViewById<TextView>(R.id.session_title).text.toString())
        // The embedded session shows the date where a session normally shows its author.
        assertEquals(next.toString(), embedded.requireView().findViewById<TextView>(R.id.session_author).text.toString())

        // Reveals the upcoming list of two sessions.
        plan.requireView().findViewById<View>(R.id.upcomingSessionButton).performClick()
        val upcoming = list(plan, R.id.upcomingSessionsRecyclerV)
        assertEquals(View.VISIBLE, upcoming.visibility)
        assertEquals(2, upcoming.adapter!!.itemCount)
        tapItem(upcoming, 1)
        val session = waitFor<SessionFragment>(main)
        assertEquals("Finishing", session.requireView().findViewById<TextView>(R.id.session_title).text.toString())

        // Back on the plan, the upcoming list still shows
        main.onSupportNavigateUp()
        val planAgain = waitFor<SeasonPlanFragment>(main)
        assertEquals(View.VISIBLE, list(planAgain, R.id.upcomingSessionsRecyclerV).visibility)
        // While the upcoming list shows, the next-session frame stays invisible.
        assertEquals(View.INVISIBLE, planAgain.requireView().findViewById<View>(R.id.nextSessionFrameLayout).visibility)
        // The user's and the plans' requests went to the log without the token
        val token = prefs.getString("auth_token", "")!!
        assertTrue(ShadowLog.getLogsForTag("Request").any { it.msg.contains("season-plan") })
        assertTrue(ShadowLog.getLogsForTag("Request").none { it.msg.contains(token) })
    }

    @Test
    fun settingsShowAccessAndActOnRows() {
        val main = main()
        selectTab(main, R.id.settings_nav)
        val settings = waitFor<SettingsFragment>(main).requireView()
        // The account text arrives after the user data loads.
        waitUntil("the account") { settings.findViewById<TextView>(R.id.text_account_info).text.toString() == "Account level: Basic" }
        // Without fingerprint hardware the biometrics row is gone.
        assertEquals(View.GONE, settings.findViewById<View>(R.id.constraint_layout_biometrics).visibility)

        val analytics = settings.findViewById<Switch>(R.id.analyticsSwitch)
        assertTrue(analytics.isChecked)
        // Turning the switch off must store false under analytics and switch the helper off too.
        analytics.performClick()
        assertFalse(prefs.getBoolean("analytics", true))
        assertFalse(AnalyticsHelper.isAnalyticsOn())

        // These rows act on touch-up, so a click alone is not used.
        touchUp(settings.findViewById(R.id.linear_upgrade))
        // Each nextStartedActivity call consumes one intent, so the next check sees the next
        // start; the upgrade row opens a VIEW intent ending in payment-plans.
        shadowOf(main).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); assertTrue(it.data.toString().endsWith("payment-plans")) }
        touchUp(settings.findViewById(R.id.aboutUsView))
        assertTrue(shadowOf(main).nextStartedActivity.data.toString().contains("about-app"))
        touchUp(settings.findViewById(R.id.whatsNewView))
        assertEquals(WhatsNewActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun settingsShowBiometricsWithFingerprintHardware() {
        // Set before main() so the screens are built with fingerprint hardware present.
        shadowOf(androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>().packageManager)
            .setSystemFeature(android.content.pm.PackageManager.FEATURE_FINGERPRINT, true)
        val main = main()
        selectTab(main, R.id.settings_nav)
        val settings = waitFor<SettingsFragment>(main).requireView()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.constraint_layout_biometrics).visibility)
        settings.findViewById<Switch>(R.id.switch_biometrics).performClick()
        assertTrue(prefs.getBoolean("biometrics", false))
    }

    @Test
    fun plansInfoShowsPlansPricesAndFeatures() {
        val main = main()
        selectTab(main, R.id.settings_nav)
        waitFor<SettingsFragment>(main).findNavController().navigate(R.id.plansInfoFragment)
        val plans = waitFor<PlansInfoFragment>(main).requireView()
        // A card's texts are its plan name then its price.
        fun card(id: Int) = texts(plans.findViewById(id))
        assertEquals(listOf("Basic", "Free"), card(R.id.plan_view_basic))
        assertEquals(listOf("Standard", "£5 / month"), card(R.id.plan_view_standard))
        assertEquals(listOf("Premium", "£7 / month"), card(R.id.plan_view_premium))
        assertEquals(listOf("Enterprise", "Tailored quote"), card(R.id.plan_view_enterprise))
        // The billing switch shows yearly prices, for example £36 / year for Standard instead of
        // £5 / month.
        plans.findViewById<View>(R.id.switch_bill).performClick()
        assertEquals(listOf("Standard", "£36 / year"), card(R.id.plan_view_standard))

        val features = plans.findViewById<RecyclerView>(R.id.recycler_plan_info)
        // Scrolls each row into view and waits for its holder, since RecyclerView binds only rows
        // on screen; a row counts as ticked when its image came from the check drawable.
        fun ticks() = (0 until features.adapter!!.itemCount).map { position ->
            features.scrollToPosition(position)
            waitUntil("row $position") { features.findViewHolderForAdapterPosition(position) != null }
            resId((features.findViewHolderForAdapterPosition(position) as PlanInfoAdapter.ViewHolder).checkImgView.drawable) == R.drawable.ic_check_black_24dp
        }
        // Before any card is tapped 7 of 11 features are ticked; each tapped plan then sets its
        // own count: Premium 9, Basic 5, Enterprise all 11.
        assertEquals(List(7) { true } + List(4) { false }, ticks())
        plans.findViewById<View>(R.id.plan_view_premium).performClick()
        assertEquals(List(9) { true } + List(2) { false }, ticks())
        plans.findViewById<View>(R.id.plan_view_basic).performClick()
        assertEquals(List(5) { true } + List(6) { false }, ticks())
        plans.findViewById<View>(R.id.plan_view_enterprise).performClick()
        assertEquals(List(11) { true }, ticks())

        features.scrollToPosition(0)
        waitUntil("row 0") { features.findViewHolderForAdapterPosition(0) != null }
        // Tapping a feature row shows its info toast.
        features.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(main.getString(R.string.plan_content_info), ShadowToast.getTextOfLatestToast())
    }
}
