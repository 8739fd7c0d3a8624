/*
 * Binds item_content_iframe, a ConstraintLayout root holding one WebView with id content_webview.
 * inflate creates the tree and bind resolves the WebView from the root's children; if it is
 * missing, a NullPointerException names its id.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taldevio.tcm.R;

public final class ItemContentIframeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stored exactly as inflated; bind applies no settings to it, so any WebView configuration is
   * left to the code that uses this field.
   */
  @NonNull
  public final WebView contentWebview;

  private ItemContentIframeBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView contentWebview) {
    this.rootView = rootView;
    this.contentWebview = contentWebview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentIframeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload reaches this method with no parent, which leaves the root detached
   * and without parent-derived layout params.
   */
  @NonNull
  public static ItemContentIframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content_iframe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentIframeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content_webview;
      WebView contentWebview = ViewBindings.findChildViewById(rootView, id);
      if (contentWebview == null) {
        break missingId;
      }

      // Unlike the LinearLayout roots used by several sibling bindings, this one is cast to
      // ConstraintLayout, so the layout's root must stay a ConstraintLayout or this cast throws.
      return new ItemContentIframeBinding((ConstraintLayout) rootView, contentWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
