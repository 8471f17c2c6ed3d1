/*
 * Holds the shop bonus episode section's views: a header background, a divider and border, the
 * episode list and two banner images. The root is the section's custom layout class, so the public
 * field gives typed access to it while getRoot follows the plain ViewBinding contract.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.calvotor.mage2.ui.common.views.ContentFitRecyclerView;
import com.calvotor.mage2.ui.mypage.views.ShopBonusEpisodeLayout;

/**
 * Holds the views of the shop's bonus episode section. getRoot returns the section's custom layout.
 */
public final class ShopBonusEpisodeBinding implements ViewBinding {
    public final ShopBonusEpisodeLayout rootView;
    public final View headerDivider;
    public final View shopBonusEpisodeBorder;
    public final View shopBonusEpisodeHeaderBg;
    /**
     * ContentFitRecyclerView rather than a plain RecyclerView, so callers can use that class's own
     * methods on the list.
     */
    public final ContentFitRecyclerView shopBonusEpisodeList;
    /**
     * The two banners are plain ImageViews whose images are set by whoever holds the binding.
     */
    public final ImageView shopBonusEpisodeMiniGameBanner;
    public final ImageView shopBonusEpisodeNoahBanner;

    /**
     * The root layout comes first, then the child views in the order of the fields.
     */
    public ShopBonusEpisodeBinding(ShopBonusEpisodeLayout rootView, View headerDivider, View shopBonusEpisodeBorder,
            View shopBonusEpisodeHeaderBg, ContentFitRecyclerView shopBonusEpisodeList,
            ImageView shopBonusEpisodeMiniGameBanner, ImageView shopBonusEpisodeNoahBanner) {
        this.rootView = rootView;
        this.headerDivider = headerDivider;
        this.shopBonusEpisodeBorder = shopBonusEpisodeBorder;
        this.shopBonusEpisodeHeaderBg = shopBonusEpisodeHeaderBg;
        this.shopBonusEpisodeList = shopBonusEpisodeList;
        this.shopBonusEpisodeMiniGameBanner = shopBonusEpisodeMiniGameBanner;
        this.shopBonusEpisodeNoahBanner = shopBonusEpisodeNoahBanner;
    }

    @Override
    public View getRoot() {
        // Returns the custom layout widened to View; use the rootView field to reach the layout's
        // own methods.
        return this.rootView;
    }
}
