/*
 * Binds a plan card. bind takes a view the caller has already inflated, with a CardView root, and
 * finds the plan name and price text views inside it. There is no inflate method, so the caller
 * always supplies the tree. If either child is missing, bind throws NullPointerException with that
 * id's resource name, the same way the What's New binding does.
 */
package taldevio.tcm.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taldevio.tcm.R;

/**
 * Wraps partial_plan_view: a CardView root holding the plan's name and price.
 */
public final class PartialPlanViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textPlanName;

  @NonNull
  public final TextView textPlanPrice;

  private PartialPlanViewBinding(@NonNull CardView rootView, @NonNull TextView textPlanName,
      @NonNull TextView textPlanPrice) {
    this.rootView = rootView;
    this.textPlanName = textPlanName;
    this.textPlanPrice = textPlanPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialPlanViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_plan_name;
      TextView textPlanName = ViewBindings.findChildViewById(rootView, id);
      if (textPlanName == null) {
        break missingId;
      }

      id = R.id.text_plan_price;
      TextView textPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPlanPrice == null) {
        break missingId;
      }

      // Both lookups succeeded. The cast throws ClassCastException if the root passed in is not a
      // CardView.
      return new PartialPlanViewBinding((CardView) rootView, textPlanName, textPlanPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
