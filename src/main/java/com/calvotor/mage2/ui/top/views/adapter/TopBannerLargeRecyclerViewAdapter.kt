/*
 * Large banner adapter: it gives the shared banner base its large list item layout and sets the
 * holder's image view from that layout's image id.
 */
package com.calvotor.mage2.ui.top.views.adapter

import android.view.View
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Banner

/**
 * 大中小サイズのうち、大きいサイズのバナー表示
 */
class TopBannerLargeRecyclerViewAdapter(override val dataSet: List<Banner>) :
    TopBannerRecyclerViewAdapter(dataSet) {

    override val layoutResourceId = R.layout.top_large_banner_list_item

    override fun createViewHolder(v: View) = ViewHolder(v).apply {
        image = v.requireViewById(R.id.image)
    }
}
