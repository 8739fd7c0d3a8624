/*
 * Shows a plan picker: four plan cards above a list of plan features, with a switch that changes
 * the displayed prices between monthly and yearly. onCreate builds the feature adapter before
 * onCreateView hands it to the RecyclerView. onStart then fills the card texts, highlights
 * Standard and attaches the click listeners. planSelected and billMonthly hold the shared state;
 * each card click sets planSelected, restyles all four cards and passes the choice to the adapter
 * through setPlanSelected.
 */
package taldevio.tcm.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import taldevio.tcm.R
import taldevio.tcm.adapters.PlanInfoAdapter
import taldevio.tcm.databinding.FragmentPlansInfoBinding
import taldevio.tcm.model.AccessType

class PlansInfoFragment : Fragment() {

    /**
     * Starts as Standard, matching the adapter's initial plan and the card highlighted first in
     * onStart.
     */
    private var planSelected: AccessType = AccessType.Standard
    /**
     * True shows monthly prices; the switch sets it to the opposite of its checked state.
     */
    private var billMonthly = true
    /**
     * Only changes the continue button's label; read from the "isUpgrading" argument in onCreate.
     */
    private var isUpgrading = false

    private lateinit var viewAdapter: PlanInfoAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var binding: FragmentPlansInfoBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentPlansInfoBinding.inflate(layoutInflater)

