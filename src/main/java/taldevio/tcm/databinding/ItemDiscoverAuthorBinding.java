/*
 * Binds item_discover_author, a CardView root holding a circular image view and three TextViews
 * for the author name, summary and title ids. bind resolves them in that order, image first, and
 * stops at the first missing one with a NullPointerException naming it. The image view's type
 * comes from the de.hdodenhof circleimageview library, so the view with that id must be of that
 * class, or the typed assignment throws ClassCastException.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import taldevio.tcm.R;

/**
 * The three TextView fields share one type, so any of them can be passed where another is expected
 * without a compile error; only the constructor's argument order keeps them apart.
 */
public final class ItemDiscoverAuthorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView authorImageView;

  @NonNull
  public final TextView authorNameTextView;

  @NonNull
  public final TextView authorSummaryTextView;

  @NonNull
  public final TextView authorTitleTextView;

  private ItemDiscoverAuthorBinding(@NonNull CardView rootView,
      @NonNull CircleImageView authorImageView, @NonNull TextView authorNameTextView,
      @NonNull TextView authorSummaryTextView, @NonNull TextView authorTitleTextView) {
    this.rootView = rootView;
    this.authorImageView = authorImageView;
    this.authorNameTextView = authorNameTextView;
    this.authorSummaryTextView = authorSummaryTextView;
    this.authorTitleTextView = authorTitleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoverAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoverAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_discover_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoverAuthorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.authorImageView;
      CircleImageView authorImageView = ViewBindings.findChildViewById(rootView, id);
      if (authorImageView == null) {
        break missingId;
      }

      id = R.id.authorNameTextView;
      TextView authorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTextView == null) {
        break missingId;
      }

      id = R.id.authorSummaryTextView;
      TextView authorSummaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorSummaryTextView == null) {
        break missingId;
      }

      id = R.id.authorTitleTextView;
      TextView authorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorTitleTextView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which lists the text views as name,
      // summary, title; a root that is not a CardView throws ClassCastException at this cast.
      return new ItemDiscoverAuthorBinding((CardView) rootView, authorImageView, authorNameTextView,
          authorSummaryTextView, authorTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
