/*
 * Binds the billing amount dialog layout to typed fields: seven views covering the amount, the
 * monthly limit text, a divider and the parent-approval request. inflate produces the view tree
 * and bind resolves each child by id in order, throwing a NullPointerException that names the
 * first one absent, so a returned binding never holds a null view.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class DialogBillingAmountDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billingAmount;

  @NonNull
  public final TextView billingAmountLimitList;

  @NonNull
  public final TextView billingAmountLimitPerMonth;

  @NonNull
  public final View line;

  @NonNull
  public final TextView parentApproval;

  @NonNull
  public final ImageView parentApprovalBackground;

  @NonNull
  public final TextView requestParentAgreement;

  /**
   * Only bind calls this, once all seven lookups have returned non-null views.
   */
  private DialogBillingAmountDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView billingAmount, @NonNull TextView billingAmountLimitList,
      @NonNull TextView billingAmountLimitPerMonth, @NonNull View line,
      @NonNull TextView parentApproval, @NonNull ImageView parentApprovalBackground,
      @NonNull TextView requestParentAgreement) {
    this.rootView = rootView;
    this.billingAmount = billingAmount;
    this.billingAmountLimitList = billingAmountLimitList;
    this.billingAmountLimitPerMonth = billingAmountLimitPerMonth;
    this.line = line;
    this.parentApproval = parentApproval;
    this.parentApprovalBackground = parentApprovalBackground;
    this.requestParentAgreement = requestParentAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBillingAmountDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBillingAmountDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root itself, which bind must receive;
    // the parent, if any, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_billing_amount_display, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillingAmountDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break id names the first missing view;
    // for example, a layout without line fails with R.id.line even if later views are present too.
    missingId: {
      id = R.id.billingAmount;
      TextView billingAmount = rootView.findViewById(id);
      if (billingAmount == null) {
        break missingId;
      }

      id = R.id.billingAmountLimitList;
      TextView billingAmountLimitList = rootView.findViewById(id);
      if (billingAmountLimitList == null) {
        break missingId;
      }

      id = R.id.billingAmountLimitPerMonth;
      TextView billingAmountLimitPerMonth = rootView.findViewById(id);
      if (billingAmountLimitPerMonth == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.parentApproval;
      TextView parentApproval = rootView.findViewById(id);
      if (parentApproval == null) {
        break missingId;
      }

      id = R.id.parentApprovalBackground;
      ImageView parentApprovalBackground = rootView.findViewById(id);
      if (parentApprovalBackground == null) {
        break missingId;
      }

      id = R.id.requestParentAgreement;
      TextView requestParentAgreement = rootView.findViewById(id);
      if (requestParentAgreement == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new DialogBillingAmountDisplayBinding((ConstraintLayout) rootView, billingAmount,
          billingAmountLimitList, billingAmountLimitPerMonth, line, parentApproval,
          parentApprovalBackground, requestParentAgreement);
    }
    // Converts the numeric id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
