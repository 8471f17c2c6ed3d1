/*
 * Binds the campaign banner layout, whose root is a ShopCampaignBannerLayout, and its one image
 * view. inflate builds the view tree and passes its root to bind. bind finds the image under that
 * root and returns both, or throws naming the missing id.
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
import com.calvotor.mage2.ui.mypage.views.ShopCampaignBannerLayout;

public final class ShopCampaignBannerBinding implements ViewBinding {
  @NonNull
  private final ShopCampaignBannerLayout rootView;

  @NonNull
  public final ImageView shopCampaignBannerImage;

  private ShopCampaignBannerBinding(@NonNull ShopCampaignBannerLayout rootView,
      @NonNull ImageView shopCampaignBannerImage) {
    this.rootView = rootView;
    this.shopCampaignBannerImage = shopCampaignBannerImage;
  }

  @Override
  @NonNull
  public ShopCampaignBannerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopCampaignBannerBinding bind(@NonNull View view) {
    // Look up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      ImageView shopCampaignBannerImage = view.findViewById(R.id.shopCampaignBannerImage);
      if (shopCampaignBannerImage == null) {
        id = R.id.shopCampaignBannerImage;
        break missingId;
      }

      // The root is cast to ShopCampaignBannerLayout, so bind only accepts a view of that type.
      // getRoot then returns it without a further cast.
      return new ShopCampaignBannerBinding((ShopCampaignBannerLayout) view, shopCampaignBannerImage);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShopCampaignBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopCampaignBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added if asked, so the value bind receives is
    // always the layout root, never the parent.
    View root = inflater.inflate(R.layout.shop_campaign_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
