/*
 * Holds the four text views of the owned-points block under a ConstraintLayout root. bind checks
 * them in field order, first the two annotations, then title and value. It builds the binding only
 * when all four are found; otherwise it throws a NullPointerException naming the first missing id.
 * Both inflate overloads end in bind, so callers get the same checks either way.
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

public final class ShopOwnPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView shopAnnotationBonusPoint;

  @NonNull
  public final TextView shopAnnotationPurchasedPoint;

  @NonNull
  public final TextView shopOwnPointTitle;

  @NonNull
  public final TextView shopOwnPointValue;

  private ShopOwnPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView shopAnnotationBonusPoint,
      @NonNull TextView shopAnnotationPurchasedPoint, @NonNull TextView shopOwnPointTitle,
      @NonNull TextView shopOwnPointValue) {
    this.rootView = rootView;
    this.shopAnnotationBonusPoint = shopAnnotationBonusPoint;
    this.shopAnnotationPurchasedPoint = shopAnnotationPurchasedPoint;
    this.shopOwnPointTitle = shopOwnPointTitle;
    this.shopOwnPointValue = shopOwnPointValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopOwnPointBinding bind(@NonNull View view) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    // Check order decides the message: with both shopOwnPointTitle and shopOwnPointValue absent,
    // the block breaks at the title and only its name is reported.
    missingId: {
      TextView shopAnnotationBonusPoint = view.findViewById(R.id.shopAnnotationBonusPoint);
      if (shopAnnotationBonusPoint == null) {
        id = R.id.shopAnnotationBonusPoint;
        break missingId;
      }

      TextView shopAnnotationPurchasedPoint = view.findViewById(R.id.shopAnnotationPurchasedPoint);
      if (shopAnnotationPurchasedPoint == null) {
        id = R.id.shopAnnotationPurchasedPoint;
        break missingId;
      }

      TextView shopOwnPointTitle = view.findViewById(R.id.shopOwnPointTitle);
      if (shopOwnPointTitle == null) {
        id = R.id.shopOwnPointTitle;
        break missingId;
      }

      TextView shopOwnPointValue = view.findViewById(R.id.shopOwnPointValue);
      if (shopOwnPointValue == null) {
        id = R.id.shopOwnPointValue;
        break missingId;
      }

      return new ShopOwnPointBinding((ConstraintLayout) view, shopAnnotationBonusPoint,
          shopAnnotationPurchasedPoint, shopOwnPointTitle, shopOwnPointValue);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShopOwnPointBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attach, so the root is returned standalone for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopOwnPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater returns the parent when asked to attach, so attaching by hand afterwards
    // keeps the layout root for bind's cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.shop_own_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
