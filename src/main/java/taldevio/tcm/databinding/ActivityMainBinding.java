/*
 * Keeps the LinearLayout root of activity_main. inflate builds the layout and hands the root to
 * bind, which casts and stores it, and getRoot returns it. No child views are kept, so callers
 * look up the container and bottom bar themselves.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import taldevio.tcm.R;

/**
 * Wraps activity_main: a LinearLayout root holding the tabs' container and the bottom bar.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the view is not a LinearLayout; nothing inside the
    // view is checked.
    return new ActivityMainBinding((LinearLayout) rootView);
  }
}
