/*
 * Binds item_content_video, whose ConstraintLayout root holds a VideoView and two ImageViews. bind
 * looks up content_video_view, play_img and video_img_view in that order and fails with a
 * NullPointerException naming the first one that is absent. The root is stored twice, as the
 * private root and as the public linearLayout field, so both refer to the same view.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taldevio.tcm.R;

public final class ItemContentVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoView contentVideoView;

  /**
   * Refers to the root ConstraintLayout itself, not to a child, so getRoot() and this field always
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final ImageView videoImgView;

  private ItemContentVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoView contentVideoView, @NonNull ConstraintLayout linearLayout,
      @NonNull ImageView playImg, @NonNull ImageView videoImgView) {
    this.rootView = rootView;
    this.contentVideoView = contentVideoView;
    this.linearLayout = linearLayout;
    this.playImg = playImg;
    this.videoImgView = videoImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_content_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.content_video_view;
      VideoView contentVideoView = ViewBindings.findChildViewById(rootView, id);
      if (contentVideoView == null) {
        break missingId;
      }

      // The root is cast rather than looked up because ViewBindings.findChildViewById searches
      // only the root's children, never the root itself; the cast cannot yield null, so no check
      // follows.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.play_img;
      ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.video_img_view;
      ImageView videoImgView = ViewBindings.findChildViewById(rootView, id);
      if (videoImgView == null) {
        break missingId;
      }

      // The fourth and fifth arguments are both ImageView, so swapping playImg and videoImgView
      // would compile but bind each field to the other view.
      return new ItemContentVideoBinding((ConstraintLayout) rootView, contentVideoView,
          linearLayout, playImg, videoImgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
