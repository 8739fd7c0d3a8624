/*
 * Binds item_content_text, a LinearLayout root containing one required TextView with id
 * content_textView. inflate creates the tree and bind finds the child and builds the binding; an
 * absent child produces a NullPointerException carrying the id's resource name.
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

public final class ItemContentTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and resolved once in bind, so if the view is later replaced in the tree, this field
   * still refers to the original TextView.
   */
  @NonNull
  public final TextView contentTextView;

  private ItemContentTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent and no attaching, so the caller must add the
   * returned root to a container itself.
   */
  @NonNull
  public static ItemContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content_textView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      return new ItemContentTextBinding((LinearLayout) rootView, contentTextView);
    }
    // Reached only through the break, when content_textView is absent; getResourceName turns the
    // integer id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
