/*
 * Binds item_plan_info, a ConstraintLayout root with two ImageViews and a TextView, looked up as
 * image_content_info, imageView_check and textView_description. The root is also stored in the
 * public linearLayout3 field, so getRoot() and linearLayout3 are the same object. A missing child
 * ends bind with a NullPointerException naming its id.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taldevio.tcm.R;

public final class ItemPlanInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageContentInfo;

  @NonNull
  public final ImageView imageViewCheck;

  /**
   * The same object as the private root, a ConstraintLayout set from a cast of rootView in bind
   * rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final TextView textViewDescription;

  private ItemPlanInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageContentInfo, @NonNull ImageView imageViewCheck,
      @NonNull ConstraintLayout linearLayout3, @NonNull TextView textViewDescription) {
    this.rootView = rootView;
    this.imageContentInfo = imageContentInfo;
    this.imageViewCheck = imageViewCheck;
    this.linearLayout3 = linearLayout3;
    this.textViewDescription = textViewDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_plan_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.image_content_info;
      ImageView imageContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageContentInfo == null) {
        break missingId;
      }

      id = R.id.imageView_check;
      ImageView imageViewCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCheck == null) {
        break missingId;
      }

      // Set between two lookups with no null check, since casting the root cannot give null. id
      // still holds R.id.imageView_check at this point, which has no effect because no break can
      // occur before id is reassigned.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      id = R.id.textView_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      // The first two view arguments are both ImageView; exchanging them would compile yet swap
      // imageContentInfo and imageViewCheck.
      return new ItemPlanInfoBinding((ConstraintLayout) rootView, imageContentInfo, imageViewCheck,
          linearLayout3, textViewDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
