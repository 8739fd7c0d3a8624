/*
 * Shows the user's favourites in a vertical list, with swipe-to-refresh, a loading shimmer, an
 * empty view and an error dialog. Every fetch goes through getFavourites, which observes
 * ContentFeedViewModel.getFavourites() and sends a non-null result to the adapter and to the
 * app-wide TCMApp.favContent cache. TCMApp.newFavourites is a flag that checkFavourites consumes
 * to force a refetch, both in onViewCreated and in onStart. binding is assigned in onCreateView,
 * and everything that reads shimmerView or binding must run after that.
 */
package taldevio.tcm.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import taldevio.tcm.R
import taldevio.tcm.adapters.ContentFeedAdapter
import taldevio.tcm.databinding.FragmentFavouritesBinding
import taldevio.tcm.model.TCMFavouritesContent
import taldevio.tcm.utils.TCMApp
import taldevio.tcm.utils.TCMProgressDialog
import taldevio.tcm.utils.TCMRecyclerViewEmptySupport
import taldevio.tcm.utils.setupActionBar
import taldevio.tcm.viewmodels.ContentFeedViewModel

class FavouritesFragment : ContentFeedFragment(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: FragmentFavouritesBinding

    private var favouriteRecyclerView: TCMRecyclerViewEmptySupport? = null
    private var favContent: TCMFavouritesContent? = null
    /**
     * Read from the current binding, so it must come after onCreateView assigns binding.
     */
    private val shimmerView: ShimmerFrameLayout get() = binding.shimmerFavouritesView

    private var viewAdapter: ContentFeedAdapter? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // binding is replaced on each view creation, so the shimmerView getter always reads the
        // current view.
        binding = FragmentFavouritesBinding.inflate(layoutInflater)

        val view = binding.root

        favouriteRecyclerView = view.findViewById<TCMRecyclerViewEmptySupport>(R.id.favRecyclerView)
        favouriteRecyclerView?.setHasFixedSize(true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and its items outlive the view; a recreated RecyclerView is handed the same
        // adapter.
        if (viewAdapter == null) {
            viewAdapter = ContentFeedAdapter(Glide.with(requireActivity()), arrayListOf(), this)
        }
        favouriteRecyclerView?.adapter = viewAdapter
        val layoutManager = LinearLayoutManager(this.activity?.baseContext)
        favouriteRecyclerView?.layoutManager = layoutManager

        favouriteRecyclerView?.setEmptyView(binding.favEmptyLayout)

        // TCMApp.favContent acts as an app-wide cache. The first load fetches and clears
        // newFavourites because the data is fresh; otherwise the cache is shown and refetched only
        // when flagged.
        if (TCMApp.favContent == null) {
            getFavourites()
            TCMApp.newFavourites = false
        } else {
            // This branch runs only when the cache is non-null, so the list shows the cached data
            // without a network call.
            viewAdapter?.notify(TCMApp.favContent!!.data as ArrayList<Any>)
            // Trace: newFavourites is true and the cache exists. checkFavourites clears the flag
            // and fetches here, so the onStart call that follows sees false and does not fetch a
            // second time.
            checkFavourites()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart also runs when the user returns without the view being recreated, so a flag set
        // in the meantime still triggers a refetch.
        checkFavourites()

        binding.swipeContainer.setOnRefreshListener(this)
    }

    override fun onRefresh() {
        // The fetch's observer clears the swipe spinner when the result arrives.
        getFavourites()
    }

    override fun onResume() {
        super.onResume()
        this.setupActionBar(resources.getString(R.string.favourites))
    }

    private fun getFavourites() {

        // The list stays hidden behind the shimmer until the LiveData emits, whether the result
        // succeeds or fails.
        favouriteRecyclerView?.visibility = View.INVISIBLE
        shimmerView.visibility = View.VISIBLE
        shimmerView.startShimmer()

        // The ViewModel is built directly for this call, so errorText below is read from the same
        // instance that made the request.
        val viewModel = ContentFeedViewModel(requireActivity())

        viewModel.getFavourites().observe(viewLifecycleOwner, { favContent ->

            shimmerView.stopShimmer()
            shimmerView.visibility = View.INVISIBLE
            favouriteRecyclerView?.visibility = View.VISIBLE
            favouriteRecyclerView?.adapter = viewAdapter

            if (binding.swipeContainer.isRefreshing) {
                binding.swipeContainer.isRefreshing = false
            }

            // A null result is the error path: the adapter keeps its previous items,
            // TCMApp.favContent is left as it was, and a dialog shows errorText or the generic
            // message.
            if (favContent != null) {
                this.favContent = favContent
                viewAdapter?.notify(favContent.data as ArrayList<Any>)
                // Storing the result lets later view creations skip the initial fetch.
                TCMApp.favContent = favContent

            } else {
                viewAdapter?.notifyDataSetChanged()
                TCMProgressDialog.displayBasicDialog(requireActivity(), R.string.dialog_error,
                        viewModel.errorText ?: getString(R.string.dialog_generic_error))
            }
        })
    }

    private fun checkFavourites() {

        if (TCMApp.newFavourites) {
            // The flag is cleared before fetching, so a second check during the same fetch does
            // not start another request.
            TCMApp.newFavourites = false
            getFavourites()
        }
    }
}
