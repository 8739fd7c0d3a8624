/*
 * Gives typed, non-null access to the views of the sign-up form layout: buttons, age checkboxes,
 * role radio buttons, name, email, password and phone inputs, and label texts. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up every required child by
 * id and stops at the first one it cannot find, throwing with that id's resource name. Only after
 * every lookup succeeds does bind call the private constructor, so a caller either gets a fully
 * populated binding or an exception, never a partly filled one.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import taldevio.tcm.R;

/**
 * Instances can only be obtained through inflate or bind, and every field is final and assigned
 * once, so the view references never change for the life of the binding.
 */
public final class FragmentSignUpBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as the public nestedScrollView
   * field.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton buttonSignUpContinue;

  /**
   * The three age checkboxes are independent CheckBox instances, and nothing in this class stops
   * more than one from being checked at once.
   */
  @NonNull
  public final CheckBox checkFiveYears;

  @NonNull
  public final CheckBox checkNineYears;

  @NonNull
  public final CheckBox checkThirteenYears;

  /**
   * Picker type from the com.hbb20 library, found by id like the standard widgets.
   */
  @NonNull
  public final CountryCodePicker countryCodePicker;

  @NonNull
  public final LinearLayout linearAccDetails;

  @NonNull
  public final LinearLayout linearAccSecurity;

  /**
   * bind fills this from the root view itself rather than from a child lookup, so it always refers
   * to the same object that getRoot returns.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Plain RadioButton references; whether coach and player exclude each other depends on their
   * parent in the layout, which this class neither holds nor checks.
   */
  @NonNull
  public final RadioButton radioBtnCoach;

  @NonNull
  public final RadioButton radioBtnPlayer;

  @NonNull
  public final TextView textAccDetails;

  @NonNull
  public final TextView textAccSecurity;

  /**
   * Each input appears as two separate fields: a TextInputEditText holding the typed text and a
   * TextInputLayout, the Material wrapper type that displays hints and error messages.
   */
  @NonNull
  public final TextInputEditText textEmail1;

  @NonNull
  public final TextInputEditText textEmail2;

  @NonNull
  public final TextInputLayout textInputEmail1;

  @NonNull
  public final TextInputLayout textInputEmail2;

  @NonNull
  public final TextInputLayout textInputLastName;

  @NonNull
  public final TextInputLayout textInputName;

  @NonNull
  public final TextInputLayout textInputPassword;

  @NonNull
  public final TextInputLayout textInputPassword2;

  @NonNull
  public final TextInputLayout textInputPhone;

  @NonNull
  public final TextInputEditText textLastName;

  @NonNull
  public final TextInputEditText textName;

  @NonNull
  public final TextInputEditText textPassword;

  @NonNull
  public final TextInputEditText textPassword2;

  @NonNull
  public final TextInputEditText textPhone;

  /**
   * Label views near the inputs; the password-related ones (char, lower, number, uppercase) are
   * ordinary TextViews with no validation logic here.
   */
  @NonNull
  public final TextView textViewAge;

  @NonNull
  public final TextView textViewChar;

  @NonNull
  public final TextView textViewLower;

  @NonNull
  public final TextView textViewNumber;

  @NonNull
  public final TextView textViewRole;

  @NonNull
  public final TextView textViewUppercase;

  private FragmentSignUpBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton buttonSignUpContinue, @NonNull CheckBox checkFiveYears,
      @NonNull CheckBox checkNineYears, @NonNull CheckBox checkThirteenYears,
      @NonNull CountryCodePicker countryCodePicker, @NonNull LinearLayout linearAccDetails,
      @NonNull LinearLayout linearAccSecurity, @NonNull NestedScrollView nestedScrollView,
      @NonNull RadioButton radioBtnCoach, @NonNull RadioButton radioBtnPlayer,
      @NonNull TextView textAccDetails, @NonNull TextView textAccSecurity,
      @NonNull TextInputEditText textEmail1, @NonNull TextInputEditText textEmail2,
      @NonNull TextInputLayout textInputEmail1, @NonNull TextInputLayout textInputEmail2,
      @NonNull TextInputLayout textInputLastName, @NonNull TextInputLayout textInputName,
      @NonNull TextInputLayout textInputPassword, @NonNull TextInputLayout textInputPassword2,
      @NonNull TextInputLayout textInputPhone, @NonNull TextInputEditText textLastName,
      @NonNull TextInputEditText textName, @NonNull TextInputEditText textPassword,
      @NonNull TextInputEditText textPassword2, @NonNull TextInputEditText textPhone,
      @NonNull TextView textViewAge, @NonNull TextView textViewChar,
      @NonNull TextView textViewLower, @NonNull TextView textViewNumber,
      @NonNull TextView textViewRole, @NonNull TextView textViewUppercase) {
    this.rootView = rootView;
    this.buttonSignUpContinue = buttonSignUpContinue;
    this.checkFiveYears = checkFiveYears;
    this.checkNineYears = checkNineYears;
    this.checkThirteenYears = checkThirteenYears;
    this.countryCodePicker = countryCodePicker;
    this.linearAccDetails = linearAccDetails;
    this.linearAccSecurity = linearAccSecurity;
    this.nestedScrollView = nestedScrollView;
    this.radioBtnCoach = radioBtnCoach;
    this.radioBtnPlayer = radioBtnPlayer;
    this.textAccDetails = textAccDetails;
    this.textAccSecurity = textAccSecurity;
    this.textEmail1 = textEmail1;
    this.textEmail2 = textEmail2;
    this.textInputEmail1 = textInputEmail1;
    this.textInputEmail2 = textInputEmail2;
    this.textInputLastName = textInputLastName;
    this.textInputName = textInputName;
    this.textInputPassword = textInputPassword;
    this.textInputPassword2 = textInputPassword2;
    this.textInputPhone = textInputPhone;
    this.textLastName = textLastName;
    this.textName = textName;
    this.textPassword = textPassword;
    this.textPassword2 = textPassword2;
    this.textPhone = textPhone;
    this.textViewAge = textViewAge;
    this.textViewChar = textViewChar;
    this.textViewLower = textViewLower;
    this.textViewNumber = textViewNumber;
    this.textViewRole = textViewRole;
    this.textViewUppercase = textViewUppercase;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView so callers can use scroll methods
   * without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so layout_
   * attributes on the layout's root element are not applied until the view is added somewhere.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced directly to
   * add the view.
   */
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false: inflating with true would return the parent
    // instead of the new root, and bind would then search the wrong view. The parent is still
    // passed so that correct layout params are produced.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a layout missing a required id fails here
    // after the view may already be in parent.
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView containing every required id below it; a missing child
   * raises NullPointerException, and a root of the wrong type raises ClassCastException.
   */
  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order, so only the first missing view is reported; if both this
      // button and text_phone were absent, the message would name button_sign_up_continue.
      id = R.id.button_sign_up_continue;
      MaterialButton buttonSignUpContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUpContinue == null) {
        break missingId;
      }

      id = R.id.check_five_years;
      CheckBox checkFiveYears = ViewBindings.findChildViewById(rootView, id);
      if (checkFiveYears == null) {
        break missingId;
      }

      id = R.id.check_nine_years;
      CheckBox checkNineYears = ViewBindings.findChildViewById(rootView, id);
      if (checkNineYears == null) {
        break missingId;
      }

      id = R.id.check_thirteen_years;
      CheckBox checkThirteenYears = ViewBindings.findChildViewById(rootView, id);
      if (checkThirteenYears == null) {
        break missingId;
      }

      id = R.id.country_code_picker;
      CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.linear_acc_details;
      LinearLayout linearAccDetails = ViewBindings.findChildViewById(rootView, id);
      if (linearAccDetails == null) {
        break missingId;
      }

      id = R.id.linear_acc_security;
      LinearLayout linearAccSecurity = ViewBindings.findChildViewById(rootView, id);
      if (linearAccSecurity == null) {
        break missingId;
      }

      // The root is taken by cast rather than by id, because findChildViewById searches only
      // beneath rootView. A root of the wrong type fails here, after the seven lookups above have
      // succeeded, and with a ClassCastException rather than the missing-view message.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.radio_btn_coach;
      RadioButton radioBtnCoach = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnCoach == null) {
        break missingId;
      }

      id = R.id.radio_btn_player;
      RadioButton radioBtnPlayer = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnPlayer == null) {
        break missingId;
      }

      id = R.id.text_acc_details;
      TextView textAccDetails = ViewBindings.findChildViewById(rootView, id);
      if (textAccDetails == null) {
        break missingId;
      }

      id = R.id.text_acc_security;
      TextView textAccSecurity = ViewBindings.findChildViewById(rootView, id);
      if (textAccSecurity == null) {
        break missingId;
      }

      id = R.id.text_email1;
      TextInputEditText textEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (textEmail1 == null) {
        break missingId;
      }

      id = R.id.text_email2;
      TextInputEditText textEmail2 = ViewBindings.findChildViewById(rootView, id);
      if (textEmail2 == null) {
        break missingId;
      }

      id = R.id.text_input_email1;
      TextInputLayout textInputEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail1 == null) {
        break missingId;
      }

      id = R.id.text_input_email2;
      TextInputLayout textInputEmail2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail2 == null) {
        break missingId;
      }

      id = R.id.text_input_last_name;
      TextInputLayout textInputLastName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLastName == null) {
        break missingId;
      }

      id = R.id.text_input_name;
      TextInputLayout textInputName = ViewBindings.findChildViewById(rootView, id);
      if (textInputName == null) {
        break missingId;
      }

      id = R.id.text_input_password;
      TextInputLayout textInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassword == null) {
        break missingId;
      }

      id = R.id.text_input_password2;
      TextInputLayout textInputPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassword2 == null) {
        break missingId;
      }

      id = R.id.text_input_phone;
      TextInputLayout textInputPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputPhone == null) {
        break missingId;
      }

      id = R.id.text_last_name;
      TextInputEditText textLastName = ViewBindings.findChildViewById(rootView, id);
      if (textLastName == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextInputEditText textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_password;
      TextInputEditText textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.text_password2;
      TextInputEditText textPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (textPassword2 == null) {
        break missingId;
      }

      id = R.id.text_phone;
      TextInputEditText textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_view_age;
      TextView textViewAge = ViewBindings.findChildViewById(rootView, id);
      if (textViewAge == null) {
        break missingId;
      }

      id = R.id.text_view_char;
      TextView textViewChar = ViewBindings.findChildViewById(rootView, id);
      if (textViewChar == null) {
        break missingId;
      }

      id = R.id.text_view_lower;
      TextView textViewLower = ViewBindings.findChildViewById(rootView, id);
      if (textViewLower == null) {
        break missingId;
      }

      id = R.id.text_view_number;
      TextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumber == null) {
        break missingId;
      }

      id = R.id.text_view_role;
      TextView textViewRole = ViewBindings.findChildViewById(rootView, id);
      if (textViewRole == null) {
        break missingId;
      }

      id = R.id.text_view_uppercase;
      TextView textViewUppercase = ViewBindings.findChildViewById(rootView, id);
      if (textViewUppercase == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as the public
      // nestedScrollView, so both fields hold the same object.
      return new FragmentSignUpBinding((NestedScrollView) rootView, buttonSignUpContinue,
          checkFiveYears, checkNineYears, checkThirteenYears, countryCodePicker, linearAccDetails,
          linearAccSecurity, nestedScrollView, radioBtnCoach, radioBtnPlayer, textAccDetails,
          textAccSecurity, textEmail1, textEmail2, textInputEmail1, textInputEmail2,
          textInputLastName, textInputName, textInputPassword, textInputPassword2, textInputPhone,
          textLastName, textName, textPassword, textPassword2, textPhone, textViewAge, textViewChar,
          textViewLower, textViewNumber, textViewRole, textViewUppercase);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing text_phone is
    // reported as "taldevio.tcm:id/text_phone".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, when id still holds the lookup that returned null; throwing
    // here means no binding with null fields is ever constructed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
