/*
 * Binds the views of the fragment_session layout to typed fields. inflate builds the view tree
 * from the layout and passes its root to bind. bind looks up each required child by id, in field
 * order, and either builds the binding or throws an exception naming the first id it could not
 * find. A returned instance never changes, and callers read its public view fields and getRoot.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;

import taldevio.tcm.R;

public final class FragmentSessionBinding implements ViewBinding {
  /**
   * The top of the inflated tree, exposed through getRoot with its concrete CoordinatorLayout
   * type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field holds a child found under the root by its id, and none can be null, because
   * bind refuses to construct the object when any lookup fails.
   */
  @NonNull
  public final AppBarLayout barLayout;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Chip sessionAgeGroupChip;

  @NonNull
  public final TextView sessionAuthor;

  @NonNull
  public final Chip sessionContentTypeChip;

  @NonNull
  public final CardView sessionHeaderCardView;

  @NonNull
  public final RecyclerView sessionRecyclerView;

  @NonNull
  public final TextView sessionTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument.
   */
  private FragmentSessionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout barLayout, @NonNull ConstraintLayout constraintLayout,
      @NonNull Chip sessionAgeGroupChip, @NonNull TextView sessionAuthor,
      @NonNull Chip sessionContentTypeChip, @NonNull CardView sessionHeaderCardView,
      @NonNull RecyclerView sessionRecyclerView, @NonNull TextView sessionTitle) {
    this.rootView = rootView;
    this.barLayout = barLayout;
    this.constraintLayout = constraintLayout;
    this.sessionAgeGroupChip = sessionAgeGroupChip;
    this.sessionAuthor = sessionAuthor;
    this.sessionContentTypeChip = sessionContentTypeChip;
    this.sessionHeaderCardView = sessionHeaderCardView;
    this.sessionRecyclerView = sessionRecyclerView;
    this.sessionTitle = sessionTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays detached until
   * the caller attaches it.
   */
  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater resolve the root's layout parameters against it.
    // Attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the failing id.
    // Only a complete set of views reaches the return.
    missingId: {
      id = R.id.barLayout;
      AppBarLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.session_ageGroupChip;
      Chip sessionAgeGroupChip = ViewBindings.findChildViewById(rootView, id);
      if (sessionAgeGroupChip == null) {
        break missingId;
      }

      id = R.id.session_author;
      TextView sessionAuthor = ViewBindings.findChildViewById(rootView, id);
      if (sessionAuthor == null) {
        break missingId;
      }

      id = R.id.session_contentTypeChip;
      Chip sessionContentTypeChip = ViewBindings.findChildViewById(rootView, id);
      if (sessionContentTypeChip == null) {
        break missingId;
      }

      id = R.id.session_header_cardView;
      CardView sessionHeaderCardView = ViewBindings.findChildViewById(rootView, id);
      if (sessionHeaderCardView == null) {
        break missingId;
      }

      id = R.id.session_recyclerView;
      RecyclerView sessionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sessionRecyclerView == null) {
        break missingId;
      }

      id = R.id.session_title;
      TextView sessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout. Any other root type fails
      // here with a ClassCastException.
      return new FragmentSessionBinding((CoordinatorLayout) rootView, barLayout, constraintLayout,
          sessionAgeGroupChip, sessionAuthor, sessionContentTypeChip, sessionHeaderCardView,
          sessionRecyclerView, sessionTitle);
    }
    // getResourceName turns the numeric id into its "package:id/entry" form, so a missing title is
    // reported as ending in ":id/session_title" rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
