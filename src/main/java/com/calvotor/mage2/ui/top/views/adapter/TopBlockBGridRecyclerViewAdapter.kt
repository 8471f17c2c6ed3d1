/*
 * Pattern B grid block adapter: it names the type B list item layout and sets the base holder's
 * title, accent and image views from that layout's ids.
 */
package com.calvotor.mage2.ui.top.views.adapter

import android.view.View
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Grid

/**
 * パターンBのブロック実装
 */
class TopBlockBGridRecyclerViewAdapter(override val dataSet: List<Grid>) :
    TopBlockRecyclerViewAdapter(dataSet) {

    override val layoutResourceId = R.layout.top_block_type_b_list_item

    override fun createViewHolder(v: View) = ViewHolder(v).apply {
        titleText = v.requireViewById(R.id.titleText)
        accentText = v.requireViewById(R.id.accentText)
        image = v.requireViewById(R.id.image)
    }
}
