/*
 * Binds an expandable list item made of a heading row with an arrow image and a body text. inflate
 * creates the view and passes its root to bind, which finds the four children by id in order and
 * throws naming the first missing one. Expand and collapse behavior is not in this class; it only
 * exposes the views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taldevio.tcm.R;

public final class ItemContentAccordionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accordionBody;

  @NonNull
  public final TextView accordionHeading;

  @NonNull
  public final LinearLayout accordionHeadingLayout;

  @NonNull
  public final ImageView arrowImgView;

  /**
   * Only bind calls this, after confirming that all four children exist.
   */
  private ItemContentAccordionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accordionBody, @NonNull TextView accordionHeading,
      @NonNull LinearLayout accordionHeadingLayout, @NonNull ImageView arrowImgView) {
    this.rootView = rootView;
    this.accordionBody = accordionBody;
    this.accordionHeading = accordionHeading;
    this.accordionHeadingLayout = accordionHeadingLayout;
    this.arrowImgView = arrowImgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentAccordionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentAccordionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item's own root; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_content_accordion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentAccordionBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so a layout missing both accordion_body and arrow_img_view is
      // reported as missing accordion_body.
      id = R.id.accordion_body;
      TextView accordionBody = ViewBindings.findChildViewById(rootView, id);
      if (accordionBody == null) {
        break missingId;
      }

      id = R.id.accordion_heading;
      TextView accordionHeading = ViewBindings.findChildViewById(rootView, id);
      if (accordionHeading == null) {
        break missingId;
      }

      id = R.id.accordion_heading_layout;
      LinearLayout accordionHeadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (accordionHeadingLayout == null) {
        break missingId;
      }

      id = R.id.arrow_img_view;
      ImageView arrowImgView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImgView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other type fails this cast with ClassCastException
      // instead of the missing-view message.
      return new ItemContentAccordionBinding((LinearLayout) rootView, accordionBody,
          accordionHeading, accordionHeadingLayout, arrowImgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, with id naming the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
