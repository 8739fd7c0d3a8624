/*
 * Lists season plans in a recycler view, showing a shimmer placeholder while they load and an
 * empty-state layout when there are none. The fetch starts in onViewCreated and fills the adapter
 * when it returns. Tapping a team fetches that team's full plan and navigates to
 * seasonPlanFragment with it under "SeasonPlan". An app-wide flag in TCMApp, together with the
 * list this instance already holds, decides whether the list is fetched again.
 */
package taldevio.tcm.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.shimmer.ShimmerFrameLayout
import taldevio.tcm.R
import taldevio.tcm.adapters.SeasonPlanListAdapter
import taldevio.tcm.databinding.FragmentSeasonPlanListBinding
import taldevio.tcm.model.TCMSeasonPlanList
import taldevio.tcm.services.SeasonPlanApis
import taldevio.tcm.utils.AnalyticsHelper
import taldevio.tcm.utils.TCMApp
import taldevio.tcm.utils.TCMProgressDialog
import taldevio.tcm.utils.TCMRecyclerViewEmptySupport
import taldevio.tcm.utils.setupActionBar

class SeasonPlanListFragment : Fragment() {

    private lateinit var binding: FragmentSeasonPlanListBinding
    private var seasonPlansData: ArrayList<TCMSeasonPlanList>? = null
    private var viewAdapter: SeasonPlanListAdapter? = null
    /**
     * The getter reads binding on each access, so it is usable only after onCreateView.
     */
    private val shimmerView: ShimmerFrameLayout get() = binding.shimmerSeasonPlan
    private var teamRecyclerView: TCMRecyclerViewEmptySupport? = null
    /**
     * Set while a getSeasonPlan request is outstanding, so repeated taps start no second request.
     */
    private var isWaitingApi: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)

        binding = FragmentSeasonPlanListBinding.inflate(inflater, container, false)
        val v: View = binding.root
        val layoutManager = LinearLayoutManager(activity?.baseContext)
        teamRecyclerView = v.findViewById<TCMRecyclerViewEmptySupport>(R.id.seasonPlansRecyclerView)!!
        teamRecyclerView?.setHasFixedSize(true)
        val emptyView = v.findViewById<LinearLayout>(R.id.list_empty_season_plan)!!

        if (viewAdapter == null) {
            // The adapter starts empty and is filled later through notify.
            viewAdapter = SeasonPlanListAdapter(ArrayList(), this)
        }

        teamRecyclerView?.adapter = viewAdapter
        teamRecyclerView?.layoutManager = layoutManager
        teamRecyclerView?.setEmptyView(emptyView)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than earlier because callSeasonPlanApi touches the shimmer through
        // binding.
        callSeasonPlanApi()
    }

    override fun onResume() {
        super.onResume()

        setupActionBar(resources.getString(R.string.team_list_title))
    }

    private fun callSeasonPlanApi() {
        // The fetch is skipped only when both conditions hold. A new instance has null data, so it
        // fetches even when the flag is set. The same instance holding, say, 3 plans skips the
        // fetch when its view is rebuilt. An empty result leads to another fetch next time.
        if(TCMApp.hasCalledSeasonList && seasonPlansData?.isNotEmpty() == true) return

        shimmerView.visibility = View.VISIBLE
        shimmerView.startShimmer()
        SeasonPlanApis(requireActivity()).getSeasonPlanList { success, seasonPlans ->
            shimmerView.stopShimmer()
            shimmerView.visibility = View.INVISIBLE
            // The flag is set even on failure; because the skip also needs stored data, a failed
            // load is retried.
            TCMApp.hasCalledSeasonList = true
            if (success && seasonPlans != null) {
                seasonPlansData = seasonPlans
                teamRecyclerView?.adapter = viewAdapter
                viewAdapter?.notify(seasonPlans)
            }
        }
    }

    fun onTeamClick(teamId: Long) {
        //Analytics
        AnalyticsHelper.logEvent("Select Season Plan", teamId.toString())

        if (isWaitingApi) {
            return
        }

        isWaitingApi = true
        TCMProgressDialog.displayWaitDialog(requireContext())
        SeasonPlanApis(requireActivity()).getSeasonPlan(teamId) { success, seasonPlan ->
            TCMProgressDialog.dismiss()
            // The flag is cleared before the result is checked, so a failed request still allows
            // another tap.
            isWaitingApi = false
            if (success) {
                TCMProgressDialog.dismiss()
                // A plan without a next session is shown as an error instead of being opened,
                // since SeasonPlanFragment embeds that session.
                if(seasonPlan?.nextSession == null) {
                    TCMProgressDialog.displayBasicDialog(requireContext(), R.string.dialog_error,
                        getString(R.string.dialog_generic_error))
                } else {
                    val bundle = Bundle()
                    val contentFragment = ContentFragment()
                    bundle.putParcelable("SeasonPlan", seasonPlan)
                    contentFragment.arguments = bundle
                    this.view?.findNavController()?.navigate(R.id.seasonPlanFragment, bundle)
                }
            } else {
                TCMProgressDialog.displayBasicDialog(requireContext(), R.string.dialog_error,
                    getString(R.string.dialog_generic_error))
            }
        }
    }
}
