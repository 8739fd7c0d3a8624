/*
 * Shows the user's saved content as a list that can be filtered by type through a row of tabs.
 * myContentApi loads the list once through MyContentViewModel while a shimmer placeholder runs,
 * and stores it in myContentArray. Each tab selection builds filteredContentArray from that array
 * and hands it to the shared adapter. The fragment fields outlive the view, so the adapter, the
 * loaded list and the selected tab are reused when the view is recreated, and onResume reselects
 * the stored tab.
 */
package taldevio.tcm.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import taldevio.tcm.R
import taldevio.tcm.adapters.MyContentAdapter
import taldevio.tcm.model.ContentFeedType
import taldevio.tcm.model.TCMMyContent
import taldevio.tcm.utils.TCMRecyclerViewEmptySupport
import taldevio.tcm.utils.setupActionBar
import taldevio.tcm.viewmodels.MyContentViewModel

class MyContentFragment : ContentFeedFragment() {

    /**
     * Holds the full list as loaded. The All tab shares this same instance instead of a copy.
     */
    private var myContentArray = arrayListOf<TCMMyContent>()
    private var filteredContentArray = arrayListOf<TCMMyContent>()
    private var myContentAdapter: MyContentAdapter? = null
    private var selectedTab: TabLayout.Tab? = null

    /**
     * These positions must match the order of the tabs in tabLayout_filters, or a tab will filter
     * by the wrong type.
     */
    private val allTabIndex = 0
    private val sessionTabIndex = 1
    private val practiceTabIndex = 2
    private val documentsTabIndex = 3
    private val diagramTabIndex = 4

    private var myContentRecyclerView: TCMRecyclerViewEmptySupport? = null
    private lateinit var shimmerView: ShimmerFrameLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_my_content, container, false)

        myContentRecyclerView =
            view.findViewById<TCMRecyclerViewEmptySupport>(R.id.recycler_view_my_content)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupActionBar(resources.getString(R.string.my_content))

        shimmerView = view.findViewById(R.id.shimmer_view_my_content)

        myContentRecyclerView?.layoutManager = LinearLayoutManager(requireActivity())

        myContentRecyclerView?.setHasFixedSize(true)

        ImageViewCompat.setImageTintList(
            view.findViewById<ImageView>(R.id.image_view_my_content),
            ColorStateList.valueOf(resources.getColor(R.color.white, null))
        )

        view.findViewById<MaterialTextView>(R.id.text_empty_my_content).movementMethod =
            LinkMovementMethod.getInstance()

        // The adapter is created once per fragment instance and reattached to each new
        // RecyclerView, so it keeps its items across view recreation.
        if (myContentAdapter == null) {
            myContentAdapter = MyContentAdapter(arrayListOf(), this)
        }

        myContentRecyclerView?.adapter = myContentAdapter

        // While the adapter has no items, the empty view is shown in place of the list.
        view.findViewById<TCMRecyclerViewEmptySupport>(R.id.recycler_view_my_content)
            .setEmptyView(view.findViewById(R.id.empty_view_my_content))

        // Filter the content by the type of the selected tab.
        view.findViewById<TabLayout>(R.id.tabLayout_filters).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab changes are ignored while loading is in progress. selectedTab is then left
                // unchanged as well, so onResume restores the previous choice.
                if (shimmerView.isShimmerStarted) return

                selectedTab = tab

                // For example, selecting position 2 copies only the Practice items into a new
                // list. An unknown or null position falls back to the full list.
                filteredContentArray = when (tab?.position) {
                    allTabIndex -> myContentArray

                    sessionTabIndex -> {
                        myContentArray.filterTo(arrayListOf()) { content ->
                            content.type == ContentFeedType.Session
                        }
                    }

                    practiceTabIndex -> {
                        myContentArray.filterTo(arrayListOf()) { content ->
                            content.type == ContentFeedType.Practice
                        }
                    }

                    documentsTabIndex -> {
                        myContentArray.filterTo(arrayListOf()) { content ->
                            content.type == ContentFeedType.Document
                        }
                    }

                    diagramTabIndex -> {
                        myContentArray.filterTo(arrayListOf()) { content ->
                            content.type == ContentFeedType.PitchDiagram
                        }
                    }

                    else -> myContentArray
                }

                myContentAdapter?.notify(filteredContentArray)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // The fetch is skipped when data survived view recreation. An empty result from the API
        // triggers a fresh fetch each time the view is created.
        if (myContentArray.size == 0) {
            myContentApi()
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-selecting the stored tab after returning to this screen fires onTabSelected, which
        // rebuilds the filtered list.
        view?.findViewById<TabLayout>(R.id.tabLayout_filters)?.selectTab(selectedTab)

        setupActionBar(resources.getString(R.string.my_content))
    }

    private fun myContentApi() {
        val model = MyContentViewModel(requireActivity())

        shimmerView.visibility = View.VISIBLE
        shimmerView.startShimmer()

        // Observing with viewLifecycleOwner stops updates once this view is destroyed.
        model.getMyContentObj().observe(viewLifecycleOwner) { obj ->
            shimmerView.visibility = View.INVISIBLE
            shimmerView.stopShimmer()

            // A null result becomes an empty list, which leaves the empty view showing.
            myContentArray = obj ?: arrayListOf()
            // Each load passes the unfiltered list to the adapter. The tab filter is applied only
            // on the next tab selection.
            myContentAdapter?.notify(myContentArray)
        }
    }
}
