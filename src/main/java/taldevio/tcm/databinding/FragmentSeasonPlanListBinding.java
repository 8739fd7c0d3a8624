/*
 * Holds typed references to the season plan list screen: a TCMRecyclerViewEmptySupport list, a
 * ShimmerFrameLayout, and a LinearLayout with an ImageView and TextView, all under a
 * ConstraintLayout root. inflate builds fragment_season_plan_list and hands the new root to bind,
 * or a caller can bind a view it inflated itself. bind resolves the five views by id and returns
 * an instance only when each one is found; otherwise it throws, naming the first id that is
 * missing. The public fields are final and non-null for the life of the object.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import taldevio.tcm.R;
import taldevio.tcm.utils.TCMRecyclerViewEmptySupport;

public final class FragmentSeasonPlanListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout listEmptySeasonPlan;

  @NonNull
  public final TCMRecyclerViewEmptySupport seasonPlansRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerSeasonPlan;

  @NonNull
  public final TextView textEmpty;

  /**
   * Private, so bind, which checks every view first, is the only way in.
   */
  private FragmentSeasonPlanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout listEmptySeasonPlan,
      @NonNull TCMRecyclerViewEmptySupport seasonPlansRecyclerView,
      @NonNull ShimmerFrameLayout shimmerSeasonPlan, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.listEmptySeasonPlan = listEmptySeasonPlan;
    this.seasonPlansRecyclerView = seasonPlansRecyclerView;
    this.shimmerSeasonPlan = shimmerSeasonPlan;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeasonPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeasonPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done separately, so the returned
    // view is always the layout's root.
    View root = inflater.inflate(R.layout.fragment_season_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeasonPlanListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block and skips the return, leaving id set for the
    // message built after the block.
    missingId: {
      // The same id names are used in the search results binding. Lookups are limited to this
      // rootView, so the two layouts do not affect each other.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.list_empty_season_plan;
      LinearLayout listEmptySeasonPlan = ViewBindings.findChildViewById(rootView, id);
      if (listEmptySeasonPlan == null) {
        break missingId;
      }

      // A view with this id but of another class throws ClassCastException from the unchecked
      // cast, rather than taking the missing-view path.
      id = R.id.seasonPlansRecyclerView;
      TCMRecyclerViewEmptySupport seasonPlansRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (seasonPlansRecyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer_season_plan;
      ShimmerFrameLayout shimmerSeasonPlan = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSeasonPlan == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Calling bind on a different
      // root type fails here even when all five ids resolve.
      return new FragmentSeasonPlanListBinding((ConstraintLayout) rootView, imageView,
          listEmptySeasonPlan, seasonPlansRecyclerView, shimmerSeasonPlan, textEmpty);
    }
    // getResourceName turns the integer id into its full resource name, for example the entry for
    // shimmer_season_plan when that is the first view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
