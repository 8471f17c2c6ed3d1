/*
 * Binds the settlement layout: a ConstraintLayout root holding one text view. bind finds that view
 * or throws NullPointerException with its resource name. inflate inflates the layout and always
 * finishes in bind.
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

public final class ShopSpecialOfferActOnSettlementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView specialOfferActOnSettlementButton;

  private ShopSpecialOfferActOnSettlementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView specialOfferActOnSettlementButton) {
    this.rootView = rootView;
    this.specialOfferActOnSettlementButton = specialOfferActOnSettlementButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopSpecialOfferActOnSettlementBinding bind(@NonNull View view) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // A failed lookup here is the only way to reach the exception. id is then set to this view's
      // id, and getResourceName turns it into a name ending in
      // id/specialOfferActOnSettlementButton.
      TextView specialOfferActOnSettlementButton = view.findViewById(R.id.specialOfferActOnSettlementButton);
      if (specialOfferActOnSettlementButton == null) {
        id = R.id.specialOfferActOnSettlementButton;
        break missingId;
      }

      return new ShopSpecialOfferActOnSettlementBinding((ConstraintLayout) view,
          specialOfferActOnSettlementButton);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShopSpecialOfferActOnSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopSpecialOfferActOnSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed to inflate, which would return
    // the parent. bind needs the layout's own root to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.shop_special_offer_act_on_settlement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
