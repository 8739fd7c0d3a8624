/*
 * Shows a discover screen with three horizontal lists (week favourites, recommended, latest) fed
 * by a single DiscoverViewModel scoped to the activity. onViewCreated gives each list a layout
 * manager, creates the adapters once, shows the loading shimmer through discoverApi and then
 * attaches the adapters. When the ViewModel's discoverObj emits, the shimmer is hidden and each
 * adapter receives its section of that one result. The public dialog field is read by
 * DismissFragmentDialog1 and DismissFragmentDialog2, which dismiss whatever dialog it holds when
 * they run.
 */
package taldevio.tcm.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import taldevio.tcm.R
import taldevio.tcm.adapters.ContentFeedAdapter
import taldevio.tcm.utils.TCMRecyclerViewEmptySupport
import taldevio.tcm.viewmodels.DiscoverViewModel

open class DiscoverFragment : ContentFeedFragment() {

    private var weekFavRecyclerView: TCMRecyclerViewEmptySupport? = null
    private var recommendedRecyclerView: TCMRecyclerViewEmptySupport? = null
    private var latestRecyclerView: TCMRecyclerViewEmptySupport? = null
    private var shimmerView: ShimmerFrameLayout? = null

    private var weekFavViewAdapter: ContentFeedAdapter? = null
    private var recommendedViewAdapter: ContentFeedAdapter? = null
    private var latestViewAdapter: ContentFeedAdapter? = null
    /**
     * Null makes the DismissFragmentDialog callbacks do nothing; they read this field when
     * invoked, not when created.
     */
    var dialog: MaterialDialog? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_discover, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each list needs its own LinearLayoutManager, because RecyclerView refuses a layout
        // manager that is already attached to another RecyclerView.
        val weekFavLayoutManager = LinearLayoutManager(this.activity?.baseContext, LinearLayoutManager.HORIZONTAL, false)
        val recommendedLayoutManager = LinearLayoutManager(this.activity?.baseContext, LinearLayoutManager.HORIZONTAL, false)
        val latestLayoutManager = LinearLayoutManager(this.activity?.baseContext, LinearLayoutManager.HORIZONTAL, false)

        weekFavRecyclerView = view.findViewById<TCMRecyclerViewEmptySupport>(R.id.weekFavRecyclerView)
        recommendedRecyclerView = view.findViewById<TCMRecyclerViewEmptySupport>(R.id.recommendedRecyclerView)
        latestRecyclerView = view.findViewById<TCMRecyclerViewEmptySupport>(R.id.latestRecyclerView)

        weekFavRecyclerView?.layoutManager = weekFavLayoutManager
        recommendedRecyclerView?.layoutManager = recommendedLayoutManager
        latestRecyclerView?.layoutManager = latestLayoutManager

        // Adapters are created once per fragment instance. When the view is recreated, the
        // existing adapters are reattached below and the new view observes the feed again, which
        // the activity's ViewModel fetches only once.
        if (weekFavViewAdapter == null) {
            // The week-favourites and latest adapters pass the extra true argument, while the
            // recommended adapter uses the constructor's default.
            weekFavViewAdapter = ContentFeedAdapter(Glide.with(requireActivity()), arrayListOf(), this, true)
            recommendedViewAdapter = ContentFeedAdapter(Glide.with(requireActivity()), arrayListOf(), this)
            latestViewAdapter = ContentFeedAdapter(Glide.with(requireActivity()), arrayListOf(), this, true)
        }
        shimmerView = view.findViewById(R.id.shimmer_discover_view)
        // The observer registered here gets values only once the view lifecycle reaches STARTED,
        // after this method returns, so the adapters attached below are in place before the first
        // update.
        discoverApi()

        weekFavRecyclerView?.adapter = weekFavViewAdapter
        recommendedRecyclerView?.adapter = recommendedViewAdapter
        latestRecyclerView?.adapter = latestViewAdapter

        enterTransition = activity?.let {
            TransitionInflater.from(it).inflateTransition(android.R.transition.fade)
        }
    }

    private fun discoverApi() {
        // Scoping to requireActivity() returns the same ViewModel when the view is recreated, so a
        // feed that was already loaded is reused rather than fetched again.
        val viewModel = ViewModelProviders.of(requireActivity()).get(DiscoverViewModel::class.java)

        // The shimmer is restarted on every view creation. If discoverObj already holds a value,
        // LiveData re-delivers it to the new observer and the shimmer is hidden at once.
        shimmerView?.visibility = View.VISIBLE
        shimmerView?.startShimmer()

        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so
        // recreating the view does not stack observers.
        viewModel.discoverObj.observe(viewLifecycleOwner,{

            shimmerView?.visibility = View.INVISIBLE
            shimmerView?.stopShimmer()

            // Favourites go through notifyDiscoverContent, while recommended and latest go through
            // notify as ArrayList<Any>.
            weekFavViewAdapter?.notifyDiscoverContent(it.favourites)
            recommendedViewAdapter?.notify(it.recommended as ArrayList<Any>)
            latestViewAdapter?.notify(it.latest as ArrayList<Any>)
        })
    }
}
