/*
 * Binds the What's New layout. inflate builds activity_whatsnew and hands its root to bind, which
 * finds the close button, icon, title and description by id. It stores them with the LinearLayout
 * root in final fields, so callers reach each view straight from the binding. The binding is built
 * only when all four views are found; otherwise bind throws.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taldevio.tcm.R;

/**
 * Wraps activity_whatsnew: a LinearLayout root with the icon, title, description and close button.
 */
public final class ActivityWhatsnewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView whatsNewDescription;

  @NonNull
  public final TextView whatsNewTitle;

  private ActivityWhatsnewBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull ImageView iconImage, @NonNull TextView whatsNewDescription,
      @NonNull TextView whatsNewTitle) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.iconImage = iconImage;
    this.whatsNewDescription = whatsNewDescription;
    this.whatsNewTitle = whatsNewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhatsnewBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_whatsnew, null, false));
  }

  @NonNull
  public static ActivityWhatsnewBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id just looked up, so it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block to the one shared error path below. The
    // return inside the block is reached only when all four lookups succeed.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.whatsNewDescription;
      TextView whatsNewDescription = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewDescription == null) {
        break missingId;
      }

      id = R.id.whatsNewTitle;
      TextView whatsNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewTitle == null) {
        break missingId;
      }

      return new ActivityWhatsnewBinding((LinearLayout) rootView, closeButton, iconImage,
          whatsNewDescription, whatsNewTitle);
    }
    // Turns the numeric id into its resource name, so the exception message names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
