/*
 * Binds item_content_image, a LinearLayout root with one required ImageView, content_img. bind
 * searches the root's children for that id and either returns a binding holding both views or
 * throws a NullPointerException naming the id.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taldevio.tcm.R;

public final class ItemContentImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the ImageView as found; nothing here sets its drawable, so it shows whatever the layout
   * defines until other code assigns an image.
   */
  @NonNull
  public final ImageView contentImg;

  private ItemContentImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView contentImg) {
    this.rootView = rootView;
    this.contentImg = contentImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added at the end of the parent's children through
   * addView, after inflation has used parent only for layout params.
   */
  @NonNull
  public static ItemContentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content_img;
      ImageView contentImg = ViewBindings.findChildViewById(rootView, id);
      if (contentImg == null) {
        break missingId;
      }

      // Reached only when content_img was found among the root's children.
      return new ItemContentImageBinding((LinearLayout) rootView, contentImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
