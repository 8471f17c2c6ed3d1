/*
 * Binds the billing amount limit excess dialog layout, five text views showing the limit, the
 * limit text, the current amount and a title, to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks each view up by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;

public final class DialogBillingAmountLimtExcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billingAmountLimit;

  @NonNull
  public final TextView billingAmountLimitList;

  @NonNull
  public final TextView billingAmountLimitPerMonth;

  @NonNull
  public final TextView currentBillingAmount;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind with all five views already checked for null.
   */
  private DialogBillingAmountLimtExcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView billingAmountLimit, @NonNull TextView billingAmountLimitList,
      @NonNull TextView billingAmountLimitPerMonth, @NonNull TextView currentBillingAmount,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.billingAmountLimit = billingAmountLimit;
    this.billingAmountLimitList = billingAmountLimitList;
    this.billingAmountLimitPerMonth = billingAmountLimitPerMonth;
    this.currentBillingAmount = currentBillingAmount;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBillingAmountLimtExcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBillingAmountLimtExcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; attaching is done by
    // hand on the next lines.
    View root = inflater.inflate(R.layout.dialog_billing_amount_limt_excess, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBillingAmountLimtExcessBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it still holds the id of the first
    // view that was missing.
    missingId: {
      id = R.id.billingAmountLimit;
      TextView billingAmountLimit = rootView.findViewById(id);
      if (billingAmountLimit == null) {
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

      id = R.id.currentBillingAmount;
      TextView currentBillingAmount = rootView.findViewById(id);
      if (currentBillingAmount == null) {
        break missingId;
      }

      // This id comes from the androidx.media R class, unlike the app R used for the four lookups
      // above.
      id = androidx.media.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new DialogBillingAmountLimtExcessBinding((ConstraintLayout) rootView,
          billingAmountLimit, billingAmountLimitList, billingAmountLimitPerMonth,
          currentBillingAmount, title);
    }
    // getResourceName gives the id as package:type/entry, so the message names the missing view by
    // its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
