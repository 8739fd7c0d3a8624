/*
 * Binds the sign-up confirmation layout, which has a sign-up button, newsletter and terms
 * checkboxes, and text views showing the entered email, full name, phone and role. The inflate
 * overloads create the view tree and hand its root to bind. bind looks up each child by id in a
 * fixed order, stops at the first one missing and throws naming it; otherwise it builds the
 * binding through the private constructor with every reference non-null.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import taldevio.tcm.R;

/**
 * All references are final and set once by bind, so one instance stays tied to a single inflated
 * view tree.
 */
public final class FragmentSignUpConfirmationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonSignUp;

  @NonNull
  public final CheckBox checkNewsletter;

  @NonNull
  public final CheckBox checkTerms;

  @NonNull
  public final LinearLayout linearAccDetails;

  @NonNull
  public final LinearLayout linearReview;

  /**
   * Filled from the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView textAccDetails;

  @NonNull
  public final TextView textReviewTerms;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewFullName;

  @NonNull
  public final TextView textViewPhone;

  @NonNull
  public final TextView textViewRole;

  /**
   * Invoked only after every lookup in bind has succeeded.
   */
  private FragmentSignUpConfirmationBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonSignUp, @NonNull CheckBox checkNewsletter,
      @NonNull CheckBox checkTerms, @NonNull LinearLayout linearAccDetails,
      @NonNull LinearLayout linearReview, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView textAccDetails, @NonNull TextView textReviewTerms,
      @NonNull TextView textViewEmail, @NonNull TextView textViewFullName,
      @NonNull TextView textViewPhone, @NonNull TextView textViewRole) {
    this.rootView = rootView;
    this.buttonSignUp = buttonSignUp;
    this.checkNewsletter = checkNewsletter;
    this.checkTerms = checkTerms;
    this.linearAccDetails = linearAccDetails;
    this.linearReview = linearReview;
    this.nestedScrollView = nestedScrollView;
    this.textAccDetails = textAccDetails;
    this.textReviewTerms = textReviewTerms;
    this.textViewEmail = textViewEmail;
    this.textViewFullName = textViewFullName;
    this.textViewPhone = textViewPhone;
    this.textViewRole = textViewRole;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so that the inflated root, not parent, is what bind receives; attaching
   * afterwards requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentSignUpConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id the exception names; with both check_terms and
      // text_view_role missing, check_terms is reported.
      id = R.id.button_sign_up;
      MaterialButton buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.check_newsletter;
      CheckBox checkNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (checkNewsletter == null) {
        break missingId;
      }

      id = R.id.check_terms;
      CheckBox checkTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkTerms == null) {
        break missingId;
      }

      id = R.id.linear_acc_details;
      LinearLayout linearAccDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearAccDetails == null) {
        break missingId;
      }

      id = R.id.linear_review;
      LinearLayout linearReview = ViewBindings.findChildViewById(rootView, id);
      if (linearReview == null) {
        break missingId;
      }

      // Cast instead of looked up, because findChildViewById does not match rootView itself; a
      // non-NestedScrollView root fails here with ClassCastException.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.text_acc_details;
      TextView textAccDetails = ViewBindings.findChildViewById(rootView, id);
      if (textAccDetails == null) {
        break missingId;
      }

      id = R.id.text_review_terms;
      TextView textReviewTerms = ViewBindings.findChildViewById(rootView, id);
      if (textReviewTerms == null) {
        break missingId;
      }

      id = R.id.text_view_email;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.text_view_full_name;
      TextView textViewFullName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFullName == null) {
        break missingId;
      }

      id = R.id.text_view_phone;
      TextView textViewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhone == null) {
        break missingId;
      }

      id = R.id.text_view_role;
      TextView textViewRole = ViewBindings.findChildViewById(rootView, id);
      if (textViewRole == null) {
        break missingId;
      }

      return new FragmentSignUpConfirmationBinding((NestedScrollView) rootView, buttonSignUp,
          checkNewsletter, checkTerms, linearAccDetails, linearReview, nestedScrollView,
          textAccDetails, textReviewTerms, textViewEmail, textViewFullName, textViewPhone,
          textViewRole);
    }
    // id still holds the lookup that returned null, so a missing text_view_phone is reported with
    // its full resource name, "taldevio.tcm:id/text_view_phone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
