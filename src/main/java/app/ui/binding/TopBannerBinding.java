/*
 * View binding for the top large banner: the TopLargeBannerLayout root, its TabLayout and an
 * auto-scrolling banner list.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.calvotor.mage2.ui.top.views.AutoScrollRecyclerView;
import com.calvotor.mage2.ui.top.views.TopLargeBannerLayout;

public final class TopBannerBinding implements ViewBinding {
    public final AutoScrollRecyclerView bannerList;
    public final TabLayout tabLayout;
    public final TopLargeBannerLayout rootView;

    /**
     * Stores the views as passed, the tab layout before the banner list, with no lookup or null
     * check.
     */
    public TopBannerBinding(TopLargeBannerLayout topLargeBannerLayout, TabLayout tabLayout, AutoScrollRecyclerView autoScrollRecyclerView) {
        this.rootView = topLargeBannerLayout;
        this.tabLayout = tabLayout;
        this.bannerList = autoScrollRecyclerView;
    }

    /**
     * Returns the banner layout root that was passed in.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
