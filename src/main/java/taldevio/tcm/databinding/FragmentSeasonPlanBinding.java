/*
 * Holds typed references to the season plan screen: two ToggleButtons, a FrameLayout, a
 * LinearLayout and a TCMRecyclerViewEmptySupport list under a ConstraintLayout root. The inflate
 * methods build fragment_season_plan and pass its root to bind. bind looks up the five views by
 * id, in declaration order, and builds the object only if every one is present; otherwise it
 * throws. After construction the fields never change, and getRoot returns the root that bind was
 * given.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taldevio.tcm.R;
import taldevio.tcm.utils.TCMRecyclerViewEmptySupport;

public final class FragmentSeasonPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ToggleButton nextSessionButton;

  @NonNull
  public final FrameLayout nextSessionFrameLayout;

  @NonNull
  public final ToggleButton upcomingSessionButton;

  @NonNull
  public final TCMRecyclerViewEmptySupport upcomingSessionsRecyclerV;

  /**
   * Private, so bind is the only way to create an instance, and it supplies every view only after
   * checking that each one is non-null.
   */
  private FragmentSeasonPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull ToggleButton nextSessionButton,
      @NonNull FrameLayout nextSessionFrameLayout, @NonNull ToggleButton upcomingSessionButton,
      @NonNull TCMRecyclerViewEmptySupport upcomingSessionsRecyclerV) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.nextSessionButton = nextSessionButton;
    this.nextSessionFrameLayout = nextSessionFrameLayout;
    this.upcomingSessionButton = upcomingSessionButton;
    this.upcomingSessionsRecyclerV = upcomingSessionsRecyclerV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeasonPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeasonPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's root itself, so bind searches
    // the correct view. With attachToParent true, a null parent throws on the next line.
    View root = inflater.inflate(R.layout.fragment_season_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeasonPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets every failed lookup share a single throw after the block, with id
    // already set to the id that failed.
    missingId: {
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.nextSessionButton;
      ToggleButton nextSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (nextSessionButton == null) {
        break missingId;
      }

      id = R.id.nextSessionFrameLayout;
      FrameLayout nextSessionFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextSessionFrameLayout == null) {
        break missingId;
      }

      id = R.id.upcomingSessionButton;
      ToggleButton upcomingSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (upcomingSessionButton == null) {
        break missingId;
      }

      // findChildViewById casts its result without checking the class. A view with this id that is
      // not a TCMRecyclerViewEmptySupport throws ClassCastException here, not the missing-view
      // exception.
      id = R.id.upcomingSessionsRecyclerV;
      TCMRecyclerViewEmptySupport upcomingSessionsRecyclerV = ViewBindings.findChildViewById(rootView, id);
      if (upcomingSessionsRecyclerV == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws if the root element is not a
      // ConstraintLayout.
      return new FragmentSeasonPlanBinding((ConstraintLayout) rootView, linearLayout2,
          nextSessionButton, nextSessionFrameLayout, upcomingSessionButton,
          upcomingSessionsRecyclerV);
    }
    // Only the first missing view is named. For example, if nextSessionButton and
    // upcomingSessionButton were both absent, the loop stops at nextSessionButton, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
