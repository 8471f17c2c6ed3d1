/*
 * View binding that pairs the shop campaign banner layout with its single banner ImageView;
 * getRoot() returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.ui.mypage.views.ShopCampaignBannerLayout;

public final class ShopCampaignBannerLayoutBinding implements ViewBinding {
    public final ImageView bannerImage;
    public final ShopCampaignBannerLayout rootView;

    /**
     * Keeps both views as passed; no lookup or null check happens here.
     */
    public ShopCampaignBannerLayoutBinding(ShopCampaignBannerLayout shopCampaignBannerLayout, ImageView imageView) {
        this.rootView = shopCampaignBannerLayout;
        this.bannerImage = imageView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
