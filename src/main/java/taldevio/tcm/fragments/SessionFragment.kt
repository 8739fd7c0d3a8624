/*
 * Shows a single training session: a header with title, author or date and an age-group chip,
 * followed by a list of its drills. The session and the season-plan flag come from the fragment
 * arguments in onCreate, which also builds the view binding. onCreateView wires the list and
 * transitions, and onStart fills the header each time the fragment starts. Selecting a drill calls
 * getPractice, which opens the content screen.
 */
package taldevio.tcm.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionInflater
import com.google.android.material.appbar.AppBarLayout
import taldevio.tcm.R
import taldevio.tcm.adapters.SessionAdapter
import taldevio.tcm.databinding.FragmentSessionBinding
import taldevio.tcm.model.ContentFeedType
import taldevio.tcm.model.TCMContent
import taldevio.tcm.model.TCMSession
import taldevio.tcm.utils.AnalyticsHelper
import taldevio.tcm.utils.HelperMethod
import taldevio.tcm.utils.setupActionBar
import taldevio.tcm.utils.TCMApp

class SessionFragment : MenuHandlerFragment() {

    /**
     * Taken from the "Session" argument in onCreate and read by every later step.
     */
    private lateinit var session: TCMSession

    /**
     * Set only once, so a recreated view reuses the same adapter and does not rebuild it.
     */
    private lateinit var viewAdapter: RecyclerView.Adapter<*>

    /**
     * Inflated in onCreate rather than onCreateView, so the same root view is returned whenever
     * the view is recreated.
     */
    private lateinit var binding: FragmentSessionBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        binding = FragmentSessionBinding.inflate(layoutInflater)
        // The cast throws if the "Session" argument is missing, so callers must always supply it;
        // a missing "isSeasonPlan" falls back to false.
        session = arguments?.get("Session") as TCMSession
        isSeasonPlan = (arguments?.get("isSeasonPlan") as? Boolean) ?: false
        sessionContent = session

        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Logged only on a first creation, not when the fragment is restored from saved state.
            AnalyticsHelper.logContentView("Session fragment", "session", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = binding.root
        // The adapter and layout manager are attached only the first time, because the binding's
        // RecyclerView persists across view recreations.
        if (!this::viewAdapter.isInitialized) {
            val context = this.activity?.baseContext
            val viewManager = LinearLayoutManager(context)
            viewAdapter = SessionAdapter(session.drills, this)
            view.findViewById<RecyclerView>(R.id.session_recyclerView).apply {
                layoutManager = viewManager
                adapter = viewAdapter
            }
        }

        // When there is no activity, both transitions stay null.
        val enterTheme = activity?.let { TransitionInflater.from(it).inflateTransition(android.R.transition.move) }
        val exitTheme = activity?.let { TransitionInflater.from(it).inflateTransition(android.R.transition.fade) }
        val sharedElement = ChangeBounds()

        this.enterTransition = enterTheme
        this.exitTransition = exitTheme
        this.sharedElementEnterTransition = sharedElement

        val appBar = view.findViewById<AppBarLayout>(R.id.barLayout)
        // The session id gives the app bar a unique name for the ChangeBounds shared-element
        // transition.
        appBar.transitionName = session.id.toString()
        // Hosted in the next-session frame, the bar shows the season-plan title with no menu; in
        // any other container it shows "Session" with the menu.
        if (container?.id == R.id.nextSessionFrameLayout) {
            val title = resources.getString(R.string.season_plan_title)
            setupActionBar(title)
        } else {
            val title = resources.getString(R.string.session)
            setupActionBar(title, displayMenu = true)
        }



        // Keep the header at least as tall as its first laid-out height
        view.post{
            val header = view.findViewById<CardView>(R.id.session_header_cardView)
            header.minimumHeight = header.height
        }

        return view
    }

    override fun onStart() {
        super.onStart()
        binding.sessionTitle.text = session.title
        binding.sessionContentTypeChip.setChipBackgroundColorResource(HelperMethod.getContentColourResource(ContentFeedType.Session))
        binding.sessionContentTypeChip.setChipStrokeColorResource(HelperMethod.getContentColourResource(ContentFeedType.Session))
        binding.sessionContentTypeChip.setTextColor(resources.getColor(R.color.white, null))
        binding.sessionAgeGroupChip.setTextColor(resources.getColor(R.color.white, null))
        binding.sessionAgeGroupChip.setChipBackgroundColorResource(R.color.mainDarkGray)
        binding.sessionAgeGroupChip.setChipStrokeColorResource(R.color.mainDarkGray)
        binding.sessionContentTypeChip.setText(R.string.session)
        // Season-plan sessions show their date in the author slot; other sessions show the
        // author's full name.
        binding.sessionAuthor.text = if (isSeasonPlan) {
            session.sessionDate
        } else {
            session.author?.fullName
        }

        // isNullOrEmpty already covers null, so each flag is true only for a non-empty range.
        var hasTCM: Boolean = !(session.tcmAgeRange.isNullOrEmpty() || session.tcmAgeRange == null)
        var hasUSA: Boolean = !(session.usaAgeRange.isNullOrEmpty() || session.usaAgeRange == null)

        if (hasUSA || hasTCM) {
            val user = TCMApp.user
            when {
                // A null user or a null currency compares unequal to "USD", so those cases show
                // the TCM range; for example, a currency of "usd" selects the USA range.
                user?.currency.equals("USD", ignoreCase = true) -> {
                    binding.sessionAgeGroupChip.text = session.usaAgeRange
                }
                else -> {
                    binding.sessionAgeGroupChip.text = session.tcmAgeRange
                }
            }
        }
        else {
            binding.sessionAgeGroupChip.visibility = View.GONE
        }
    }

    /**
     * Passes the chosen drill as the "Content" argument; if the view is gone, nothing navigates.
     */
    fun getPractice(practice: TCMContent) {
        val bundle = Bundle()
        bundle.putParcelable("Content", practice)
        val navController = view?.findNavController()
        navController?.navigate(R.id.contentFragment, bundle)
    }

}
