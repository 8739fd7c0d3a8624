/*
 * Runs a content search for a term and lists the results, with the content type, age group and
 * theme filters taken from the fragment arguments. onCreate reads the arguments, onCreateView
 * builds the adapter and starts the first search, and onStart turns filterList into removable
 * chips. Every request goes through searchContentApi, which shows the shimmer and observes the
 * view model's result. The result is merged into the shared contentFeed, appended for load-more
 * and replaced after a chip is removed. Load-more and chip removal read contentFeed's searchTerm
 * and cursor, so they depend on a first successful response having set it.
 */
package taldevio.tcm.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.chip.Chip
import taldevio.tcm.R
import taldevio.tcm.adapters.ContentFeedAdapter
import taldevio.tcm.databinding.FragmentSearchResultsBinding
import taldevio.tcm.model.TCMCustomContentFeed
import taldevio.tcm.utils.HelperMethod
import taldevio.tcm.utils.TCMProgressDialog
import taldevio.tcm.utils.TCMRecyclerViewEmptySupport
import taldevio.tcm.utils.setupActionBar
import taldevio.tcm.viewmodels.ContentFeedViewModel

class SearchResult : ContentFeedFragment() {

    private val filterList: ArrayList<String> = arrayListOf()
    private var resultsRecyclerView: TCMRecyclerViewEmptySupport? = null
    private var shimmerView: ShimmerFrameLayout? = null
    private lateinit var contentFeed: TCMCustomContentFeed
    private lateinit var binding: FragmentSearchResultsBinding
    private var searchTerm: String = ""
    private var newFilterList: ArrayList<Chip> = ArrayList()
    private var viewAdapter: ContentFeedAdapter? = null
    private var chipsAdded = false
    private lateinit var contentTypeList: ArrayList<String>
    private lateinit var ageGroupList: ArrayList<Int>
    private lateinit var themeList: ArrayList<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentSearchResultsBinding.inflate(layoutInflater)
        // Chip labels come from "contentTypeChips" only when "contentTypeFilters" is present, and
        // that key is removed in onPause, so a later onCreate adds no chips.
        if (arguments?.get("contentTypeFilters") != null) {
            filterList.addAll(arguments?.get("contentTypeChips") as ArrayList<String>)
            arguments?.remove("contentTypeChips")
        }

        enterTransition = activity?.let { TransitionInflater.from(it).inflateTransition(android.R.transition.fade) }
        setupActionBar(resources.getString(R.string.search_results))

        searchTerm = arguments?.get("searchTerm") as String

        // A missing content type list falls back to empty, while the age group and theme lists are
        // cast directly.
        contentTypeList = arguments?.get("contentTypeFilters") as? ArrayList<String> ?: arrayListOf()
        ageGroupList = arguments?.get("ageGroupFilters") as ArrayList<Int>
        themeList = arguments?.get("themeFilters") as ArrayList<String>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = binding.root

        //To avoid unnecessary API calls
        viewAdapter?.let {
            //Don't do any work
        }?: run {
            // The adapter is built only when it is still null, so a recreated view on the same
            // fragment instance keeps the loaded list and skips the search.
            viewAdapter = ContentFeedAdapter(
                Glide.with(requireContext()), arrayListOf(), this
            )
            //Implement shimmer view when data is loading
            shimmerView = view.findViewById(R.id.shimmer_results_view)
            shimmerView?.visibility = View.VISIBLE
            shimmerView?.startShimmer()
            resultsRecyclerView?.let { it.setEmptyView(view.findViewById(R.id.list_empty)) }
            // The first search passes an empty cursor, uses the content types from the arguments
            // and keeps existing data.
            searchContentApi(searchTerm, "", contentTypeList, false)
        }

