/*
 * Robolectric tests of the content screens against the ApiServer that AppTest starts. They cover
 * the Discover lists, search with filter chips, paging with ad slots, and empty and failed
 * searches. They also cover the detail screens for practices, pitch diagrams, articles and
 * sessions, access limits, activity recreation and parcelling. main logs in and waits until the
 * app has loaded the user. search drives the search screen and returns the results screen once its
 * shimmer hides. titles and holders scroll every position into view so the list binds each row
 * before it is read.
 */
package taldevio.tcm

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcel
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taldevio.tcm.activities.FullScreenMediaActivity
import taldevio.tcm.activities.MainActivity
import taldevio.tcm.adapters.ContentAdapter
import taldevio.tcm.adapters.ContentFeedAdapter
import taldevio.tcm.fragments.ContentFragment
import taldevio.tcm.fragments.FavouritesFragment
import taldevio.tcm.fragments.SearchFragment
import taldevio.tcm.fragments.SearchResult
import taldevio.tcm.fragments.SessionFragment
import taldevio.tcm.model.TCMContent
import taldevio.tcm.model.TCMMyContent
import taldevio.tcm.utils.HelperMethod
import taldevio.tcm.utils.TCMApp

class ContentTest : AppTest() {
    /**
     * Logs in first so startMain finds a token. Waiting for TCMApp.user makes the user's access
     * level known before any content is opened.
     */
    private fun main(): MainActivity {
        logIn()
        return startMain().also { main -> waitUntil("the user") { TCMApp.user != null } }
    }

    private fun search(main: MainActivity, term: String, vararg chips: Int): SearchResult {
        val search = waitFor<SearchFragment>(main)
        val view = search.requireView()
        // Chips are tapped before the term is submitted, so the chosen filters travel with the
        // search.
        chips.forEach { view.findViewById<Chip>(it).performClick() }
        // Sending IME_ACTION_SEARCH to the edit text runs the same path as the keyboard's search
        // key.
        view.findViewById<TextView>(R.id.searchEditText).apply { text = term }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val result = waitFor<SearchResult>(main)
        // The shimmer stays visible while the request runs, so its leaving marks the results as
        // loaded, empty or failed.
        waitUntil("the results") { result.requireView().findViewById<View>(R.id.shimmer_results_view).visibility != View.VISIBLE }
        return result
    }

    private fun results(fragment: SearchResult) = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * mapNotNull drops rows that are not ContentFeedViewHolder, such as ad slots, so only content
     * titles are returned.
     */
    private fun titles(list: RecyclerView) = (0 until list.adapter!!.itemCount).mapNotNull { position ->
        list.scrollToPosition(position)
        // RecyclerView binds only rows that are on screen. Scrolling to each position and waiting
        // for its holder makes the row exist before it is read.
        waitUntil("item $position") { list.findViewHolderForAdapterPosition(position) != null }
        (list.findViewHolderForAdapterPosition(position) as? ContentFeedAdapter.ContentFeedViewHolder)?.titleTextView?.text?.toString()
    }

    private fun openFromSearch(main: MainActivity, term: String): ContentFragment {
        tapItem(results(search(main, term)), 0)
        return waitFor(main)
    }

    private fun rows(fragment: ContentFragment) = fragment.requireView().findViewById<RecyclerView>(R.id.contentRecycler)

