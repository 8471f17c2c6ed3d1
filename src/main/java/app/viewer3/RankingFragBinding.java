package app.viewer3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/**
 * The views of R.layout.fragment_ranking as the ranking screen of the app screens looks them up:
 * the divider, the pager of rankings and its tabs. kind is the binding's kind as the screen passes
 * it.
 */
public final class RankingFragBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View divider;
    public final ViewPager2 rankingViewPager;
    public final TabLayout tabLayout;
    public final int kind;

    public RankingFragBinding(ConstraintLayout rootView, View divider, ViewPager2 rankingViewPager,
            TabLayout tabLayout, int kind) {
        this.rootView = rootView;
        this.divider = divider;
        this.rankingViewPager = rankingViewPager;
        this.tabLayout = tabLayout;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