        resultsRecyclerView = view.findViewById<TCMRecyclerViewEmptySupport>(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(activity?.baseContext)
        resultsRecyclerView?.layoutManager = layoutManager
        resultsRecyclerView?.adapter = viewAdapter

        resultsRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //Check if end of list is reach and expose Load More CTA if contentfeed says that there is more data
                if (!recyclerView.canScrollVertically(1)) {
                    if (contentFeed.more == true) binding.loadMoreButton.visibility = View.VISIBLE
                } else {
                    binding.loadMoreButton.visibility = View.GONE
                }
            }
        })
        return view
    }

    override fun onStart() {
        super.onStart()

        // Clearing both the chip list and the group first stops chips from doubling each time
        // onStart runs again.
        newFilterList.clear()
        binding.searchFiltersGroup.removeAllViews()

        for (filter in filterList) {
            val chip = Chip(binding.searchFiltersGroup.context)
            chip.text = filter
            chip.isCloseIconVisible = true
            binding.searchFiltersGroup.addView(chip)
            val params = chip.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(12, 12, 0, 12)
            chip.layoutParams = params
            chip.isChecked = true
            chip.setOnCloseIconClickListener { removeChip(chip) }
            newFilterList.add(chip)
        }
        chipsAdded = true

        // With no filters the chip row is hidden.
        if (filterList.size == 0) {
            binding.horizontalScroll.visibility = View.GONE
        }

        binding.loadMoreButton.setOnClickListener { loadMoreAction() }
    }

    override fun onPause() {
        super.onPause()
        arguments?.remove("contentTypeFilters")
    }

    override fun onResume() {
        super.onResume()
        setupActionBar(resources.getString(R.string.search_results))
    }

    private fun loadMoreAction() {
        // The content types are rebuilt from the chips still shown, so a removed chip stays out of
        // later pages.
        val contentType = HelperMethod.getContentTypeFilters(newFilterList)
        val searchTerm = contentFeed.searchTerm
        // The stored cursor asks for the page after the loaded data, and clearOldData false
        // appends it.
        searchContentApi(searchTerm, contentFeed.cursor, contentType, false)
    }

    private fun removeChip(chip: Chip) {
        binding.searchFiltersGroup.removeView(chip)
        newFilterList.remove(chip)
        // Removing any chip also drops every theme filter for this and later requests.
        themeList.clear()
        val contentType: ArrayList<String> = HelperMethod.getContentTypeFilters(newFilterList)
        // An empty cursor together with clearOldData true restarts paging and replaces the list.
        searchContentApi(contentFeed.searchTerm, "", contentType, true)
    }

    private fun searchContentApi(
        searchTerm: String?,
        cursor: String,
        contentType: ArrayList<String>,
        clearOldData: Boolean
    ) {
        //Implement shimmer view when data is loading
        shimmerView?.visibility = View.VISIBLE
        resultsRecyclerView?.visibility = View.INVISIBLE
        shimmerView?.startShimmer()

        // Each request creates its own view model, and its errorText is read for that response
        // only.
        val contentViewModel = ContentFeedViewModel(requireActivity())
        contentViewModel.getContentFeed(
            searchTerm,
            cursor,
            contentType,
            ageGroupList,
            themeList
        ).observe(viewLifecycleOwner) {

            // This runs before the error check, so a failed request after a chip removal still
            // empties the stored data.
            if(clearOldData) contentFeed.data = arrayListOf()

            if (contentViewModel.errorText == null) {
                //Show result and stop shimmer
                shimmerView?.stopShimmer()
                shimmerView?.visibility = View.INVISIBLE
                resultsRecyclerView?.visibility = View.VISIBLE
                // The first response becomes contentFeed itself, and later responses update its
                // data, cursor and more flag.
                if (this::contentFeed.isInitialized) {
                    contentFeed.data.addAll(it.data)
                    contentFeed.cursor = it.cursor
                    contentFeed.more = it.more
                } else {
                    contentFeed = it
                }
                binding.recyclerView.recycledViewPool.clear()
                if (contentFeed.data.size == 0) {
                    resultsRecyclerView?.let {
                        it.setEmptyView(binding.listEmpty)
                    }
                    //No data
                }
                // The adapter gets the whole merged list each time, not just the new page.
                viewAdapter?.notify(contentFeed.data as ArrayList<Any>)
                // The button is hidden after each load until the scroll listener finds the bottom
                // again.
                binding.loadMoreButton.visibility = View.GONE
            } else {
                // On error only the dialog is shown, and the shimmer started above stays visible.
                TCMProgressDialog.displayBasicDialog(
                    requireContext(),
                    R.string.dialog_error,
                    contentViewModel.errorText ?: getString(R.string.dialog_generic_error)
                )
            }
        }
    }
}
