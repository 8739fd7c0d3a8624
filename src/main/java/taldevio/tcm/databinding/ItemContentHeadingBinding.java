/*
 * Binds the item_content_heading layout, whose LinearLayout root wraps one required text view,
 * content_heading. inflate builds the tree, and bind resolves the child by id or throws a
 * NullPointerException that names the missing id.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taldevio.tcm.R;

public final class ItemContentHeadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentHeading;

  /**
   * Private, so bind is the only path to an instance, and every stored reference has passed its
   * null check.
   */
  private ItemContentHeadingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentHeading) {
    this.rootView = rootView;
    this.contentHeading = contentHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to produce layout params; attaching happens afterward
   * through addView, and only when attachToParent is true.
   */
  @NonNull
  public static ItemContentHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentHeadingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content_heading;
      TextView contentHeading = ViewBindings.findChildViewById(rootView, id);
      if (contentHeading == null) {
        break missingId;
      }

      // The root cast requires rootView to be a LinearLayout; any other view type throws
      // ClassCastException here, even though the child lookup succeeded.
      return new ItemContentHeadingBinding((LinearLayout) rootView, contentHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
