/*
 * Shows one season plan passed in the "SeasonPlan" argument, with two panels that a pair of toggle
 * buttons switches between: an embedded SessionFragment for the plan's next session, and a list of
 * its upcoming sessions. onCreateView builds both panels. onStart wires the toggle buttons, and
 * onResume replays a click so the buttons and visible panel match isNextSelected. getSession loads
 * a single session by id and navigates to the session screen with it.
 */
package taldevio.tcm.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import taldevio.tcm.R
import taldevio.tcm.adapters.UpcomingSessionsAdapter
import taldevio.tcm.databinding.FragmentSeasonPlanBinding
import taldevio.tcm.model.TCMSeasonPlan
import taldevio.tcm.services.ContentApis
import taldevio.tcm.utils.TCMProgressDialog
import taldevio.tcm.utils.TCMRecyclerViewEmptySupport
import taldevio.tcm.utils.setupActionBar

class SeasonPlanFragment : Fragment() {

    /**
     * Assigned in onCreateView; the listeners set in onStart and the clicks replayed in onResume
     * read it, so they need the view to exist first.
     */
    private lateinit var binding: FragmentSeasonPlanBinding
    private var seasonPlan: TCMSeasonPlan? = null
    private var viewAdapter: UpcomingSessionsAdapter? = null

    /**
     * True while the next-session panel is shown, false while the upcoming list is shown; the
     * click handlers use it to skip the panel swap and animation when that side is already
     * visible.
     */
    private var isNextSelected = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        binding = FragmentSeasonPlanBinding.inflate(inflater, container, false)

        // The argument must be present: casting a missing value to the non-nullable TCMSeasonPlan
        // type throws.
        seasonPlan = arguments?.get("SeasonPlan") as TCMSeasonPlan

        val view: View = binding.root

        val bundle = Bundle()
        val sessionFragment = SessionFragment()
        // isSeasonPlan = true marks this SessionFragment as the embedded copy; getSession passes
        // false when opening a session as its own screen.
        bundle.putParcelable("Session", seasonPlan?.nextSession)
        bundle.putSerializable("isSeasonPlan", true)
        sessionFragment.arguments = bundle
        // replace, not add, so rebuilding the view swaps out any earlier child in this frame
        // instead of stacking another one.
        childFragmentManager.beginTransaction().replace(R.id.nextSessionFrameLayout, sessionFragment).commit()

        setupActionBar(resources.getString(R.string.season_plan_title))

        val layoutManager = LinearLayoutManager(activity?.baseContext)
        val recyclerViewer = view.findViewById<TCMRecyclerViewEmptySupport>(R.id.upcomingSessionsRecyclerV)
        recyclerViewer.layoutManager = layoutManager

        // The adapter is built only once per fragment instance; when the view is recreated, the
        // same adapter and its session list are reattached.
        if (viewAdapter == null) {
            viewAdapter = UpcomingSessionsAdapter(seasonPlan?.upcomingSessions?: ArrayList(), this)
        }
        recyclerViewer.adapter = viewAdapter

        return view
    }

    override fun onStart() {
        super.onStart()

        // The checked state and colours are always updated, but the panels only swap when the
        // upcoming list was the one showing.
        binding.nextSessionButton.setOnClickListener {
            binding.upcomingSessionButton.isChecked = false
            binding.nextSessionButton.isChecked = true
            binding.nextSessionButton.setTextColor(resources.getColor(R.color.white, null))
            binding.upcomingSessionButton.setTextColor(resources.getColor(R.color.midGray, null))

            if(isNextSelected) {
                return@setOnClickListener
            } else {
                binding.nextSessionFrameLayout.visibility = View.VISIBLE
                binding.upcomingSessionsRecyclerV.visibility = View.INVISIBLE
                val animation = AnimationUtils.loadAnimation(activity, R.anim.nav_default_enter_anim)
                binding.nextSessionFrameLayout.startAnimation(animation);
                isNextSelected = true
            }
        }

        // Mirrors the next-session handler: it always restyles, and it swaps panels only when the
        // next-session panel was visible.
        binding.upcomingSessionButton.setOnClickListener {
            binding.upcomingSessionButton.setTextColor(resources.getColor(R.color.white, null))
            binding.nextSessionButton.setTextColor(resources.getColor(R.color.midGray, null))

            binding.nextSessionButton.isChecked = false
            binding.upcomingSessionButton.isChecked = true

            if(!isNextSelected) {
                return@setOnClickListener
            } else {
                binding.upcomingSessionsRecyclerV.visibility = View.VISIBLE
                binding.nextSessionFrameLayout.visibility = View.INVISIBLE
                val animation = AnimationUtils.loadAnimation(activity, R.anim.nav_default_enter_anim)
                binding.upcomingSessionsRecyclerV.startAnimation(animation);
                isNextSelected = false
            }
        }
    }

    override fun onResume() {
        super.onResume()

        setupActionBar(resources.getString(R.string.season_plan_title))

        // Restores the checked state and colours for the remembered choice. A new layout shows the
        // next session, so for the upcoming list the flag is reset and the panel swap runs again.
        if (isNextSelected) {
            binding.nextSessionButton.callOnClick()
        } else {
            isNextSelected = true
            binding.upcomingSessionButton.callOnClick()
        }
    }

    /**
     * Shows a wait dialog while ContentApis fetches the session; the callback dismisses it, then
     * either opens sessionFragment with the result or shows a generic error dialog.
     */
    fun getSession(sessionId: Long) {
        TCMProgressDialog.displayWaitDialog(requireActivity())
        ContentApis(requireActivity()).getSession(sessionId) { success, session ->
            TCMProgressDialog.dismiss()
            if(success) {
                val bundle = Bundle()
                bundle.putParcelable("Session", session)
                bundle.putSerializable("isSeasonPlan", false)
                // If the view is gone by the time the callback runs, view is null and navigation
                // is skipped.
                this.view?.findNavController()?.navigate(R.id.sessionFragment, bundle)
            } else {
                TCMProgressDialog.displayBasicDialog(requireContext(), R.string.dialog_error,
                    getString(R.string.dialog_generic_error))
            }
        }
    }
}
