/*
 * Binds the fragment_favourites layout, whose root is a SwipeRefreshLayout. Inside are the
 * favourites list, an empty-state group with an image and text, a shimmer view and a
 * ConstraintLayout. inflate produces the tree, and bind checks six ids below the root in order,
 * throwing NullPointerException with the name of the first one that is absent. The swipe container
 * is never looked up: it is the root itself, so swipeContainer and getRoot() return the same
 * object.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import taldevio.tcm.R;
import taldevio.tcm.utils.TCMRecyclerViewEmptySupport;

public final class FragmentFavouritesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout favEmptyLayout;

  @NonNull
  public final ImageView favImageView;

  @NonNull
  public final TCMRecyclerViewEmptySupport favRecyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerFavouritesView;

  /**
   * Holds the same instance as rootView. It is set by casting the root rather than by lookup,
   * because findChildViewById only searches below the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textEmpty;

  private FragmentFavouritesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout favEmptyLayout,
      @NonNull ImageView favImageView, @NonNull TCMRecyclerViewEmptySupport favRecyclerView,
      @NonNull ShimmerFrameLayout shimmerFavouritesView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.favEmptyLayout = favEmptyLayout;
    this.favImageView = favImageView;
    this.favRecyclerView = favRecyclerView;
    this.shimmerFavouritesView = shimmerFavouritesView;
    this.swipeContainer = swipeContainer;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the layout root itself, which bind
    // requires.
    View root = inflater.inflate(R.layout.fragment_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavouritesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first missing id breaks out of the block, and its name goes
    // into the exception.
    missingId: {
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
      if (constraintLayout == null) {
        id = R.id.constraintLayout;
        break missingId;
      }

      LinearLayout favEmptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.favEmptyLayout);
      if (favEmptyLayout == null) {
        id = R.id.favEmptyLayout;
        break missingId;
      }

      ImageView favImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.favImageView);
      if (favImageView == null) {
        id = R.id.favImageView;
        break missingId;
      }

      TCMRecyclerViewEmptySupport favRecyclerView = (TCMRecyclerViewEmptySupport) ViewBindings.findChildViewById(rootView, R.id.favRecyclerView);
      if (favRecyclerView == null) {
        id = R.id.favRecyclerView;
        break missingId;
      }

      ShimmerFrameLayout shimmerFavouritesView = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer_favourites_view);
      if (shimmerFavouritesView == null) {
        id = R.id.shimmer_favourites_view;
        break missingId;
      }

      // This cast runs before the text_empty lookup. A root of the wrong type therefore throws
      // ClassCastException even if text_empty is also absent.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      TextView textEmpty = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_empty);
      if (textEmpty == null) {
        id = R.id.text_empty;
        break missingId;
      }

      // rootView is cast a second time here, and both casts yield the reference already held in
      // swipeContainer.
      return new FragmentFavouritesBinding((SwipeRefreshLayout) rootView, constraintLayout,
          favEmptyLayout, favImageView, favRecyclerView, shimmerFavouritesView, swipeContainer,
          textEmpty);
    }
    // Only reached through a break. At that point id holds the first resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