    /**
     * Uses the same scroll-then-wait as titles but keeps every holder, ad slots included, in
     * adapter order.
     */
    private fun holders(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { position ->
        list.scrollToPosition(position)
        waitUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun discoverListsFill() {
        val main = main()
        val search = waitFor<SearchFragment>(main).requireView()
        val favourites = search.findViewById<RecyclerView>(R.id.weekFavRecyclerView)
        waitUntil("the feed") { favourites.adapter!!.itemCount > 0 }
        // The counts match the Discover feed ApiServer serves: four week's favourites, three
        // recommended and five latest.
        assertEquals(4, favourites.adapter!!.itemCount)
        // The first row of the week's favourites list is laid out as an author row, not a content
        // card.
        assertTrue(holders(favourites).first() is ContentFeedAdapter.AuthorViewHolder)
        assertEquals(3, search.findViewById<RecyclerView>(R.id.recommendedRecyclerView).adapter!!.itemCount)
        assertEquals(5, search.findViewById<RecyclerView>(R.id.latestRecyclerView).adapter!!.itemCount)
        // INVISIBLE rather than GONE: the shimmer is hidden once the feed arrives, but it keeps
        // its place in the layout.
        assertEquals(View.INVISIBLE, search.findViewById<View>(R.id.shimmer_discover_view).visibility)
    }

    @Test
    fun discoverFeedShowsAfterLeavingTheTabBeforeItCame() {
        logIn()
        val main = synchronized(server) { // the server answers nothing until the Favourites tab shows
            startMain().also { main ->
                main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.favourite_nav
                waitFor<FavouritesFragment>(main)
            }
        }
        // The Discover view was torn down when its tab was detached. Coming back after the lock is
        // released, the rebuilt view must still show the feed that arrived while the tab was away.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.search_nav
        val recommended = waitFor<SearchFragment>(main).requireView().findViewById<RecyclerView>(R.id.recommendedRecyclerView)
        waitUntil("the feed") { recommended.adapter!!.itemCount == 3 }
    }

    @Test
    fun filtersNarrowResultsAndRemovingChipReruns() {
        val main = main()
        // Three filters at once (Practice, age nine, attacking) leave only two practices.
        val result = search(main, "", R.id.practice_chip, R.id.nine_years_chip, R.id.attacking_chip)
        assertEquals(listOf("Rondo passing drill", "Shooting from the edge"), titles(results(result)))
        val chips = result.requireView().findViewById<ChipGroup>(R.id.search_filters_group)
        // Each chosen filter shows as a closable chip on the results screen, with the content type
        // first.
        assertEquals("Practice", (chips.getChildAt(0) as Chip).text.toString())

        (chips.getChildAt(0) as Chip).performCloseIconClick()
        // Closing the Practice chip removes every filter chip and reruns the search. Waiting for
        // more than two results shows the rerun has come back.
        waitUntil("the rerun") { results(result).adapter!!.itemCount > 2 }
        assertEquals(0, chips.childCount)
        // Ages 9-12 alone: every type, with the banner slot after five results for a Basic user
        assertTrue(titles(results(result)).containsAll(listOf("Rondo passing drill", "Planning a training week", "Passing and moving")))
    }

    @Test
    fun themeGoesToServerOnlyWithPracticeAlone() {
        val main = main()
        search(main, "", R.id.practice_chip, R.id.attacking_chip)
        // Navigating up leaves the results for the search screen, so the next search starts from
        // there.
        main.onSupportNavigateUp()
        assertEquals(listOf("Passing and moving"), titles(results(search(main, "Passing and moving", R.id.practice_chip))))
    }

    @Test
    fun loadMoreAppendsNextPageWithAdSlots() {
        val main = main()
        val result = search(main, "")
        val list = results(result)
        assertEquals(24, list.adapter!!.itemCount) // 20 results and 4 ad slots
        val adapter = list.adapter as ContentFeedAdapter
        listOf(5, 10, 15, 20).forEach { assertTrue(adapter.createViewHolder(list, it) is ContentFeedAdapter.AdViewHolder) }
        assertFalse(adapter.createViewHolder(list, 4) is ContentFeedAdapter.AdViewHolder)

        // Scrolling to the last of the 24 rows is what makes the load-more button show.
        list.scrollToPosition(23)
        val more = result.requireView().findViewById<View>(R.id.load_more_button)
        waitUntil("the load more button") { more.visibility == View.VISIBLE }
        more.performClick()
        // The next page adds six results. 26 results with ad slots at 5, 10, 15, 20, 25 and 30
        // make the 32 rows checked below.
        waitUntil("the next page") { list.adapter!!.itemCount > 24 }
        assertEquals(32, list.adapter!!.itemCount) // all 26 results and an ad slot at every fifth place
    }

    @Test
    fun noResultsShowsEmptyView() {
        val result = search(main(), "nothing matches this")
        // With no matches, the empty view is shown in place of the list.
        assertEquals(View.VISIBLE, result.requireView().findViewById<View>(R.id.list_empty).visibility)
    }

    @Test
    fun searchErrorShowsDialog() {
        val main = main()
        val search = waitFor<SearchFragment>(main)
        // With the server stopped, the next search request fails, which should raise the generic
        // error dialog.
        server.stop()
        search.requireView().findViewById<TextView>(R.id.searchEditText).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the error dialog") { latestDialogText()?.contains(main.getString(R.string.dialog_generic_error)) == true }
        // settle gives any second failure time to open another dialog; exactly one must be
        // showing.
        settle()
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
    }

    @Test
    fun practiceShowsHeaderSummaryVideoEquipmentAndAccordions() {
        val main = main()
        val content = openFromSearch(main, "Rondo")
        // 'Rondo' puts the rondo practice first in the results. Its rows are the header card,
        // summary, video, equipment, text and two accordions.
        val rows = holders(rows(content))
        assertEquals(listOf(ContentAdapter.CardViewHolder::class, ContentAdapter.TextViewHolder::class, ContentAdapter.VideoViewHolder::class,
            ContentAdapter.EquipmentViewHolder::class, ContentAdapter.TextViewHolder::class,
            ContentAdapter.AccordionViewHolder::class, ContentAdapter.AccordionViewHolder::class), rows.map { it::class })
        assertEquals("Rondo passing drill", (rows[0] as ContentAdapter.CardViewHolder).titleTextView.text.toString())
        assertEquals("5 players", (rows[3] as ContentAdapter.EquipmentViewHolder).playerText.text.toString())
        // The action bar shows the content type, not the content's title.
        assertEquals("Practice", title(main))

        val accordion = rows[5] as ContentAdapter.AccordionViewHolder
        // An accordion body starts hidden, and tapping the heading shows it.
        assertEquals(View.GONE, accordion.bodyText.visibility)
        accordion.accordionHeadingLayout.performClick()
        waitUntil("the accordion to open") { accordion.bodyText.visibility == View.VISIBLE }
        assertEquals("Limit to one touch.", accordion.bodyText.text.toString())

        // Full-screen video
        (rows[2] as ContentAdapter.VideoViewHolder).videoImgView.performClick()
        // The video tap queues a FullScreenMediaActivity intent. Building that activity from the
        // same intent checks that it shows the video, hides the image view and asks for landscape.
        val intent = shadowOf(main).nextStartedActivity
        val player = Robolectric.buildActivity(FullScreenMediaActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.content_video_view_full).visibility)
        assertEquals(View.GONE, player.findViewById<View>(R.id.fullSizeImgView).visibility)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.requestedOrientation)
    }

