/*
 * Holds typed references to the views of the search screen: a scrolling root containing a text
 * input, three chip groups with their headers, and the chips inside them. An instance comes from
 * one of the inflate methods or from calling bind directly on a view that is already inflated. The
 * inflate methods build the fragment_search layout and pass its root to bind. bind looks up every
 * required view by id, in a fixed order, and either builds the object from all of them or throws.
 * Once an instance exists, each public field points at a view inside that one tree, and the object
 * holds no other state.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import taldevio.tcm.R;

public final class FragmentSearchBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. Its static type comes from the cast in bind, not from a check.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field below is assigned once, in the constructor, from a view that bind found
   * under the same root.
   */
  @NonNull
  public final ChipGroup ageGroupFilters;

  @NonNull
  public final TextView ageGroupHeader;

  @NonNull
  public final Chip attackingChip;

  @NonNull
  public final Chip conditioningChip;

  @NonNull
  public final ChipGroup contentTypeFilters;

  @NonNull
  public final TextView contentTypeHeader;

  @NonNull
  public final Chip defendingChip;

  @NonNull
  public final Chip fiveYearsChip;

  @NonNull
  public final Chip goalkeepingChip;

  @NonNull
  public final Chip guideChip;

  @NonNull
  public final Chip interviewChip;

  @NonNull
  public final LinearLayout linearLayoutFilters;

  @NonNull
  public final Chip nineYearsChip;

  @NonNull
  public final Chip playerSkillChip;

  @NonNull
  public final Chip podcastChip;

  @NonNull
  public final Chip practiceChip;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final Chip sessionChip;

  @NonNull
  public final ChipGroup themeFilters;

  @NonNull
  public final TextView themeHeader;

  @NonNull
  public final Chip thirteenYearsChip;

  /**
   * The constructor is private, so bind is the only way to create an instance. bind calls it only
   * after every lookup has returned a view, which is what keeps the non-null annotations on the
   * fields true.
   */
  private FragmentSearchBinding(@NonNull NestedScrollView rootView,
      @NonNull ChipGroup ageGroupFilters, @NonNull TextView ageGroupHeader,
      @NonNull Chip attackingChip, @NonNull Chip conditioningChip,
      @NonNull ChipGroup contentTypeFilters, @NonNull TextView contentTypeHeader,
      @NonNull Chip defendingChip, @NonNull Chip fiveYearsChip, @NonNull Chip goalkeepingChip,
      @NonNull Chip guideChip, @NonNull Chip interviewChip,
      @NonNull LinearLayout linearLayoutFilters, @NonNull Chip nineYearsChip,
      @NonNull Chip playerSkillChip, @NonNull Chip podcastChip, @NonNull Chip practiceChip,
      @NonNull TextInputEditText searchEditText, @NonNull TextInputLayout searchInputLayout,
      @NonNull Chip sessionChip, @NonNull ChipGroup themeFilters, @NonNull TextView themeHeader,
      @NonNull Chip thirteenYearsChip) {
    this.rootView = rootView;
    this.ageGroupFilters = ageGroupFilters;
    this.ageGroupHeader = ageGroupHeader;
    this.attackingChip = attackingChip;
    this.conditioningChip = conditioningChip;
    this.contentTypeFilters = contentTypeFilters;
    this.contentTypeHeader = contentTypeHeader;
    this.defendingChip = defendingChip;
    this.fiveYearsChip = fiveYearsChip;
    this.goalkeepingChip = goalkeepingChip;
    this.guideChip = guideChip;
    this.interviewChip = interviewChip;
    this.linearLayoutFilters = linearLayoutFilters;
    this.nineYearsChip = nineYearsChip;
    this.playerSkillChip = playerSkillChip;
    this.podcastChip = podcastChip;
    this.practiceChip = practiceChip;
    this.searchEditText = searchEditText;
    this.searchInputLayout = searchInputLayout;
    this.sessionChip = sessionChip;
    this.themeFilters = themeFilters;
    this.themeHeader = themeHeader;
    this.thirteenYearsChip = thirteenYearsChip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_ attributes are not turned into layout
    // params. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attachToParent is true. With true, the inflater would
    // return the parent instead of the new root, and bind would search the wrong view. Passing
    // parent still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here. The
    // view is added before bind runs, so if bind then throws, the new view remains attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A labeled block. Each failed lookup breaks out of it, which skips the constructor call and
    // leaves id holding the id that failed. When every lookup succeeds, the return inside the
    // block exits the method and the code after the block never runs.
    missingId: {
      // Lookups stop at the first miss, so only one absent view is ever reported. For example, if
      // both attacking_chip and theme_header were absent, the message would name attacking_chip,
      // because it is tried earlier.
      id = R.id.age_group_filters;
      ChipGroup ageGroupFilters = ViewBindings.findChildViewById(rootView, id);
      if (ageGroupFilters == null) {
        break missingId;
      }

      id = R.id.age_group_header;
      TextView ageGroupHeader = ViewBindings.findChildViewById(rootView, id);
      if (ageGroupHeader == null) {
        break missingId;
      }

      id = R.id.attacking_chip;
      Chip attackingChip = ViewBindings.findChildViewById(rootView, id);
      if (attackingChip == null) {
        break missingId;
      }

      id = R.id.conditioning_chip;
      Chip conditioningChip = ViewBindings.findChildViewById(rootView, id);
      if (conditioningChip == null) {
        break missingId;
      }

      id = R.id.content_type_filters;
      ChipGroup contentTypeFilters = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeFilters == null) {
        break missingId;
      }

      id = R.id.content_type_header;
      TextView contentTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeHeader == null) {
        break missingId;
      }

      id = R.id.defending_chip;
      Chip defendingChip = ViewBindings.findChildViewById(rootView, id);
      if (defendingChip == null) {
        break missingId;
      }

      id = R.id.five_years_chip;
      Chip fiveYearsChip = ViewBindings.findChildViewById(rootView, id);
      if (fiveYearsChip == null) {
        break missingId;
      }

      id = R.id.goalkeeping_chip;
      Chip goalkeepingChip = ViewBindings.findChildViewById(rootView, id);
      if (goalkeepingChip == null) {
        break missingId;
      }

      id = R.id.guide_chip;
      Chip guideChip = ViewBindings.findChildViewById(rootView, id);
      if (guideChip == null) {
        break missingId;
      }

      id = R.id.interview_chip;
      Chip interviewChip = ViewBindings.findChildViewById(rootView, id);
      if (interviewChip == null) {
        break missingId;
      }

      id = R.id.linear_layout_filters;
      LinearLayout linearLayoutFilters = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFilters == null) {
        break missingId;
      }

      id = R.id.nine_years_chip;
      Chip nineYearsChip = ViewBindings.findChildViewById(rootView, id);
      if (nineYearsChip == null) {
        break missingId;
      }

      id = R.id.player_skill_chip;
      Chip playerSkillChip = ViewBindings.findChildViewById(rootView, id);
      if (playerSkillChip == null) {
        break missingId;
      }

      id = R.id.podcast_chip;
      Chip podcastChip = ViewBindings.findChildViewById(rootView, id);
      if (podcastChip == null) {
        break missingId;
      }

      id = R.id.practice_chip;
      Chip practiceChip = ViewBindings.findChildViewById(rootView, id);
      if (practiceChip == null) {
        break missingId;
      }

      // These two R.id names are camelCase, unlike the snake_case ones around them. The lookup
      // only needs the constant to match the id in the layout.
      id = R.id.searchEditText;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.session_chip;
      Chip sessionChip = ViewBindings.findChildViewById(rootView, id);
      if (sessionChip == null) {
        break missingId;
      }

      id = R.id.theme_filters;
      ChipGroup themeFilters = ViewBindings.findChildViewById(rootView, id);
      if (themeFilters == null) {
        break missingId;
      }

      id = R.id.theme_header;
      TextView themeHeader = ViewBindings.findChildViewById(rootView, id);
      if (themeHeader == null) {
        break missingId;
      }

      // Last lookup. Once this check passes, every local above is non-null.
      id = R.id.thirteen_years_chip;
      Chip thirteenYearsChip = ViewBindings.findChildViewById(rootView, id);
      if (thirteenYearsChip == null) {
        break missingId;
      }

      // The cast assumes the root element is a NestedScrollView. bind on any other kind of view
      // that contains all these ids gets past every lookup and then throws ClassCastException
      // here.
      return new FragmentSearchBinding((NestedScrollView) rootView, ageGroupFilters, ageGroupHeader,
          attackingChip, conditioningChip, contentTypeFilters, contentTypeHeader, defendingChip,
          fiveYearsChip, goalkeepingChip, guideChip, interviewChip, linearLayoutFilters,
          nineYearsChip, playerSkillChip, podcastChip, practiceChip, searchEditText,
          searchInputLayout, sessionChip, themeFilters, themeHeader, thirteenYearsChip);
    }
    // getResourceName gives the full package, type and entry name of the id, so the message names
    // the view rather than showing a bare integer. It throws Resources.NotFoundException if the id
    // is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return type true on every path that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
