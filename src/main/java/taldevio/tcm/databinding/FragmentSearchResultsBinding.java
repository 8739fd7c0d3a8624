/*
 * Holds typed references to the views of the search results screen: a horizontal scroll strip, a
 * chip group, a TCMRecyclerViewEmptySupport list, a ShimmerFrameLayout, a load-more
 * MaterialButton, and a LinearLayout with an ImageView and TextView. The inflate methods build
 * fragment_search_results and hand its root to bind. bind resolves all eight views by id and
 * returns an instance only if each one is found; otherwise it throws and names the first id that
 * was missing. Callers then reach the views through the public fields and the ConstraintLayout
 * root through getRoot.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;

import taldevio.tcm.R;
import taldevio.tcm.utils.TCMRecyclerViewEmptySupport;

public final class FragmentSearchResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout listEmpty;

  @NonNull
  public final MaterialButton loadMoreButton;

  @NonNull
  public final TCMRecyclerViewEmptySupport recyclerView;

  @NonNull
  public final ChipGroup searchFiltersGroup;

  @NonNull
  public final ShimmerFrameLayout shimmerResultsView;

  @NonNull
  public final TextView textEmpty;

  private FragmentSearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView horizontalScroll, @NonNull ImageView imageView,
      @NonNull LinearLayout listEmpty, @NonNull MaterialButton loadMoreButton,
      @NonNull TCMRecyclerViewEmptySupport recyclerView, @NonNull ChipGroup searchFiltersGroup,
      @NonNull ShimmerFrameLayout shimmerResultsView, @NonNull TextView textEmpty) {
    this.rootView = rootView;
    this.horizontalScroll = horizontalScroll;
    this.imageView = imageView;
    this.listEmpty = listEmpty;
    this.loadMoreButton = loadMoreButton;
    this.recyclerView = recyclerView;
    this.searchFiltersGroup = searchFiltersGroup;
    this.shimmerResultsView = shimmerResultsView;
    this.textEmpty = textEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's own root, which is the
    // view bind has to search. Attachment, when requested, happens on the next line and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break from any check below jumps past the return statement to the code after the block,
    // where id still holds the failing constant.
    missingId: {
      id = R.id.horizontal_scroll;
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      // imageView and text_empty are also looked up by the season plan list binding. Each search
      // stays under its own rootView, so an id shared between layouts does not mix them up.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.list_empty;
      LinearLayout listEmpty = ViewBindings.findChildViewById(rootView, id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.load_more_button;
      MaterialButton loadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The result is assigned through an unchecked generic cast. A view with this id but a
      // different class throws ClassCastException here instead of taking the missing-view path.
      TCMRecyclerViewEmptySupport recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_filters_group;
      ChipGroup searchFiltersGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchFiltersGroup == null) {
        break missingId;
      }

      id = R.id.shimmer_results_view;
      ShimmerFrameLayout shimmerResultsView = ViewBindings.findChildViewById(rootView, id);
      if (shimmerResultsView == null) {
        break missingId;
      }

      id = R.id.text_empty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // Reached only when all eight locals are non-null. The cast requires the layout's root to be
      // a ConstraintLayout.
      return new FragmentSearchResultsBinding((ConstraintLayout) rootView, horizontalScroll,
          imageView, listEmpty, loadMoreButton, recyclerView, searchFiltersGroup,
          shimmerResultsView, textEmpty);
    }
    // Turns the last id tried into its resource name for the message. For example, if
    // load_more_button were absent, the three earlier lookups succeed and this line receives
    // R.id.load_more_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