    @Test
    fun restrictedContentShowsAccessDialog() {
        val main = main()
        tapItem(results(search(main, "1v1")), 0)
        // Tapping content above the user's level shows a dialog naming Premium and leaves the
        // results screen in place.
        waitUntil("the access dialog") { latestDialogText()?.contains("Premium") == true }
        assertTrue(current(main) is SearchResult)
        // The Basic user is kept from the highest level too
        assertTrue(HelperMethod.isContentRestricted(Gson().fromJson("""{"id":1,"minimum_access_level":"Enterprise"}""", TCMContent::class.java)))
    }

    @Test
    fun paidUserOpensRestrictedContent() {
        // The user's access is raised on the server before login, so the loaded user can open the
        // same item.
        server.setAccess("coach@example.com", "Premium")
        val main = main()
        tapItem(results(search(main, "1v1")), 0)
        assertEquals("1v1 defending", (holders(rows(waitFor(main))).first() as ContentAdapter.CardViewHolder).titleTextView.text.toString())
    }

    @Test
    fun pitchDiagramShowsSnapshot() {
        val main = main()
        val rows = holders(rows(openFromSearch(main, "pressing shape")))
        // A pitch diagram shows as a heading, a text row and the snapshot image.
        assertEquals(listOf(ContentAdapter.HeadingViewHolder::class, ContentAdapter.TextViewHolder::class, ContentAdapter.ImageViewHolder::class),
            rows.map { it::class })
        // Full-screen image of the snapshot
        (rows[2] as ContentAdapter.ImageViewHolder).imageView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The viewer gets the image address as a string extra under this key, which is absolute on
        // the server.
        assertEquals("${server.baseUrl}media/image.png", intent.getStringExtra("taldevio.tcm.activities.mediaUrl"))
        val viewer = Robolectric.buildActivity(FullScreenMediaActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.fullSizeImgView).visibility)
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.content_video_view_full).visibility)

        // A diagram without a title gets the same rows
        val untitled = Gson().fromJson("""{"id":9,"type":"Pitch Diagram","snapshot_url":"s","minimum_access_level":"Basic","main_content":[]}""", TCMContent::class.java)
        // Opens the content screen directly with the parsed object under the "Content" argument.
        // The wait below checks identity, so the earlier screen cannot pass for the new one.
        current(main).findNavController().navigate(R.id.contentFragment, Bundle().apply { putParcelable("Content", untitled) })
        waitUntil("the untitled diagram") { (current(main) as? ContentFragment)?.let { it.content === untitled && it.view != null } == true }
        assertEquals(listOf(ContentAdapter.HeadingViewHolder::class, ContentAdapter.TextViewHolder::class, ContentAdapter.ImageViewHolder::class),
            holders(rows(current(main) as ContentFragment)).map { it::class })
    }

    @Test
    fun articleLinksOpenContentAndSessions() {
        val main = main()
        val article = openFromSearch(main, "Planning")
        // Only text rows are kept here; their TextViews carry the article body along with its link
        // spans.
        val texts = holders(rows(article)).filterIsInstance<ContentAdapter.TextViewHolder>().map { it.text }
        assertTrue(texts.any { it.text.toString() == "Train as you play." })
        assertTrue(texts.any { it.text.toString().contains("Monday") })
        // The text holding the phrase must carry exactly one ClickableSpan, and calling its
        // onClick acts as a tap on the link.
        fun tapLink(text: String) {
            val view = texts.first { it.text.toString().contains(text) }
            (view.text as Spanned).getSpans(0, view.text.length, ClickableSpan::class.java).single().onClick(view)
        }
        tapLink("the rondo")
        // The !== check waits for a new content screen, so the article still on screen does not
        // satisfy it.
        waitUntil("the linked content") { current(main) !== article && current(main).view != null }
        assertEquals("Rondo passing drill", (holders(rows(current(main) as ContentFragment)).first() as ContentAdapter.CardViewHolder).titleTextView.text.toString())

        main.onSupportNavigateUp()
        // Navigating up must bring back the very same article fragment, with a view again.
        waitUntil("the article again") { current(main) === article && article.view != null }
        tapLink("the passing session")
        // A link to a session opens the session screen rather than a content screen.
        val session = waitFor<SessionFragment>(main)
        assertEquals("Passing and moving", session.requireView().findViewById<TextView>(R.id.session_title).text.toString())
    }

    @Test
    fun sessionShowsDrillsAndOpensOne() {
        val main = main()
        tapItem(results(search(main, "Passing and moving")), 0)
        val session = waitFor<SessionFragment>(main).requireView()
        assertEquals("Passing and moving", session.findViewById<TextView>(R.id.session_title).text.toString())
        assertEquals("Alex Morgan", session.findViewById<TextView>(R.id.session_author).text.toString())
        assertEquals("U10-U13", session.findViewById<TextView>(R.id.session_ageGroupChip).text.toString())
        val drills = session.findViewById<RecyclerView>(R.id.session_recyclerView)
        // The session lists two drills; tapping the second card opens that drill on a content
        // screen.
        assertEquals(2, drills.adapter!!.itemCount)
        tapItem(drills, 1, R.id.session_card_view)
        val drill = waitFor<ContentFragment>(main)
        assertEquals("Passing triangles", (holders(rows(drill)).first() as ContentAdapter.CardViewHolder).titleTextView.text.toString())
    }

    @Test
    fun resultsSessionAndContentSurviveRecreation() {
        logIn()
        // The controller is kept so the activity can be recreated between steps, as a
        // configuration change would do.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        search(controller.get(), "Passing and moving")
        // After recreation the results screen must return and reload its list.
        controller.recreate()
        val results = waitFor<SearchResult>(controller.get())
        waitUntil("the results again") { results(results).adapter!!.itemCount > 0 }
        tapItem(results(results), 0)
        waitFor<SessionFragment>(controller.get())
        controller.recreate()
        // The recreated session screen must rebuild its two drills.
        val drills = waitFor<SessionFragment>(controller.get()).requireView().findViewById<RecyclerView>(R.id.session_recyclerView)
        assertEquals(2, drills.adapter?.itemCount)
        tapItem(drills, 1, R.id.session_card_view)
        waitFor<ContentFragment>(controller.get())
        // The third recreation happens on the drill's content screen, whose header must still show
        // the drill.
        controller.recreate()
        assertEquals("Passing triangles", (holders(rows(waitFor(controller.get()))).first() as ContentAdapter.CardViewHolder).titleTextView.text.toString())
        // The saved state, with the content and its header rows, is written as the system keeps it
        Bundle().also { controller.saveInstanceState(it) }.writeToParcel(Parcel.obtain(), 0)
    }

    @Test
    fun contentSurvivesParcelWithEveryField() {
        // One JSON object sets every field of TCMContent, including the nested image, stream and
        // author and two kinds of main content.
        val json = """{"id":7,"usa_age_range":"U-9","tcm_age_range":"U9","title":"T","type":"Practice","thumbnail_image_url":"t",
            "snapshot_url":"s","isNew":true,"plaintext_summary":"p","summary":"<p>p</p>","image":{"data":{"src":"a","title":"b"},"src":"c","title":"d"},
            "stream_image_url":{"S":"1","M":"2","L":"3"},"stream":{"data":{"hls_link":"h","thumbnail_lg":"l"},"hls_link":"h2"},
            "author":{"id":3,"full_name":"F","image_url":"i","firstName":"N","summary":"S","bio":"B"},"hls_link":"v","thumbnail_lg":"vt",
            "videoTitle":"vtt","principleOfPlay":"Attacking","bibs":1,"time":2,"intensity":3,"balls":4,"cones":5,"number_of_players":6,
            "authorEmail":"e","author_full_name":"F","area_size":"10m","age":[8,9],"date":"d","headline":"h","readingTime":7,"hasVideo":true,
            "hasContentChange":true,"minimum_access_level":"Standard",
            "main_content":[{"type":"TextContent","data":"x"},{"type":"AccordionContent","data":[{"title":"a","detail":"b"}]}]}"""
        val content = Gson().fromJson(json, TCMContent::class.java)
        val parcel = Parcel.obtain()
        content.writeToParcel(parcel, 0)
        // createFromParcel reads from the parcel's current position, so the parcel is rewound to
        // the start after writing.
        parcel.setDataPosition(0)
        val copy = TCMContent.CREATOR.createFromParcel(parcel)
        // Both equals and toString must match, so every field has to survive the round trip.
        assertEquals(content, copy)
        assertEquals(content.toString(), copy.toString())

        // A content listing gets the same parcel round trip.
        val listing = Gson().fromJson("""{"id":1,"is_owner":true,"date":"d","date_readable":"1 Nov","date_modified_readable":"m","title":"t",
            "date_modified":"dm","type":"Session"}""", TCMMyContent::class.java)
        val listingParcel = Parcel.obtain()
        listing.writeToParcel(listingParcel, 0)
        listingParcel.setDataPosition(0)
        assertEquals(listing, TCMMyContent.CREATOR.createFromParcel(listingParcel))
    }
}
