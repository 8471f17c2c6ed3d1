/*
 * Gives TopBannerLayoutBase the medium banner list, with a null value read as empty. On setup, it
 * puts the medium banner adapter into its own recycler view and starts a flip pattern there.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.calvotor.mage2.ui.top.views.adapter.TopBannerMediumRecyclerViewAdapter
import com.calvotor.mage2.ui.top.views.autoScrollPattern.AutoScrollPatternFlip
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Banner

/** The medium banners of the top page, turning over one by one on their own. */
class TopMediumBannerLayout : TopBannerLayoutBase {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Each read maps the source again and returns a new LiveData, so observers should read it
     * once.
     */
    override val bannerListLiveData: LiveData<List<Banner>>
        get() = viewModel.mediumBannerList.map { it.orEmpty() }

    override fun setUpBanner(bannerList: List<Banner>) {
        // requireViewById throws if the layout has no mediumBannerRecyclerView, and it looks the
        // view up again on every setup call.
        setUpAutoScrollBanner(requireViewById(R.id.mediumBannerRecyclerView), TopBannerMediumRecyclerViewAdapter(bannerList), AutoScrollPatternFlip(4000L))
    }
}
