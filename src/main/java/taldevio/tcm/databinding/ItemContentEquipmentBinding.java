/*
 * Binds the item_content_equipment layout to typed fields. The inflate overloads build the view
 * tree and pass its root to bind, which looks up fourteen child views by id and hands them, with
 * the root, to the private constructor. Six image and text pairs, a LinearLayout container and one
 * more text view are resolved in a fixed order. The first one not found stops the lookup and is
 * reported by resource name in a NullPointerException. After that the binding holds only final
 * references and never searches the tree again.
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

/**
 * Holds one final reference per bound view, so callers read views as fields instead of searching
 * the tree each time; instances come only from bind, because the constructor is private.
 */
public final class ItemContentEquipmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView equipAreaImg;

  @NonNull
  public final TextView equipAreaText;

  @NonNull
  public final ImageView equipBallImg;

  @NonNull
  public final TextView equipBallText;

  @NonNull
  public final ImageView equipBibsImg;

  @NonNull
  public final TextView equipBibsText;

  @NonNull
  public final ImageView equipConesImg;

  @NonNull
  public final TextView equipConesText;

  @NonNull
  public final ImageView equipPlayerImg;

  @NonNull
  public final TextView equipPlayerText;

  @NonNull
  public final ImageView equipTimeImg;

  @NonNull
  public final TextView equipTimeText;

  @NonNull
  public final LinearLayout equipmentContent;

  @NonNull
  public final TextView equipmentTextView;

  /**
   * Stores the references without checking them, because bind has already confirmed that each one
   * is non-null before calling this.
   */
  private ItemContentEquipmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView equipAreaImg, @NonNull TextView equipAreaText,
      @NonNull ImageView equipBallImg, @NonNull TextView equipBallText,
      @NonNull ImageView equipBibsImg, @NonNull TextView equipBibsText,
      @NonNull ImageView equipConesImg, @NonNull TextView equipConesText,
      @NonNull ImageView equipPlayerImg, @NonNull TextView equipPlayerText,
      @NonNull ImageView equipTimeImg, @NonNull TextView equipTimeText,
      @NonNull LinearLayout equipmentContent, @NonNull TextView equipmentTextView) {
    this.rootView = rootView;
    this.equipAreaImg = equipAreaImg;
    this.equipAreaText = equipAreaText;
    this.equipBallImg = equipBallImg;
    this.equipBallText = equipBallText;
    this.equipBibsImg = equipBibsImg;
    this.equipBibsText = equipBibsText;
    this.equipConesImg = equipConesImg;
    this.equipConesText = equipConesText;
    this.equipPlayerImg = equipPlayerImg;
    this.equipPlayerText = equipPlayerText;
    this.equipTimeImg = equipTimeImg;
    this.equipTimeText = equipTimeText;
    this.equipmentContent = equipmentContent;
    this.equipmentTextView = equipmentTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentEquipmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater while telling it not to attach lets it build layout params that
   * match the parent's type from the root's layout attributes. The root is then added by hand, and
   * only when attachToParent is true; in both cases the returned binding wraps the new root.
   */
  @NonNull
  public static ItemContentEquipmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content_equipment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id, so a layout edit that removes one
    // of these views fails here at inflation time.
    return bind(root);
  }

  /**
   * Requires rootView to be a LinearLayout, because it is cast when the binding is built; a root
   * of another type throws ClassCastException, and only after every lookup has succeeded.
   */
  @NonNull
  public static ItemContentEquipmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup assigns id before searching, so when a break leaves this labeled block, id still
    // names the view that failed. For example, if equip_bibs_img is absent, id equals
    // R.id.equip_bibs_img and the four views already found are discarded.
    missingId: {
      id = R.id.equip_area_img;
      ImageView equipAreaImg = ViewBindings.findChildViewById(rootView, id);
      if (equipAreaImg == null) {
        break missingId;
      }

      id = R.id.equip_area_text;
      TextView equipAreaText = ViewBindings.findChildViewById(rootView, id);
      if (equipAreaText == null) {
        break missingId;
      }

      id = R.id.equip_ball_img;
      ImageView equipBallImg = ViewBindings.findChildViewById(rootView, id);
      if (equipBallImg == null) {
        break missingId;
      }

      id = R.id.equip_ball_text;
      TextView equipBallText = ViewBindings.findChildViewById(rootView, id);
      if (equipBallText == null) {
        break missingId;
      }

      id = R.id.equip_bibs_img;
      ImageView equipBibsImg = ViewBindings.findChildViewById(rootView, id);
      if (equipBibsImg == null) {
        break missingId;
      }

      id = R.id.equip_bibs_text;
      TextView equipBibsText = ViewBindings.findChildViewById(rootView, id);
      if (equipBibsText == null) {
        break missingId;
      }

      id = R.id.equip_cones_img;
      ImageView equipConesImg = ViewBindings.findChildViewById(rootView, id);
      if (equipConesImg == null) {
        break missingId;
      }

      id = R.id.equip_cones_text;
      TextView equipConesText = ViewBindings.findChildViewById(rootView, id);
      if (equipConesText == null) {
        break missingId;
      }

      id = R.id.equip_player_img;
      ImageView equipPlayerImg = ViewBindings.findChildViewById(rootView, id);
      if (equipPlayerImg == null) {
        break missingId;
      }

      id = R.id.equip_player_text;
      TextView equipPlayerText = ViewBindings.findChildViewById(rootView, id);
      if (equipPlayerText == null) {
        break missingId;
      }

      id = R.id.equip_time_img;
      ImageView equipTimeImg = ViewBindings.findChildViewById(rootView, id);
      if (equipTimeImg == null) {
        break missingId;
      }

      id = R.id.equip_time_text;
      TextView equipTimeText = ViewBindings.findChildViewById(rootView, id);
      if (equipTimeText == null) {
        break missingId;
      }

      id = R.id.equipment_content;
      LinearLayout equipmentContent = ViewBindings.findChildViewById(rootView, id);
      if (equipmentContent == null) {
        break missingId;
      }

      id = R.id.equipmentTextView;
      TextView equipmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (equipmentTextView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. Several arguments share a type,
      // so the order here must match the constructor's parameter order; a swap would compile and
      // bind fields to the wrong views.
      return new ItemContentEquipmentBinding((LinearLayout) rootView, equipAreaImg, equipAreaText,
          equipBallImg, equipBallText, equipBibsImg, equipBibsText, equipConesImg, equipConesText,
          equipPlayerImg, equipPlayerText, equipTimeImg, equipTimeText, equipmentContent,
          equipmentTextView);
    }
    // getResourceName returns the full name, for example
    // "taldevio.tcm:id/equipmentTextView", so the message names both the view and its
    // package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
