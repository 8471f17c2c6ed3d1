/*
 * Takes the magazine banner list from the view model, with null read as an empty list. When the
 * base calls setUpBanner, it loads the first banner into a single image that reports that banner
 * when tapped.
 */
package com.calvotor.mage2.ui.top.views

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import android.widget.ImageView
import app.core.common.util.ImageLoader
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Banner

/** The magazine banner of the top page. */
class TopMagazineBannerLayout : TopBannerLayoutBase {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override val bannerListLiveData: LiveData<List<Banner>>
        get() = viewModel.magazineBannerList.map { it.orEmpty() }

    /** The layout holds one image: it shows the first magazine banner. */
    override fun setUpBanner(bannerList: List<Banner>) {
        // Needs a non-empty list: first() throws NoSuchElementException on an empty one.
        val banner = bannerList.first()
        val image = requireViewById<ImageView>(R.id.smallBannerImage)
        ImageLoader.loadImage(image, banner.imageUrl)
        // setOnBannerClicked is read at tap time, so a callback set after setup still receives the
        // banner.
        image.setOnClickListener { setOnBannerClicked?.invoke(banner) }
    }
}