        // Stop the status bar from being translucent over the content
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // Show the bound layout so the plan views set up in onStart are the visible ones
        val view = binding.root
        // The manager is built without an orientation argument, so the feature rows stack
        // vertically.
        val viewManager = LinearLayoutManager(activity?.baseContext)

        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_plan_info).apply {
            layoutManager = viewManager
            adapter = viewAdapter
        }

        return view
    }

    /**
     * onCreate runs before onCreateView, so viewAdapter is already built when the RecyclerView is
     * given it. Moving the adapter setup later would make onCreateView throw on the
     * uninitialised lateinit.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The null check keeps the default false when the argument is absent. A present value that
        // is not a Boolean makes the cast throw.
        if (arguments?.get("isUpgrading") != null)
            isUpgrading = arguments?.get("isUpgrading") as Boolean


        // The order of these strings is the row order the adapter receives.
        val planInfoDataset: ArrayList<String> = arrayListOf(
            resources.getString(R.string.plan_content),
            resources.getString(R.string.plan_warmup),
            resources.getString(R.string.plan_team),
            resources.getString(R.string.plan_profile),
            resources.getString(R.string.plan_folders),
            resources.getString(R.string.plan_ads),
            resources.getString(R.string.plan_exclusive),
            resources.getString(R.string.plan_season),
            resources.getString(R.string.plan_design),
            resources.getString(R.string.plan_club),
            resources.getString(R.string.plan_licence)
        )

        // The adapter starts with Standard so its rows agree with the card that onStart
        // highlights.
        viewAdapter = PlanInfoAdapter(requireActivity().baseContext, planInfoDataset, AccessType.Standard)
    }

    override fun onStart() {
        super.onStart()
        // When not upgrading, the button keeps the text set by its layout.
        if (isUpgrading)
            binding.buttonPlansContinue.text = resources.getText(R.string.plan_button_upgrade)

        // Fills the Standard and Premium prices before any switch click, so the first view
        // reflects billMonthly.
        updateBilling()

        binding.switchBill.setOnClickListener {
            // A checked switch means yearly billing. For example, checking it sets billMonthly to
            // false, and updateBilling then shows "£36 / year" and "£60 / year".
            billMonthly = !binding.switchBill.isChecked
            updateBilling()
        }

        // Highlights Standard to match the starting planSelected. setPlanSelected also resends
        // planSelected to the adapter.
        setPlanSelected(binding.root.findViewById<CardView>(R.id.plan_view_standard))
        setPlanUnselected(binding.root.findViewById<CardView>(R.id.plan_view_basic))
        setPlanUnselected(binding.root.findViewById<CardView>(R.id.plan_view_premium))
        setPlanUnselected(binding.root.findViewById<CardView>(R.id.plan_view_enterprise))

        binding.planViewBasic.textPlanName.text = resources.getText(R.string.plan_basic)
        // Basic and Enterprise prices are fixed here; updateBilling never changes them.
        binding.planViewBasic.textPlanPrice.text = "Free"
        binding.root.findViewById<CardView>(R.id.plan_view_basic).setOnClickListener {
            // planSelected must be assigned before setPlanSelected, because that method passes the
            // field, not the clicked card, to the adapter.
            planSelected = AccessType.Basic
            setPlanSelected(it as CardView)
            setPlanUnselected(binding.root.findViewById<CardView>(R.id.plan_view_standard))
            setPlanUnselected(binding.root.findViewById<CardView>(R.id.plan_view_premium))
            setPlanUnselected(binding.root.findViewById<CardView>(R.id.plan_view_enterprise))
        }

        binding.planViewStandard.textPlanName.text = resources.getText(R.string.plan_standard)
        binding.root.findViewById<CardView>(R.id.plan_view_standard).setOnClickListener {
            // Each listener unselects exactly the three other cards, so only one card is
            // highlighted at a time.
            planSelected = AccessType.Standard
            setPlanSelected(it as CardView)
            setPlanUnselected(binding.root.findViewById<CardView>(R.id.plan_view_basic))
            setPlanUnselected(binding.root.findViewById<CardView>(R.id.plan_view_premium))
            setPlanUnselected(binding.root.findViewById<CardView>(R.id.plan_view_enterprise))
        }

        binding.planViewPremium.textPlanName.text = resources.getText(R.string.plan_premium)
        binding.root.findViewById<CardView>(R.id.plan_view_premium).setOnClickListener {
            planSelected = AccessType.Premium
            setPlanSelected(it as CardView)
            setPlanUnselected(binding.root.findViewById<CardView>(R.id.plan_view_basic))
            setPlanUnselected(binding.root.findViewById<CardView>(R.id.plan_view_standard))
            setPlanUnselected(binding.root.findViewById<CardView>(R.id.plan_view_enterprise))
        }

        binding.planViewEnterprise.textPlanName.text = resources.getText(R.string.plan_enterprise)
        binding.planViewEnterprise.textPlanPrice.text = "Tailored quote"
        binding.root.findViewById<CardView>(R.id.plan_view_enterprise).setOnClickListener {
            planSelected = AccessType.Enterprise
            setPlanSelected(it as CardView)
            setPlanUnselected(binding.root.findViewById<CardView>(R.id.plan_view_basic))
            setPlanUnselected(binding.root.findViewById<CardView>(R.id.plan_view_standard))
            setPlanUnselected(binding.root.findViewById<CardView>(R.id.plan_view_premium))
        }
    }

    /**
     * Only the Standard and Premium prices depend on the billing period; the two branches cover
     * the monthly and yearly cases.
     */
    private fun updateBilling() {
        if (billMonthly){
            binding.planViewStandard.textPlanPrice.text = "£5 / month"
            binding.planViewPremium.textPlanPrice.text = "£7 / month"
        }
        else {
            binding.planViewStandard.textPlanPrice.text = "£36 / year"
            binding.planViewPremium.textPlanPrice.text = "£60 / year"
        }
    }

    /**
     * Marks the card with a green background, white name and white price, and sets isSelected. The
     * card must contain text_plan_name and text_plan_price views, or the colour calls fail on a
     * null result.
     */
    private fun setPlanSelected(planCardView: CardView) {
        val planName = planCardView.findViewById<TextView>(R.id.text_plan_name)
        val planPrice = planCardView.findViewById<TextView>(R.id.text_plan_price)
        planCardView.setCardBackgroundColor(resources.getColor(R.color.colorGreen, null))
        planName.setTextColor(resources.getColor(R.color.white, null))
        planPrice.setTextColor(resources.getColor(R.color.white, null))
        planCardView.isSelected = true

        // The adapter is told the plan through this call alone, so every selection path has to
        // pass through setPlanSelected.
        viewAdapter.updateSelectedPlan(planSelected)
    }

    /**
     * Restores the unselected look: white background, text-coloured name and green price. It does
     * not notify the adapter, so the adapter keeps the last plan passed by setPlanSelected.
     */
    private fun setPlanUnselected(planCardView: CardView) {
        val planName = planCardView.findViewById<TextView>(R.id.text_plan_name)
        val planPrice = planCardView.findViewById<TextView>(R.id.text_plan_price)
        planCardView.setCardBackgroundColor(resources.getColor(R.color.white, null))
        planName.setTextColor(resources.getColor(R.color.textColour, null))
        planPrice.setTextColor(resources.getColor(R.color.colorGreen, null))
        planCardView.isSelected = false
    }
}
