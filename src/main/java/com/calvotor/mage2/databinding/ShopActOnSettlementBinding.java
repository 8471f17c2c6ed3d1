/*
 * Holds an inflated layout with a ConstraintLayout root and a single TextView child, exposed as
 * actOnSettlementButton. bind finds that child by id and builds the holder, or throws naming the
 * id when the child is absent.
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

public final class ShopActOnSettlementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actOnSettlementButton;

  private ShopActOnSettlementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actOnSettlementButton) {
    this.rootView = rootView;
    this.actOnSettlementButton = actOnSettlementButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopActOnSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout parameters and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopActOnSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that addView below can do it. The binding then wraps
    // the inflated root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.shop_act_on_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopActOnSettlementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView actOnSettlementButton = rootView.findViewById(R.id.actOnSettlementButton);
      if (actOnSettlementButton == null) {
        id = R.id.actOnSettlementButton;
        break missingId;
      }
      // A root of another type throws ClassCastException here, even when the child is present.
      return new ShopActOnSettlementBinding((ConstraintLayout) rootView, actOnSettlementButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
