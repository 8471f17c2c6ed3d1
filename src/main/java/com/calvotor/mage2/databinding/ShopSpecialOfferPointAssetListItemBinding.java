/*
 * Holds typed references to the views of one special-offer point list item, whose root is a
 * ShopSpecialOfferPointAssetListItemLayout. Either inflate overload builds the item's view tree
 * and passes it to bind. bind looks up eight child views by ID and stops at the first one that is
 * absent. A caller may also call bind directly on a tree it already inflated.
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
import com.calvotor.mage2.ui.mypage.views.ShopSpecialOfferPointAssetListItemLayout;

public final class ShopSpecialOfferPointAssetListItemBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns it with its concrete layout type, so callers need no
   * cast.
   */
  @NonNull
  private final ShopSpecialOfferPointAssetListItemLayout rootView;

  @NonNull
  public final TextView shopSpecialOfferPointAssetDisplayText1;

  @NonNull
  public final ConstraintLayout shopSpecialOfferPointAssetDisplayText1Layout;

  @NonNull
  public final TextView shopSpecialOfferPointAssetDisplayText2;

  @NonNull
  public final ImageView shopSpecialOfferPointIcon;

  @NonNull
  public final TextView shopSpecialOfferPointPurchaseButton;

  @NonNull
  public final TextView shopSpecialOfferPointValue;

  @NonNull
  public final ImageView shopSpecialOfferPurchaseLimitLabel;

  @NonNull
  public final TextView shopSpecialOfferPurchaseLimitText;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field is
   * non-null once the object exists.
   */
  private ShopSpecialOfferPointAssetListItemBinding(@NonNull
      ShopSpecialOfferPointAssetListItemLayout rootView,
      @NonNull TextView shopSpecialOfferPointAssetDisplayText1,
      @NonNull ConstraintLayout shopSpecialOfferPointAssetDisplayText1Layout,
      @NonNull TextView shopSpecialOfferPointAssetDisplayText2,
      @NonNull ImageView shopSpecialOfferPointIcon,
      @NonNull TextView shopSpecialOfferPointPurchaseButton,
      @NonNull TextView shopSpecialOfferPointValue,
      @NonNull ImageView shopSpecialOfferPurchaseLimitLabel,
      @NonNull TextView shopSpecialOfferPurchaseLimitText) {
    this.rootView = rootView;
    this.shopSpecialOfferPointAssetDisplayText1 = shopSpecialOfferPointAssetDisplayText1;
    this.shopSpecialOfferPointAssetDisplayText1Layout = shopSpecialOfferPointAssetDisplayText1Layout;
    this.shopSpecialOfferPointAssetDisplayText2 = shopSpecialOfferPointAssetDisplayText2;
    this.shopSpecialOfferPointIcon = shopSpecialOfferPointIcon;
    this.shopSpecialOfferPointPurchaseButton = shopSpecialOfferPointPurchaseButton;
    this.shopSpecialOfferPointValue = shopSpecialOfferPointValue;
    this.shopSpecialOfferPurchaseLimitLabel = shopSpecialOfferPurchaseLimitLabel;
    this.shopSpecialOfferPurchaseLimitText = shopSpecialOfferPurchaseLimitText;
  }

  @Override
  @NonNull
  public ShopSpecialOfferPointAssetListItemLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to build layout parameters from. Layout
   * attributes set on the item's root element are therefore not applied, and the view is left
   * unattached.
   */
  @NonNull
  public static ShopSpecialOfferPointAssetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent whenever attachToParent is true, because parent.addView is then called
   * directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static ShopSpecialOfferPointAssetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asks to attach. The inflater then
    // uses parent only for layout parameters and returns the item's own root rather than parent,
    // so bind runs on the item and the add happens below.
    View root = inflater.inflate(R.layout.shop_special_offer_point_asset_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required ID in a fixed order. For example, if
   * the icon is absent, id still holds R.id.shopSpecialOfferPointIcon at the break, so the message
   * names that ID. Any absent view fails the whole bind; there is no partial binding.
   */
  @NonNull
  public static ShopSpecialOfferPointAssetListItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id keeps
    // the value of the lookup that failed.
    missingId: {
      id = R.id.shopSpecialOfferPointAssetDisplayText1;
      TextView shopSpecialOfferPointAssetDisplayText1 = rootView.findViewById(id);
      if (shopSpecialOfferPointAssetDisplayText1 == null) {
        break missingId;
      }

      id = R.id.shopSpecialOfferPointAssetDisplayText1Layout;
      ConstraintLayout shopSpecialOfferPointAssetDisplayText1Layout = rootView.findViewById(id);
      if (shopSpecialOfferPointAssetDisplayText1Layout == null) {
        break missingId;
      }

      id = R.id.shopSpecialOfferPointAssetDisplayText2;
      TextView shopSpecialOfferPointAssetDisplayText2 = rootView.findViewById(id);
      if (shopSpecialOfferPointAssetDisplayText2 == null) {
        break missingId;
      }

      id = R.id.shopSpecialOfferPointIcon;
      ImageView shopSpecialOfferPointIcon = rootView.findViewById(id);
      if (shopSpecialOfferPointIcon == null) {
        break missingId;
      }

      id = R.id.shopSpecialOfferPointPurchaseButton;
      TextView shopSpecialOfferPointPurchaseButton = rootView.findViewById(id);
      if (shopSpecialOfferPointPurchaseButton == null) {
        break missingId;
      }

      id = R.id.shopSpecialOfferPointValue;
      TextView shopSpecialOfferPointValue = rootView.findViewById(id);
      if (shopSpecialOfferPointValue == null) {
        break missingId;
      }

      id = R.id.shopSpecialOfferPurchaseLimitLabel;
      ImageView shopSpecialOfferPurchaseLimitLabel = rootView.findViewById(id);
      if (shopSpecialOfferPurchaseLimitLabel == null) {
        break missingId;
      }

      id = R.id.shopSpecialOfferPurchaseLimitText;
      TextView shopSpecialOfferPurchaseLimitText = rootView.findViewById(id);
      if (shopSpecialOfferPurchaseLimitText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a
      // ShopSpecialOfferPointAssetListItemLayout, so bind only accepts trees whose root has that
      // type.
      return new ShopSpecialOfferPointAssetListItemBinding((ShopSpecialOfferPointAssetListItemLayout) rootView, shopSpecialOfferPointAssetDisplayText1, shopSpecialOfferPointAssetDisplayText1Layout, shopSpecialOfferPointAssetDisplayText2, shopSpecialOfferPointIcon, shopSpecialOfferPointPurchaseButton, shopSpecialOfferPointValue, shopSpecialOfferPurchaseLimitLabel, shopSpecialOfferPurchaseLimitText);
    }
    // Turns the numeric ID into its resource name so the exception names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
