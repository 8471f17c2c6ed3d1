/*
 * Gives typed access to the four text views of one subscription history list item, on a
 * ConstraintLayout root. inflate builds the item from its layout and passes the new root to bind.
 * bind finds the end date, price, start date and title views by ID and throws, naming the first
 * one that is absent.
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

public final class SubscriptionHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subscriptionHistoryEndDate;

  @NonNull
  public final TextView subscriptionHistoryPrice;

  @NonNull
  public final TextView subscriptionHistoryStartDate;

  @NonNull
  public final TextView subscriptionHistoryTitle;

  private SubscriptionHistoryListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subscriptionHistoryEndDate, @NonNull TextView subscriptionHistoryPrice,
      @NonNull TextView subscriptionHistoryStartDate, @NonNull TextView subscriptionHistoryTitle) {
    this.rootView = rootView;
    this.subscriptionHistoryEndDate = subscriptionHistoryEndDate;
    this.subscriptionHistoryPrice = subscriptionHistoryPrice;
    this.subscriptionHistoryStartDate = subscriptionHistoryStartDate;
    this.subscriptionHistoryTitle = subscriptionHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters; attaching waits for the check below. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.subscription_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionHistoryListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subscriptionHistoryEndDate;
      TextView subscriptionHistoryEndDate = rootView.findViewById(id);
      if (subscriptionHistoryEndDate == null) {
        break missingId;
      }

      id = R.id.subscriptionHistoryPrice;
      TextView subscriptionHistoryPrice = rootView.findViewById(id);
      if (subscriptionHistoryPrice == null) {
        break missingId;
      }

      id = R.id.subscriptionHistoryStartDate;
      TextView subscriptionHistoryStartDate = rootView.findViewById(id);
      if (subscriptionHistoryStartDate == null) {
        break missingId;
      }

      id = R.id.subscriptionHistoryTitle;
      TextView subscriptionHistoryTitle = rootView.findViewById(id);
      if (subscriptionHistoryTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new SubscriptionHistoryListItemBinding((ConstraintLayout) rootView, subscriptionHistoryEndDate, subscriptionHistoryPrice, subscriptionHistoryStartDate, subscriptionHistoryTitle);
    }
    // getResourceName gives the package-qualified name of the failed ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
