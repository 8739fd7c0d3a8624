/*
 * Binds item_search_result, whose LinearLayout root holds two Material chips, three TextViews, two
 * ImageViews, a CardView, a ConstraintLayout and a nested LinearLayout. bind checks ten child ids
 * in a fixed order and also stores the root a second time as cardLayout, so getRoot() and
 * cardLayout return the same view. The first child not found stops the lookup, and the
 * NullPointerException names only that id.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;

import taldevio.tcm.R;

/**
 * Eleven public view fields plus the private root. The chips use the Material Components Chip
 * class, so the layout views with those ids must be Chip instances, or the typed assignment in
 * bind throws ClassCastException.
 */
public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip ageGroupChip;

  @NonNull
  public final TextView author;

  /**
   * Holds the root LinearLayout again, not a child; it is a different view from
   * linearLayoutContent, which is a separate LinearLayout found by id among the children.
   */
  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView contentSummaryText;

  @NonNull
  public final Chip contentTypeChip;

  @NonNull
  public final ImageView imageRestricted;

  @NonNull
  public final LinearLayout linearLayoutContent;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Parameter types repeat: two Chip, three TextView, two ImageView and two LinearLayout besides
   * the root. The call in bind must keep this exact order, or views land in the wrong fields
   * without a compile error.
   */
  private ItemSearchResultBinding(@NonNull LinearLayout rootView, @NonNull Chip ageGroupChip,
      @NonNull TextView author, @NonNull LinearLayout cardLayout, @NonNull CardView cardView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView contentSummaryText,
      @NonNull Chip contentTypeChip, @NonNull ImageView imageRestricted,
      @NonNull LinearLayout linearLayoutContent, @NonNull ImageView thumbnail,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.ageGroupChip = ageGroupChip;
    this.author = author;
    this.cardLayout = cardLayout;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.contentSummaryText = contentSummaryText;
    this.contentTypeChip = contentTypeChip;
    this.imageRestricted = imageRestricted;
    this.linearLayoutContent = linearLayoutContent;
    this.thumbnail = thumbnail;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ageGroupChip;
      Chip ageGroupChip = ViewBindings.findChildViewById(rootView, id);
      if (ageGroupChip == null) {
        break missingId;
      }

      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      // The root is cast rather than searched for because findChildViewById looks only among the
      // children; no null check is needed, since a cast never yields null.
      LinearLayout cardLayout = (LinearLayout) rootView;

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.contentSummaryText;
      TextView contentSummaryText = ViewBindings.findChildViewById(rootView, id);
      if (contentSummaryText == null) {
        break missingId;
      }

      id = R.id.contentTypeChip;
      Chip contentTypeChip = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeChip == null) {
        break missingId;
      }

      id = R.id.image_restricted;
      ImageView imageRestricted = ViewBindings.findChildViewById(rootView, id);
      if (imageRestricted == null) {
        break missingId;
      }

      id = R.id.linear_layout_content;
      LinearLayout linearLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutContent == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached once all ten lookups succeed; rootView is cast to LinearLayout here and again for
      // cardLayout, so both arguments are the same object.
      return new ItemSearchResultBinding((LinearLayout) rootView, ageGroupChip, author, cardLayout,
          cardView, constraintLayout, contentSummaryText, contentTypeChip, imageRestricted,
          linearLayoutContent, thumbnail, title);
    }
    // Reports only the first id in lookup order that was not found, for example
    // "taldevio.tcm:id/ageGroupChip" when that chip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown after the first failing lookup, so when several views are missing, only the earliest
    // in lookup order is named; the rest surface one at a time as each is fixed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
