/*
 * Binds the purchase history list item layout and exposes its date, price and title text views as
 * final fields beside the ConstraintLayout root. Callers inflate the layout or pass an existing
 * root to bind, which looks up each text view by id in a fixed order. The first missing view
 * raises a NullPointerException carrying that id's resource name; otherwise a binding holding all
 * three views is returned.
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

public final class PurchaseHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView purchaseHistoryDate;

  @NonNull
  public final TextView purchaseHistoryPrice;

  @NonNull
  public final TextView purchaseHistoryTitle;

  private PurchaseHistoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView purchaseHistoryDate, @NonNull TextView purchaseHistoryPrice,
      @NonNull TextView purchaseHistoryTitle) {
    this.rootView = rootView;
    this.purchaseHistoryDate = purchaseHistoryDate;
    this.purchaseHistoryPrice = purchaseHistoryPrice;
    this.purchaseHistoryTitle = purchaseHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated item root, which bind needs. Attaching happens
    // only through the explicit addView when requested.
    View root = inflater.inflate(R.layout.purchase_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseHistoryListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so the message after this block names whichever view
    // was absent. For example, if the date view is found but the price view is not,
    // purchaseHistoryPrice is reported.
    missingId: {
      id = R.id.purchaseHistoryDate;
      TextView purchaseHistoryDate = (TextView) rootView.findViewById(id);
      if (purchaseHistoryDate == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryPrice;
      TextView purchaseHistoryPrice = (TextView) rootView.findViewById(id);
      if (purchaseHistoryPrice == null) {
        break missingId;
      }

      id = R.id.purchaseHistoryTitle;
      TextView purchaseHistoryTitle = (TextView) rootView.findViewById(id);
      if (purchaseHistoryTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PurchaseHistoryListItemBinding((ConstraintLayout) rootView, purchaseHistoryDate,
          purchaseHistoryPrice, purchaseHistoryTitle);
    }
    // Reached only through a break, with id still holding the failed lookup's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
