/*
 * Binds the fragment_full_size_img layout, a LinearLayout root holding a VideoView and an
 * ImageView. inflate builds the tree and hands it to bind, which finds both views by id. If either
 * is missing, bind throws a NullPointerException naming its resource.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taldevio.tcm.R;

public final class FragmentFullSizeImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView contentVideoViewFull;

  @NonNull
  public final ImageView fullSizeImgView;

  private FragmentFullSizeImgBinding(@NonNull LinearLayout rootView,
      @NonNull VideoView contentVideoViewFull, @NonNull ImageView fullSizeImgView) {
    this.rootView = rootView;
    this.contentVideoViewFull = contentVideoViewFull;
    this.fullSizeImgView = fullSizeImgView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullSizeImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullSizeImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here so the call returns the layout root. Any attaching to parent
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_full_size_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullSizeImgBinding bind(@NonNull View rootView) {
    int id;
    // The video view is checked first, so if both ids are absent the error names
    // content_video_view_full.
    missingId: {
      VideoView contentVideoViewFull = (VideoView) ViewBindings.findChildViewById(rootView, R.id.content_video_view_full);
      if (contentVideoViewFull == null) {
        id = R.id.content_video_view_full;
        break missingId;
      }

      ImageView fullSizeImgView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fullSizeImgView);
      if (fullSizeImgView == null) {
        id = R.id.fullSizeImgView;
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's top element is a
      // LinearLayout.
      return new FragmentFullSizeImgBinding((LinearLayout) rootView, contentVideoViewFull,
          fullSizeImgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
