/*
 * Sizes a ViewPager to fit its tab strip plus the title rows of one ranking page. updateTitleCount
 * only changes keys already in rankingToTitleCountMap, so the caller must add them first.
 * onMeasure finds a page's count by its position in the map's insertion order, so keys must go in
 * page order. setSelectItemPosition names the page for the next measure pass only.
 */
package com.calvotor.mage2.ui.ranking.views

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.ranking.fragments.RankingPagerAdapterBase as RankingPagerAdapter

class TopRankingViewPager(context: Context, attrs: AttributeSet) :
    ViewPager(context, attrs) {

    val rankingToTitleCountMap = mutableMapOf<Int, Int>()
    private var selectItemPosition = 0

    // Only known rankings are updated; at most 10 titles are counted per ranking.
    fun updateTitleCount(rankingCategoryId: Int, size: Int) {
        if (rankingToTitleCountMap.containsKey(rankingCategoryId)) {
            rankingToTitleCountMap[rankingCategoryId] = minOf(size, 10)
        }
    }

    // Height is the tab strip plus the rows of the selected ranking page and its padding.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        val tabLayout = getChildAt(0) as? TabLayout
        height += if (tabLayout != null) tabLayout.layoutParams.height else 0

        if (adapter is RankingPagerAdapter) {
            val itemHeight =
                maxOf(
                    resources.getDimension(R.dimen.title_list_item_height).toInt(),
                    resources.getDimension(R.dimen.title_list_item_thumbnail_height).toInt()
                ) + resources.getDimension(R.dimen.title_list_item_padding_top_bottom).toInt()

            // Zero also means "not set", so position 0 and an unset value both fall back to
            // currentItem. The reset below makes any set position last a single pass.
            if (selectItemPosition == 0) selectItemPosition = currentItem

            height += if (selectItemPosition < rankingToTitleCountMap.count()) {
                // For example, 10 titles with 100 px rows add 1000 px; a row is the taller of text
                // and thumbnail plus padding. A position past the map's size adds no rows.
                rankingToTitleCountMap.values.toList()[selectItemPosition] * itemHeight
            } else 0
            selectItemPosition = 0

            val selectedView = getChildAt(1)
            selectedView?.let {
                height += selectedView.paddingTop
                height += selectedView.paddingBottom
            }
        }
        val heightMeasureSpec =
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setSelectItemPosition(position: Int) {
        selectItemPosition = position
    }
}
