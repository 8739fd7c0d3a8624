/*
 * Binds the fragment_content layout to typed fields. The inflate methods build the view tree and
 * pass its root to bind. bind finds the recycler and the ad container by id below the root, casts
 * the root to ConstraintLayout and returns a holder whose fields never change. A missing id makes
 * bind throw a NullPointerException naming that resource.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taldevio.tcm.R;

public final class FragmentContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final LinearLayout linearLayoutAd;

  private FragmentContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contentRecycler, @NonNull LinearLayout linearLayoutAd) {
    this.rootView = rootView;
    this.contentRecycler = contentRecycler;
    this.linearLayoutAd = linearLayoutAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Inflating with attach set would return the parent
    // rather than the layout root, and bind needs the layout root. Attaching happens separately,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup stores its id and breaks out of this labeled block. Checks run in field
    // order, so only the first missing id is reported.
    missingId: {
      RecyclerView contentRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.contentRecycler);
      if (contentRecycler == null) {
        id = R.id.contentRecycler;
        break missingId;
      }

      LinearLayout linearLayoutAd = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linear_layout_ad);
      if (linearLayoutAd == null) {
        id = R.id.linear_layout_ad;
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new FragmentContentBinding((ConstraintLayout) rootView, contentRecycler,
          linearLayoutAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
