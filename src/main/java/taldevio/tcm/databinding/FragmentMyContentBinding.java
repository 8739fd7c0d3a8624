/*
 * Binds the fragment_my_content layout, a ConstraintLayout root holding a filter TabLayout, five
 * TabItems, a list, a shimmer view and an empty-state group with an image and text. Construction
 * goes from inflate to bind to the private constructor. bind resolves eleven ids below the root in
 * declaration order and stops at the first missing one, throwing a NullPointerException with its
 * resource name. Every field is final and non-null once constructed, so callers can use the fields
 * without null checks for the life of the binding.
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
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import taldevio.tcm.R;
import taldevio.tcm.utils.TCMRecyclerViewEmptySupport;

public final class FragmentMyContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyViewMyContent;

  @NonNull
  public final ImageView imageViewMyContent;

  @NonNull
  public final TCMRecyclerViewEmptySupport recyclerViewMyContent;

  @NonNull
  public final ShimmerFrameLayout shimmerViewMyContent;

  @NonNull
  public final TabItem tabItemAllContent;

  @NonNull
  public final TabItem tabItemDiagramContent;

  @NonNull
  public final TabItem tabItemDocumentContent;

  @NonNull
  public final TabItem tabItemPracticeContent;

  @NonNull
  public final TabItem tabItemSessionContent;

  @NonNull
  public final TabLayout tabLayoutFilters;

  @NonNull
  public final TextView textEmptyMyContent;

  private FragmentMyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyViewMyContent, @NonNull ImageView imageViewMyContent,
      @NonNull TCMRecyclerViewEmptySupport recyclerViewMyContent,
      @NonNull ShimmerFrameLayout shimmerViewMyContent, @NonNull TabItem tabItemAllContent,
      @NonNull TabItem tabItemDiagramContent, @NonNull TabItem tabItemDocumentContent,
      @NonNull TabItem tabItemPracticeContent, @NonNull TabItem tabItemSessionContent,
      @NonNull TabLayout tabLayoutFilters, @NonNull TextView textEmptyMyContent) {
    this.rootView = rootView;
    this.emptyViewMyContent = emptyViewMyContent;
    this.imageViewMyContent = imageViewMyContent;
    this.recyclerViewMyContent = recyclerViewMyContent;
    this.shimmerViewMyContent = shimmerViewMyContent;
    this.tabItemAllContent = tabItemAllContent;
    this.tabItemDiagramContent = tabItemDiagramContent;
    this.tabItemDocumentContent = tabItemDocumentContent;
    this.tabItemPracticeContent = tabItemPracticeContent;
    this.tabItemSessionContent = tabItemSessionContent;
    this.tabLayoutFilters = tabLayoutFilters;
    this.textEmptyMyContent = textEmptyMyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root comes back unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_my_content, parent, false);
    // parent must be non-null on this path, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyContentBinding bind(@NonNull View rootView) {
    int id;
    // Each null result stores its id and breaks out of this block. The lines after the block build
    // the error from that id.
    missingId: {
      LinearLayout emptyViewMyContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.empty_view_my_content);
      if (emptyViewMyContent == null) {
        id = R.id.empty_view_my_content;
        break missingId;
      }

      ImageView imageViewMyContent = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_view_my_content);
      if (imageViewMyContent == null) {
        id = R.id.image_view_my_content;
        break missingId;
      }

      TCMRecyclerViewEmptySupport recyclerViewMyContent = (TCMRecyclerViewEmptySupport) ViewBindings.findChildViewById(rootView, R.id.recycler_view_my_content);
      if (recyclerViewMyContent == null) {
        id = R.id.recycler_view_my_content;
        break missingId;
      }

      ShimmerFrameLayout shimmerViewMyContent = (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, R.id.shimmer_view_my_content);
      if (shimmerViewMyContent == null) {
        id = R.id.shimmer_view_my_content;
        break missingId;
      }

      // The five tab ids are checked as a run: all, diagram, document, practice, then session. If
      // several are absent, the earliest in that run is reported.
      TabItem tabItemAllContent = (TabItem) ViewBindings.findChildViewById(rootView, R.id.tab_item_all_content);
      if (tabItemAllContent == null) {
        id = R.id.tab_item_all_content;
        break missingId;
      }

      TabItem tabItemDiagramContent = (TabItem) ViewBindings.findChildViewById(rootView, R.id.tab_item_diagram_content);
      if (tabItemDiagramContent == null) {
        id = R.id.tab_item_diagram_content;
        break missingId;
      }

      TabItem tabItemDocumentContent = (TabItem) ViewBindings.findChildViewById(rootView, R.id.tab_item_document_content);
      if (tabItemDocumentContent == null) {
        id = R.id.tab_item_document_content;
        break missingId;
      }

      TabItem tabItemPracticeContent = (TabItem) ViewBindings.findChildViewById(rootView, R.id.tab_item_practice_content);
      if (tabItemPracticeContent == null) {
        id = R.id.tab_item_practice_content;
        break missingId;
      }

      TabItem tabItemSessionContent = (TabItem) ViewBindings.findChildViewById(rootView, R.id.tab_item_session_content);
      if (tabItemSessionContent == null) {
        id = R.id.tab_item_session_content;
        break missingId;
      }

      // The TabLayout is looked up after its tab items, so a missing tab id is reported before a
      // missing tabLayout_filters.
      TabLayout tabLayoutFilters = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayout_filters);
      if (tabLayoutFilters == null) {
        id = R.id.tabLayout_filters;
        break missingId;
      }

      TextView textEmptyMyContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_empty_my_content);
      if (textEmptyMyContent == null) {
        id = R.id.text_empty_my_content;
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new FragmentMyContentBinding((ConstraintLayout) rootView, emptyViewMyContent,
          imageViewMyContent, recyclerViewMyContent, shimmerViewMyContent, tabItemAllContent,
          tabItemDiagramContent, tabItemDocumentContent, tabItemPracticeContent,
          tabItemSessionContent, tabLayoutFilters, textEmptyMyContent);
    }
    // getResourceName converts the numeric id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
