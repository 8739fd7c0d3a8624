/*
 * Binds the 22 views of the fragment_settings layout to typed fields under a NestedScrollView
 * root. inflate builds the view tree from the layout and passes its root to bind. bind looks up
 * each required child by id and either constructs the binding or throws, naming the first id that
 * was not found. The lookups run in the same order as the fields, so the reported id is always the
 * earliest missing one in that sequence. A returned instance never changes, and callers read its
 * public view fields and getRoot.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import taldevio.tcm.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot with its concrete NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Every public field is a child located under the root by id and is non-null, since bind throws
   * before construction if any lookup returns null.
   */
  @NonNull
  public final TextView aboutUsTextView;

  @NonNull
  public final LinearLayout aboutUsView;

  @NonNull
  public final TextView analyticsBodyText;

  /**
   * This is the platform android.widget.Switch, so the view found under this id must be that class
   * or a subclass of it.
   */
  @NonNull
  public final Switch analyticsSwitch;

  @NonNull
  public final TextView analyticsTextView;

  @NonNull
  public final TextView appSettingsText;

  @NonNull
  public final ConstraintLayout constraintLayoutAnalytics;

  @NonNull
  public final ConstraintLayout constraintLayoutBiometrics;

  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final LinearLayout linearUpgrade;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final TextView rateAppTextView;

  @NonNull
  public final LinearLayout rateAppView;

  @NonNull
  public final Switch switchBiometrics;

  @NonNull
  public final TextView textAccountInfo;

  @NonNull
  public final TextView textAccountSection;

  @NonNull
  public final TextView textUpgrade;

  @NonNull
  public final TextView textviewBiometricsBody;

  @NonNull
  public final TextView textviewBiometricsTitle;

  /**
   * view2 is typed as a plain View, so any kind of view carrying that id satisfies the binding.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final TextView whatsNewTextView;

  @NonNull
  public final LinearLayout whatsNewView;

  /**
   * The constructor is private so that only bind, after its null checks, can create instances.
   * Most parameters share the TextView type, so swapping two arguments here or in the call from
   * bind would still compile and would silently bind the wrong views. Keep the parameter order and
   * the call's order in step.
   */
  private FragmentSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView aboutUsTextView, @NonNull LinearLayout aboutUsView,
      @NonNull TextView analyticsBodyText, @NonNull Switch analyticsSwitch,
      @NonNull TextView analyticsTextView, @NonNull TextView appSettingsText,
      @NonNull ConstraintLayout constraintLayoutAnalytics,
      @NonNull ConstraintLayout constraintLayoutBiometrics, @NonNull TextView infoTextView,
      @NonNull LinearLayout linearUpgrade, @NonNull MaterialButton logoutButton,
      @NonNull TextView rateAppTextView, @NonNull LinearLayout rateAppView,
      @NonNull Switch switchBiometrics, @NonNull TextView textAccountInfo,
      @NonNull TextView textAccountSection, @NonNull TextView textUpgrade,
      @NonNull TextView textviewBiometricsBody, @NonNull TextView textviewBiometricsTitle,
      @NonNull View view2, @NonNull TextView whatsNewTextView, @NonNull LinearLayout whatsNewView) {
    this.rootView = rootView;
    this.aboutUsTextView = aboutUsTextView;
    this.aboutUsView = aboutUsView;
    this.analyticsBodyText = analyticsBodyText;
    this.analyticsSwitch = analyticsSwitch;
    this.analyticsTextView = analyticsTextView;
    this.appSettingsText = appSettingsText;
    this.constraintLayoutAnalytics = constraintLayoutAnalytics;
    this.constraintLayoutBiometrics = constraintLayoutBiometrics;
    this.infoTextView = infoTextView;
    this.linearUpgrade = linearUpgrade;
    this.logoutButton = logoutButton;
    this.rateAppTextView = rateAppTextView;
    this.rateAppView = rateAppView;
    this.switchBiometrics = switchBiometrics;
    this.textAccountInfo = textAccountInfo;
    this.textAccountSection = textAccountSection;
    this.textUpgrade = textUpgrade;
    this.textviewBiometricsBody = textviewBiometricsBody;
    this.textviewBiometricsTitle = textviewBiometricsTitle;
    this.view2 = view2;
    this.whatsNewTextView = whatsNewTextView;
    this.whatsNewView = whatsNewView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no container layout parameters and is left for
   * the caller to attach.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater resolve the root's layout parameters against it, while
    // attaching is kept as a separate step below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // Attaching happens before bind, so the lookups run on the tree that already sits inside the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The labeled block lets any of the 22 lookups jump to the error path with id still holding
    // the failing id. After the first failure, no further views are looked up.
    missingId: {
      id = R.id.aboutUsTextView;
      TextView aboutUsTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsTextView == null) {
        break missingId;
      }

      id = R.id.aboutUsView;
      LinearLayout aboutUsView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsView == null) {
        break missingId;
      }

      id = R.id.analyticsBodyText;
      TextView analyticsBodyText = ViewBindings.findChildViewById(rootView, id);
      if (analyticsBodyText == null) {
        break missingId;
      }

      id = R.id.analyticsSwitch;
      Switch analyticsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (analyticsSwitch == null) {
        break missingId;
      }

      id = R.id.analyticsTextView;
      TextView analyticsTextView = ViewBindings.findChildViewById(rootView, id);
      if (analyticsTextView == null) {
        break missingId;
      }

      id = R.id.appSettingsText;
      TextView appSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsText == null) {
        break missingId;
      }

      // Layout ids written with underscores appear here as R constants with the same spelling,
      // while the matching local and field names are in camelCase. For example,
      // constraint_layout_analytics becomes constraintLayoutAnalytics.
      id = R.id.constraint_layout_analytics;
      ConstraintLayout constraintLayoutAnalytics = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutAnalytics == null) {
        break missingId;
      }

      id = R.id.constraint_layout_biometrics;
      ConstraintLayout constraintLayoutBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutBiometrics == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      TextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.linear_upgrade;
      LinearLayout linearUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (linearUpgrade == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.rateAppTextView;
      TextView rateAppTextView = ViewBindings.findChildViewById(rootView, id);
      if (rateAppTextView == null) {
        break missingId;
      }

      id = R.id.rateAppView;
      LinearLayout rateAppView = ViewBindings.findChildViewById(rootView, id);
      if (rateAppView == null) {
        break missingId;
      }

      id = R.id.switch_biometrics;
      Switch switchBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (switchBiometrics == null) {
        break missingId;
      }

      id = R.id.text_account_info;
      TextView textAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (textAccountInfo == null) {
        break missingId;
      }

      id = R.id.text_account_section;
      TextView textAccountSection = ViewBindings.findChildViewById(rootView, id);
      if (textAccountSection == null) {
        break missingId;
      }

      id = R.id.text_upgrade;
      TextView textUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (textUpgrade == null) {
        break missingId;
      }

      id = R.id.textview_biometrics_body;
      TextView textviewBiometricsBody = ViewBindings.findChildViewById(rootView, id);
      if (textviewBiometricsBody == null) {
        break missingId;
      }

      id = R.id.textview_biometrics_title;
      TextView textviewBiometricsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewBiometricsTitle == null) {
        break missingId;
      }

      // Because the target type is View, this lookup fails only when no view with the id exists,
      // never because of the view's class.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.whatsNewTextView;
      TextView whatsNewTextView = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewTextView == null) {
        break missingId;
      }

      id = R.id.whatsNewView;
      LinearLayout whatsNewView = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView, or a ClassCastException is
      // thrown here. The 22 arguments follow the constructor's parameter order exactly.
      return new FragmentSettingsBinding((NestedScrollView) rootView, aboutUsTextView, aboutUsView,
          analyticsBodyText, analyticsSwitch, analyticsTextView, appSettingsText,
          constraintLayoutAnalytics, constraintLayoutBiometrics, infoTextView, linearUpgrade,
          logoutButton, rateAppTextView, rateAppView, switchBiometrics, textAccountInfo,
          textAccountSection, textUpgrade, textviewBiometricsBody, textviewBiometricsTitle, view2,
          whatsNewTextView, whatsNewView);
    }
    // getResourceName converts the numeric id into its "package:id/entry" name. For example, if
    // the logout button were absent, the message would end in ":id/logoutButton" instead of
    // showing an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
