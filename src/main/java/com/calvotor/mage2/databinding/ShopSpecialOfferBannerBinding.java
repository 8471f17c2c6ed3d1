/*
 * Binds the special-offer banner layout, whose root is a ShopSpecialOfferBannerLayout, to its
 * single image view. Inflation and binding run in that order: inflate produces the root and
 * optionally attaches it. bind then resolves the image under that root or throws naming the
 * missing id.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.kodansha.kmanga.R;
import com.calvotor.mage2.ui.mypage.views.ShopSpecialOfferBannerLayout;

public final class ShopSpecialOfferBannerBinding implements ViewBinding {
  @NonNull
  private final ShopSpecialOfferBannerLayout rootView;

  /**
   * Found anywhere under the root by id, not by position.
   */
  @NonNull
  public final ImageView specialOfferShopBannerImage;

  private ShopSpecialOfferBannerBinding(@NonNull ShopSpecialOfferBannerLayout rootView,
      @NonNull ImageView specialOfferShopBannerImage) {
    this.rootView = rootView;
    this.specialOfferShopBannerImage = specialOfferShopBannerImage;
  }

  @Override
  @NonNull
  public ShopSpecialOfferBannerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopSpecialOfferBannerBinding bind(@NonNull View view) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      ImageView specialOfferShopBannerImage = view.findViewById(R.id.specialOfferShopBannerImage);
      if (specialOfferShopBannerImage == null) {
        id = R.id.specialOfferShopBannerImage;
        break missingId;
      }

      // The cast lets getRoot return the root's own type; a view of another class passed to bind
      // throws ClassCastException here.
      return new ShopSpecialOfferBannerBinding((ShopSpecialOfferBannerLayout) view,
          specialOfferShopBannerImage);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShopSpecialOfferBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopSpecialOfferBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_special_offer_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
