/*
 * Shows one content item as a vertical list built from its mainContent entries. On first creation,
 * onCreate expands accordion entries into one entry per section. It then puts a title or card, a
 * summary, media, equipment or a diagram at fixed indices ahead of the body, and marks the content
 * object so this happens once per object. The adapter is built over that same content object.
 * onCreateView chooses enter and exit transitions depending on whether the screen was opened from
 * another content screen or from a feed card.
 */
package taldevio.tcm.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.transition.ChangeBounds
import androidx.transition.TransitionInflater
import com.bumptech.glide.Glide
import com.google.gson.internal.LinkedTreeMap
import taldevio.tcm.R
import taldevio.tcm.adapters.ContentAdapter
import taldevio.tcm.model.ContentFeedType
import taldevio.tcm.model.DataType
import taldevio.tcm.model.TCMContent
import taldevio.tcm.model.TCMMainContent
import taldevio.tcm.utils.AnalyticsHelper
import taldevio.tcm.utils.setupActionBar

class ContentFragment : MenuHandlerFragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var viewAdapter: RecyclerView.Adapter<*>
    /**
     * Per-instance guard; the hasContentChange flag on the content object guards across instances
     * that show the same object.
     */
    private var contentAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {

        val content = arguments?.get("Content") as TCMContent
        // Set before super.onCreate so the inherited content field is already filled when the base
        // class's onCreate runs.
        this.content = content

        super.onCreate(savedInstanceState)

        val manager = Glide.with(requireContext())
        viewAdapter = ContentAdapter(manager, content, this)

        // Null only on first creation, so expansion, analytics and insertion are skipped when the
        // fragment is recreated.
        if (savedInstanceState == null) {

            includeAccordionContent(content)

            AnalyticsHelper.logContentView("Content fragment", content.type.type, "")

            // hasContentChange is stored on the content and set below, so the same object opened
            // again does not get a second set of leading entries.
            if (!contentAdded && !content.hasContentChange) {

                var titleContent: TCMMainContent? = null
                var summaryContent: TCMMainContent? = null
                var dataType: DataType

                // A pitch diagram without a title gets an empty heading, so the fixed places below
                // still hold.
                if (content.type == ContentFeedType.PitchDiagram) {
                    if (content.title != null) {
                        dataType = DataType.HeadingContent
                        titleContent = TCMMainContent(content.title!!, dataType)
                    }
                }else {
                    dataType = DataType.CardViewContent
                    titleContent = TCMMainContent(content, dataType)
                }

                if (content.getContentSummary() != null) {
                    dataType = DataType.TextContent
                    summaryContent = TCMMainContent(content.getContentSummary()!!, dataType)
                }

                // Index 0 is always filled here, so the summary can go to index 1 even when the
                // title is missing.
                content.mainContent.add(0, titleContent ?: TCMMainContent("", DataType.HeadingContent))

                if (summaryContent != null) {
                    content.mainContent.add(1, summaryContent)
                }

                if (content.hasVideo) {
                    dataType = DataType.VideoContent
                    val videoContent = TCMMainContent(content.stream, dataType)
                    content.mainContent.add(2, videoContent)
                } else if (!content.image?.data?.src.isNullOrEmpty()) {
                    dataType = DataType.ImageContent
                    val imageContent = TCMMainContent(content.image!!, dataType)
                    content.mainContent.add(2, imageContent)
                }

                if (content.type == ContentFeedType.Practice) {
                    dataType = DataType.EquipmentContent
                    val equipmentContent = TCMMainContent(content, dataType)
                    // Example: a practice item with a summary and a video begins card, summary,
                    // video, equipment, then the original body. With an image instead of a video,
                    // the equipment takes index 2 and pushes the image to 3.
                    val loc = if (content.hasVideo) 3 else 2
                    content.mainContent.add(loc, equipmentContent)
                }

                // Added last at index 2, so the diagram sits right after the title and summary,
                // above any video or image inserted earlier.
                if (content.type == ContentFeedType.PitchDiagram) {
                    //Display diagram
                    val map = LinkedTreeMap<String, String?>()
                    map["src"] = content.snapshotUrl
                    dataType = DataType.ImageContent
                    content.mainContent.add(2, TCMMainContent(map, dataType))
                }

                content.hasContentChange = true
                contentAdded = true

            }
        }
    }

    override fun onResume() {

        super.onResume()
        // Runs on every resume, not only on first creation, passing the feed type's name.
        setupActionBar(content!!.type.type, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = inflater.inflate(R.layout.fragment_content, container, false)

        recyclerView = rootView.findViewById(R.id.contentRecycler)
        val viewManager = LinearLayoutManager(requireContext())

        recyclerView.apply {
            // use a linear layout manager
            layoutManager = viewManager
            adapter = viewAdapter
        }

        // Set by whoever navigates here; a missing or non-Boolean value counts as false, the
        // feed-card case.
        val fromContent = (arguments?.get("fromContent")) as? Boolean ?: false

        val changeBounds = activity?.let { TransitionInflater.from(it).inflateTransition(android.R.transition.move) }
        val fade = activity?.let { TransitionInflater.from(it).inflateTransition(android.R.transition.fade) }

        // Coming from another content screen there is no shared card, so the list gets a white
        // background and only fades in. Coming from the feed, the card grows into place through
        // ChangeBounds while the rest moves.
        if (fromContent) {
            recyclerView.setBackgroundColor(activity?.resources!!.getColor(R.color.white, null))
            enterTransition = fade
        } else {
            enterTransition = changeBounds
            exitTransition = fade
            sharedElementEnterTransition = ChangeBounds()
        }

        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        return rootView
    }

    private fun includeAccordionContent(content: TCMContent) {

        // Iterates over a copy because the loop removes and inserts entries in the real list.
        for (c in ArrayList(content.mainContent)) {
            if (c.type == DataType.AccordionContent) {

                // indexOf finds the first equal entry, and the sections are inserted from there in
                // order, e.g. [A, Acc(x, y), B] becomes [A, Acc(x), Acc(y), B].
                var loc = content.mainContent.indexOf(c)

                // Accordion entries whose data is not a list are left as they are. The new entries
                // each hold a single map, so a second pass over the same content changes nothing.
                if (c.data is ArrayList<*>) {
                    content.mainContent.remove(c)
                    for (data in c.data as ArrayList<LinkedTreeMap<String, String>>) {
                        val accordionData = TCMMainContent(data, DataType.AccordionContent)
                        content.mainContent.add(loc, accordionData)
                        loc++
                    }
                }

            }
        }
    }
}
