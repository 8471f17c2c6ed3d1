/*
 * Gives a two-tab pager: tab 0 is the favorite list and tab 1 is the recommendations. Both the
 * page count and the titles come from one list of two strings. That list is read from resources
 * when the companion is first used, so it is not reloaded after that.
 */
package com.calvotor.mage2.ui.favorite.views.layouts.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.favorite.fragments.FavoriteBodyFragment
import com.calvotor.mage2.ui.favorite.fragments.FavoriteRecommendFragment

class FavoriteAdapter(fm: FragmentManager, behavior: Int) :
    FragmentPagerAdapter(fm, behavior) {

    companion object {
        // TABに表示するタイトル
        private val tabTitles = listOf(
            MageApplication.getInstance().getString(R.string.favorite_tab_favorite),
            MageApplication.getInstance().getString(R.string.favorite_tab_recommend)
        )
    }

    /**
     * Each call builds a new fragment, and FragmentPagerAdapter decides when to call it.
     */
    override fun getItem(position: Int): Fragment {

        // タブ毎にインスタンス作成
        return when(position){
            // Any position other than 0 falls to the recommend page, so there are only two page
            // types.
            0 -> FavoriteBodyFragment()
            else -> FavoriteRecommendFragment()
        }
    }

    override fun getCount() = tabTitles.size

    override fun getPageTitle(position: Int): CharSequence {
        // A position outside 0..1 throws IndexOutOfBoundsException.
        return tabTitles[position]
    }
}
