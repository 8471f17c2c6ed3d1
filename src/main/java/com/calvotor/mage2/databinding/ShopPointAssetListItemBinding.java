/*
 * Binds a point-purchase list item: eight child views, text views and images plus a nested
 * ConstraintLayout, under a root of type ShopPointAssetListItemLayout. bind resolves each by id in
 * a fixed order, stops at the first one absent and throws with its resource name. Otherwise it
 * passes all eight to the private constructor. The inflate overloads inflate the item layout and
 * route its root through bind, so every path to an instance runs the same checks.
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
import com.calvotor.mage2.ui.mypage.views.ShopPointAssetListItemLayout;

public final class ShopPointAssetListItemBinding implements ViewBinding {
  @NonNull
  private final ShopPointAssetListItemLayout rootView;

  @NonNull
  public final TextView shopPointAssetDisplayText1;

  /**
   * A ConstraintLayout bound alongside shopPointAssetDisplayText1. Both are looked up
   * independently from the root, so each must exist.
   */
  @NonNull
  public final ConstraintLayout shopPointAssetDisplayText1Layout;

  @NonNull
  public final TextView shopPointAssetDisplayText2;

  @NonNull
  public final ImageView shopPointIcon;

  /**
   * Declared as a TextView, and the generic return of findViewById is cast to TextView at the
   * lookup. A view of another class under that id therefore fails with a ClassCastException.
   */
  @NonNull
  public final TextView shopPointPurchaseButton;

  @NonNull
  public final TextView shopPointValue;

  @NonNull
  public final ImageView shopPurchaseLimitLabel;

  @NonNull
  public final TextView shopPurchaseLimitText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the non-null
   * annotations rely on that.
   */
  private ShopPointAssetListItemBinding(@NonNull ShopPointAssetListItemLayout rootView,
      @NonNull TextView shopPointAssetDisplayText1,
      @NonNull ConstraintLayout shopPointAssetDisplayText1Layout,
      @NonNull TextView shopPointAssetDisplayText2, @NonNull ImageView shopPointIcon,
      @NonNull TextView shopPointPurchaseButton, @NonNull TextView shopPointValue,
      @NonNull ImageView shopPurchaseLimitLabel, @NonNull TextView shopPurchaseLimitText) {
    this.rootView = rootView;
    this.shopPointAssetDisplayText1 = shopPointAssetDisplayText1;
    this.shopPointAssetDisplayText1Layout = shopPointAssetDisplayText1Layout;
    this.shopPointAssetDisplayText2 = shopPointAssetDisplayText2;
    this.shopPointIcon = shopPointIcon;
    this.shopPointPurchaseButton = shopPointPurchaseButton;
    this.shopPointValue = shopPointValue;
    this.shopPurchaseLimitLabel = shopPurchaseLimitLabel;
    this.shopPurchaseLimitText = shopPurchaseLimitText;
  }

  @Override
  @NonNull
  public ShopPointAssetListItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopPointAssetListItemBinding bind(@NonNull View view) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    // With eight checks, a layout missing shopPointIcon and shopPurchaseLimitText reports only
    // shopPointIcon, the fourth lookup, because the first break leaves the block.
    missingId: {
      TextView shopPointAssetDisplayText1 = view.findViewById(R.id.shopPointAssetDisplayText1);
      if (shopPointAssetDisplayText1 == null) {
        id = R.id.shopPointAssetDisplayText1;
        break missingId;
      }

      ConstraintLayout shopPointAssetDisplayText1Layout = view.findViewById(R.id.shopPointAssetDisplayText1Layout);
      if (shopPointAssetDisplayText1Layout == null) {
        id = R.id.shopPointAssetDisplayText1Layout;
        break missingId;
      }

      TextView shopPointAssetDisplayText2 = view.findViewById(R.id.shopPointAssetDisplayText2);
      if (shopPointAssetDisplayText2 == null) {
        id = R.id.shopPointAssetDisplayText2;
        break missingId;
      }

      ImageView shopPointIcon = view.findViewById(R.id.shopPointIcon);
      if (shopPointIcon == null) {
        id = R.id.shopPointIcon;
        break missingId;
      }

      TextView shopPointPurchaseButton = view.findViewById(R.id.shopPointPurchaseButton);
      if (shopPointPurchaseButton == null) {
        id = R.id.shopPointPurchaseButton;
        break missingId;
      }

      TextView shopPointValue = view.findViewById(R.id.shopPointValue);
      if (shopPointValue == null) {
        id = R.id.shopPointValue;
        break missingId;
      }

      ImageView shopPurchaseLimitLabel = view.findViewById(R.id.shopPurchaseLimitLabel);
      if (shopPurchaseLimitLabel == null) {
        id = R.id.shopPurchaseLimitLabel;
        break missingId;
      }

      TextView shopPurchaseLimitText = view.findViewById(R.id.shopPurchaseLimitText);
      if (shopPurchaseLimitText == null) {
        id = R.id.shopPurchaseLimitText;
        break missingId;
      }

      // The cast of the root to ShopPointAssetListItemLayout is the last step, so a root of
      // another type fails here even when all eight children were found.
      return new ShopPointAssetListItemBinding((ShopPointAssetListItemLayout) view,
          shopPointAssetDisplayText1, shopPointAssetDisplayText1Layout, shopPointAssetDisplayText2,
          shopPointIcon, shopPointPurchaseButton, shopPointValue, shopPurchaseLimitLabel,
          shopPurchaseLimitText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShopPointAssetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the item root's layout_ attributes yield no layout params; the
    // three-argument form with a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopPointAssetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the item root that bind expects. addView
    // then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.shop_point_asset_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
