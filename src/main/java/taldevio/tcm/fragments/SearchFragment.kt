package taldevio.tcm.fragments

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.findNavController
import com.google.android.material.chip.Chip
import taldevio.tcm.R
import taldevio.tcm.databinding.FragmentSearchBinding
import taldevio.tcm.utils.AnalyticsHelper
import taldevio.tcm.utils.Extensions
import taldevio.tcm.utils.HelperMethod
import taldevio.tcm.utils.setupActionBar

/** Fragment for handling search queries */
class SearchFragment : DiscoverFragment() {

    private lateinit var binding: FragmentSearchBinding
    /**
     * This stays empty until onViewCreated fills it, so getFilterSelections returns nothing before
     * then.
     */
    private var chipsArray = ArrayList<Chip>()
    private var searchText = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentSearchBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // Configure UI behavior for filters
            searchInputLayout.setEndIconVisible(true)
            searchInputLayout.isHintEnabled = false
            searchInputLayout.setEndIconOnClickListener {
                if (linearLayoutFilters.visibility == View.GONE) {
                    // The arrow's rotation mirrors the panel state: 180 degrees while the filters
                    // are shown, 0 while hidden. The panel's visibility decides which way to turn
                    // it.
                    it.animate().rotation(180f).start()
                    linearLayoutFilters.visibility = View.VISIBLE
                } else {
                    it.animate().rotation(0f).start()
                    linearLayoutFilters.visibility = View.GONE
                }
            }
            searchEditText.setOnEditorActionListener { _, actionId, _ ->
                // Run search if pressing search on keyboard
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    with(Extensions) { this@SearchFragment.hideKeyboard() }
                    searchButtonAction()
                    // Returning true consumes the search action, so the editor's default handling
                    // does not also run.
                    true
                } else false
            }

            // Restyle chips when filters are selected
            for (chip in listOf(sessionChip, practiceChip, interviewChip, guideChip, podcastChip,
                playerSkillChip, conditioningChip, attackingChip, defendingChip, goalkeepingChip)
            ) {
                chip.setOnClickListener { choiceChipClick(it) }
            }
            fiveYearsChip.setOnClickListener { ageGroupChipClick(it) }
            nineYearsChip.setOnClickListener { ageGroupChipClick(it) }
            thirteenYearsChip.setOnClickListener { ageGroupChipClick(it) }

            // Unchecking the other age chips in code fires these listeners, so those chips go back
            // to white. The click listener alone would only restyle the chip that was tapped.
            fiveYearsChip.setOnCheckedChangeListener { v, _ -> choiceChipClick(v) }
            nineYearsChip.setOnCheckedChangeListener { v, _ -> choiceChipClick(v) }
            thirteenYearsChip.setOnCheckedChangeListener { v, _ -> choiceChipClick(v) }

            // Save filters to later restore them
            chipsArray = arrayListOf(sessionChip, practiceChip, interviewChip, guideChip,
                podcastChip, playerSkillChip, conditioningChip, fiveYearsChip, nineYearsChip,
                thirteenYearsChip, attackingChip, defendingChip, goalkeepingChip
            )
        }
    }

    override fun onStart() {
        super.onStart()
        binding.apply {
            // Clear focus from the search field
            searchInputLayout.clearFocus()

            // Restore the text saved in onPause
            searchEditText.setText(searchText)
        }
    }

    override fun onResume() {
        super.onResume()
        setupActionBar(resources.getString(R.string.search))

        // Resume search filter
        for (chip in getFilterSelections()) {
            // The green styling is not part of a chip's checked state, so it is reapplied here to
            // every chip that is still checked.
            choiceChipClick(chip)
        }
    }

    override fun onPause() {
        super.onPause()
        // This field outlives the view, so onStart can put the text back after the view is
        // recreated.
        searchText = binding.searchEditText.text.toString()
    }

    /** Configure the state of the chip when clicked to be 'checked' or not */
    private fun choiceChipClick(view: View) {
        // This throws ClassCastException for anything that is not a Chip. Only chip listeners call
        // this method.
        view as Chip  // View is actually a Chip
        if (view.isChecked) {
            view.setChipBackgroundColorResource(R.color.colorGreen)
            view.setTextAppearanceResource(R.style.smallBodyTextWhite)
        } else {
            view.chipBackgroundColor = ColorStateList.valueOf(Color.WHITE)
            view.setTextAppearanceResource(R.style.smallBodyText)
        }
        // Theme section depends on the selected content types
        validateThemeChip()
    }

    /** Check if theme section of filters should be displayed */
    private fun validateThemeChip() {
        binding.apply {
            // The theme section appears only when practice is the sole content type checked. Any
            // other content type hides it, and so does having none checked.
            if (sessionChip.isChecked || interviewChip.isChecked || guideChip.isChecked ||
                podcastChip.isChecked || playerSkillChip.isChecked || conditioningChip.isChecked
            ) {
                themeHeader.visibility = View.GONE
                themeFilters.visibility = View.GONE
            } else if (practiceChip.isChecked) {
                themeHeader.visibility = View.VISIBLE
                themeFilters.visibility = View.VISIBLE
            } else {
                themeHeader.visibility = View.GONE
                themeFilters.visibility = View.GONE
            }
        }
    }

    /** Ensure only one chip from the age group filters can be selected */
    private fun ageGroupChipClick(view: View) {
        // A view that is none of the three age chips leaves every chip unchanged.
        view as Chip  // View is actually a Chip
        binding.apply {
            if (view == fiveYearsChip) {
                nineYearsChip.isChecked = false
                thirteenYearsChip.isChecked = false
            } else if (view == nineYearsChip) {
                fiveYearsChip.isChecked = false
                thirteenYearsChip.isChecked = false
            } else if (view == thirteenYearsChip) {
                nineYearsChip.isChecked = false
                fiveYearsChip.isChecked = false
            }
        }
    }

    /** Return which chips have their selected state set to true */
    private fun getFilterSelections(): ArrayList<Chip> {
        val filterSelections = ArrayList<Chip>()
        for (chip in chipsArray) {
            // The result keeps the order of chipsArray, not the order the chips were selected in.
            if (chip.isChecked) filterSelections.add(chip)
        }
        return filterSelections
    }

    /** Open the search results page with chosen filters */
    private fun searchButtonAction() {
        // Get all the filters to pass required ones to SearchResult fragment
        val searchQuery = binding.searchEditText.text.toString()
        val contentTypeFilters = HelperMethod.getCheckedChips(binding.contentTypeFilters)
        val ageGroupFilters = HelperMethod.getAgeGroupFilters(binding.ageGroupFilters)
        val themeFilters = // only while Practice alone is chosen, when the themes show
            if (binding.themeFilters.visibility == View.VISIBLE) HelperMethod.getThemeFilters(binding.themeFilters) else arrayListOf()
        val typeFilters =
            HelperMethod.getContentTypeFilters(contentTypeFilters)

        // Log the search event
        AnalyticsHelper.logSearch(searchQuery + typeFilters)

        // These are the chips' display labels, kept apart from the typeFilters value.
        val contentTypeChips: ArrayList<String> = arrayListOf()
        for (chip in contentTypeFilters) contentTypeChips.add(chip.text.toString())

        // Instantiate new fragment with arguments
        val searchResultFragment = SearchResult()
        val arguments = Bundle()
        arguments.putSerializable("searchTerm", searchQuery)
        arguments.putSerializable("contentTypeFilters", typeFilters)
        arguments.putSerializable("ageGroupFilters", ageGroupFilters)
        arguments.putSerializable("themeFilters", themeFilters)
        arguments.putSerializable("contentTypeChips", contentTypeChips)
        searchResultFragment.arguments = arguments
        // If the view is already gone, no navigation happens and the search is dropped silently.
        this.view?.findNavController()?.navigate(
            R.id.searchResult, arguments
        )
    }
}
