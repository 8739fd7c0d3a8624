/*
 * Wraps the fragment_discover layout, whose root is a NestedScrollView, in a holder for three
 * lists with their titles, a favourites description and a shimmer view. inflate builds the tree
 * and hands its root to bind. bind finds each child by id in a fixed order and stops at the first
 * one that is absent. The private constructor sets every field once and the fields are final, so a
 * binding always points at the views of the one tree it was built from.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import taldevio.tcm.R;
import taldevio.tcm.utils.TCMRecyclerViewEmptySupport;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView favDescriptionText;

  @NonNull
  public final TextView favTitleText;

  @NonNull
  public final TCMRecyclerViewEmptySupport latestRecyclerView;

  @NonNull
  public final TextView latestTitleText;

  @NonNull
  public final TCMRecyclerViewEmptySupport recommendedRecyclerView;

  @NonNull
  public final TextView recommendedTitleText;

  @NonNull
  public final ShimmerFrameLayout shimmerDiscoverView;

  @NonNull
  public final TCMRecyclerViewEmptySupport weekFavRecyclerView;

  private FragmentDiscoverBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView favDescriptionText, @NonNull TextView favTitleText,
      @NonNull TCMRecyclerViewEmptySupport latestRecyclerView,
      @NonNull TextView latestTitleText,
      @NonNull TCMRecyclerViewEmptySupport recommendedRecyclerView,
      @NonNull TextView recommendedTitleText,
      @NonNull ShimmerFrameLayout shimmerDiscoverView,
      @NonNull TCMRecyclerViewEmptySupport weekFavRecyclerView) {
    this.rootView = rootView;
    this.favDescriptionText = favDescriptionText;
    this.favTitleText = favTitleText;
    this.latestRecyclerView = latestRecyclerView;
    this.latestTitleText = latestTitleText;
    this.recommendedRecyclerView = recommendedRecyclerView;
    this.recommendedTitleText = recommendedTitleText;
    this.shimmerDiscoverView = shimmerDiscoverView;
    this.weekFavRecyclerView = weekFavRecyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that the inflater returns the layout root, not the parent. When
    // a parent is given, it only supplies layout params at this point.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    // If parent is null while attachToParent is true, this throws NullPointerException after
    // inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its id and leaves the labeled block early. The code after the block
    // turns that id into the exception message.
    missingId: {
      TextView favDescriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.favDescriptionText);
      if (favDescriptionText == null) {
        id = R.id.favDescriptionText;
        break missingId;
      }

      TextView favTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.favTitleText);
      if (favTitleText == null) {
        id = R.id.favTitleText;
        break missingId;
      }

      // The cast assumes the view under this id is a TCMRecyclerViewEmptySupport. Any other view
      // type there raises ClassCastException instead of the missing-view error.
      TCMRecyclerViewEmptySupport latestRecyclerView = (TCMRecyclerViewEmptySupport) ViewBindings.findChildViewById(rootView, R.id.latestRecyclerView);
      if (latestRecyclerView == null) {
        id = R.id.latestRecyclerView;
        break missingId;
      }

      TextView latestTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.latestTitleText);
      if (latestTitleText == null) {
        id = R.id.latestTitleText;
        break missingId;
      }

      TCMRecyclerViewEmptySupport recommendedRecyclerView = (TCMRecyclerViewEmptySupport) ViewBindings.findChildViewById(rootView, R.id.recommendedRecyclerView);
      if (recommendedRecyclerView == null) {
        id = R.id.recommendedRecyclerView;
        break missingId;
      }

      TextView recommendedTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.recommendedTitleText);
      if (recommendedTitleText == null) {
        id = R.id.recommendedTitleText;
        break missingId;
      }

      ShimmerFrameLayout shimmerDiscoverView = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer_discover_view);
      if (shimmerDiscoverView == null) {
        id = R.id.shimmer_discover_view;
        break missingId;
      }

      TCMRecyclerViewEmptySupport weekFavRecyclerView = (TCMRecyclerViewEmptySupport) ViewBindings.findChildViewById(rootView, R.id.weekFavRecyclerView);
      if (weekFavRecyclerView == null) {
        id = R.id.weekFavRecyclerView;
        break missingId;
      }

      // Reached only when all eight lookups found a view. The root cast fails unless the layout's
      // top element is a NestedScrollView.
      return new FragmentDiscoverBinding((NestedScrollView) rootView, favDescriptionText,
          favTitleText, latestRecyclerView, latestTitleText, recommendedRecyclerView,
          recommendedTitleText, shimmerDiscoverView, weekFavRecyclerView);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the view
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
