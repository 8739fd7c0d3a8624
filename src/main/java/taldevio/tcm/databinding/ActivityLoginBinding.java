/*
 * Keeps the FrameLayout root of activity_login. inflate builds the layout and passes its root to
 * bind, which casts it and stores it, and getRoot returns it. No child views are looked up, so the
 * screen finds its views by id itself.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import taldevio.tcm.R;

/**
 * Wraps activity_login: a FrameLayout root; LoginActivity looks its views up by id.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityLoginBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the inflated root on its own, so the caller
    // must attach it, for example through setContentView.
    return bind(inflater.inflate(R.layout.activity_login, null, false));
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    return new ActivityLoginBinding((FrameLayout) rootView);
  }
}
