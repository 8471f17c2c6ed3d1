/*
 * View binding that pairs the special-offer banner layout with its one banner ImageView, the
 * layout being the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.ui.mypage.views.ShopSpecialOfferBannerLayout;

public final class ShopSpecialOfferBannerLayoutBinding implements ViewBinding {
    public final ImageView bannerImage;
    public final ShopSpecialOfferBannerLayout rootView;

    /**
     * Stores the root layout and its image exactly as given, without finding or checking views.
     */
    public ShopSpecialOfferBannerLayoutBinding(ShopSpecialOfferBannerLayout shopSpecialOfferBannerLayout, ImageView imageView) {
        this.rootView = shopSpecialOfferBannerLayout;
        this.bannerImage = imageView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
