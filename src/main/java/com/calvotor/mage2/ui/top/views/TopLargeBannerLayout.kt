/*
 * Gives TopBannerLayoutBase the large banner list, with a null value turned into an empty list.
 * When the base asks for setup, it builds the large banner adapter and runs it with a flip
 * pattern.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.calvotor.mage2.ui.top.views.adapter.TopBannerLargeRecyclerViewAdapter
import com.calvotor.mage2.ui.top.views.autoScrollPattern.AutoScrollPatternFlip
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Banner

/** The large banners of the top page, turning over one by one on their own. */
class TopLargeBannerLayout : TopBannerLayoutBase {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * map builds a new LiveData on every read of this getter, so read it once for each
     * observation.
     */
    override val bannerListLiveData: LiveData<List<Banner>>
        get() = viewModel.largeBannerList.map { it.orEmpty() }

    override fun setUpBanner(bannerList: List<Banner>) {
        // The recycler view is looked up by id on every call, and requireViewById throws if the
        // layout lacks it.
        setUpAutoScrollBanner(requireViewById(R.id.largeBannerRecyclerView), TopBannerLargeRecyclerViewAdapter(bannerList), AutoScrollPatternFlip(4000L))
    }
}
