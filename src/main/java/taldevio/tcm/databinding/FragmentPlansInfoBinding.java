/*
 * Binds the fragment_plans_info layout: a ConstraintLayout root with a continue button, a billing
 * switch, a plan info list, two text views, three LinearLayouts and four included plan views. bind
 * looks up each id below the root in order. For each plan view, it wraps the found view in its own
 * PartialPlanViewBinding through that class's bind. The nested bindings are therefore built during
 * this one, and any exception they throw passes straight out. The first absent id ends the lookups
 * with a NullPointerException naming that resource.
 */
package taldevio.tcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taldevio.tcm.R;

public final class FragmentPlansInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPlansContinue;

  @NonNull
  public final LinearLayout linearPlans1;

  @NonNull
  public final LinearLayout linearPlans2;

  @NonNull
  public final LinearLayout linearSwitch;

  /**
   * A nested binding rather than a plain view, built from the view found under plan_view_basic.
   * The other three plan fields are built the same way.
   */
  @NonNull
  public final PartialPlanViewBinding planViewBasic;

  @NonNull
  public final PartialPlanViewBinding planViewEnterprise;

  @NonNull
  public final PartialPlanViewBinding planViewPremium;

  @NonNull
  public final PartialPlanViewBinding planViewStandard;

  @NonNull
  public final RecyclerView recyclerPlanInfo;

  @NonNull
  public final Switch switchBill;

  @NonNull
  public final TextView textPlansInfoHeader;

  @NonNull
  public final TextView textView2;

  private FragmentPlansInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPlansContinue, @NonNull LinearLayout linearPlans1,
      @NonNull LinearLayout linearPlans2, @NonNull LinearLayout linearSwitch,
      @NonNull PartialPlanViewBinding planViewBasic,
      @NonNull PartialPlanViewBinding planViewEnterprise,
      @NonNull PartialPlanViewBinding planViewPremium,
      @NonNull PartialPlanViewBinding planViewStandard,
      @NonNull RecyclerView recyclerPlanInfo, @NonNull Switch switchBill,
      @NonNull TextView textPlansInfoHeader, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.buttonPlansContinue = buttonPlansContinue;
    this.linearPlans1 = linearPlans1;
    this.linearPlans2 = linearPlans2;
    this.linearSwitch = linearSwitch;
    this.planViewBasic = planViewBasic;
    this.planViewEnterprise = planViewEnterprise;
    this.planViewPremium = planViewPremium;
    this.planViewStandard = planViewStandard;
    this.recyclerPlanInfo = recyclerPlanInfo;
    this.switchBill = switchBill;
    this.textPlansInfoHeader = textPlansInfoHeader;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static FragmentPlansInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlansInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root. bind needs that root, because with
    // attach set the parent would be returned instead.
    View root = inflater.inflate(R.layout.fragment_plans_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlansInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its id and breaks out of the labeled block. Lookups run in field
    // order, so the first gap is what gets reported.
    missingId: {
      Button buttonPlansContinue = (Button) ViewBindings.findChildViewById(rootView, R.id.button_plans_continue);
      if (buttonPlansContinue == null) {
        id = R.id.button_plans_continue;
        break missingId;
      }

      LinearLayout linearPlans1 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linear_plans1);
      if (linearPlans1 == null) {
        id = R.id.linear_plans1;
        break missingId;
      }

      LinearLayout linearPlans2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linear_plans2);
      if (linearPlans2 == null) {
        id = R.id.linear_plans2;
        break missingId;
      }

      LinearLayout linearSwitch = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.linear_switch);
      if (linearSwitch == null) {
        id = R.id.linear_switch;
        break missingId;
      }

      // Looked up as a plain View with no cast. The typed wrapper comes from
      // PartialPlanViewBinding.bind on the next step.
      View planViewBasic = ViewBindings.findChildViewById(rootView, R.id.plan_view_basic);
      if (planViewBasic == null) {
        id = R.id.plan_view_basic;
        break missingId;
      }
      // This runs before the later lookups, so an exception from it surfaces ahead of any missing
      // id further down.
      PartialPlanViewBinding binding_planViewBasic = PartialPlanViewBinding.bind(planViewBasic);

      View planViewEnterprise = ViewBindings.findChildViewById(rootView, R.id.plan_view_enterprise);
      if (planViewEnterprise == null) {
        id = R.id.plan_view_enterprise;
        break missingId;
      }
      PartialPlanViewBinding binding_planViewEnterprise = PartialPlanViewBinding.bind(planViewEnterprise);

      View planViewPremium = ViewBindings.findChildViewById(rootView, R.id.plan_view_premium);
      if (planViewPremium == null) {
        id = R.id.plan_view_premium;
        break missingId;
      }
      PartialPlanViewBinding binding_planViewPremium = PartialPlanViewBinding.bind(planViewPremium);

      View planViewStandard = ViewBindings.findChildViewById(rootView, R.id.plan_view_standard);
      if (planViewStandard == null) {
        id = R.id.plan_view_standard;
        break missingId;
      }
      // The four plan views go through the same find, check and wrap sequence, in the order basic,
      // enterprise, premium, standard.
      PartialPlanViewBinding binding_planViewStandard = PartialPlanViewBinding.bind(planViewStandard);

      RecyclerView recyclerPlanInfo = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_plan_info);
      if (recyclerPlanInfo == null) {
        id = R.id.recycler_plan_info;
        break missingId;
      }

      // The cast targets android.widget.Switch. Any other view type under switch_bill throws
      // ClassCastException.
      Switch switchBill = (Switch) ViewBindings.findChildViewById(rootView, R.id.switch_bill);
      if (switchBill == null) {
        id = R.id.switch_bill;
        break missingId;
      }

      TextView textPlansInfoHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_plans_info_header);
      if (textPlansInfoHeader == null) {
        id = R.id.text_plans_info_header;
        break missingId;
      }

      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView2);
      if (textView2 == null) {
        id = R.id.textView2;
        break missingId;
      }

      // Passes the four nested bindings, not the raw views found for them. The root cast requires
      // a ConstraintLayout.
      return new FragmentPlansInfoBinding((ConstraintLayout) rootView, buttonPlansContinue,
          linearPlans1, linearPlans2, linearSwitch, binding_planViewBasic,
          binding_planViewEnterprise, binding_planViewPremium, binding_planViewStandard,
          recyclerPlanInfo, switchBill, textPlansInfoHeader, textView2);
    }
    // Only reached through a break, and id then holds the first resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
