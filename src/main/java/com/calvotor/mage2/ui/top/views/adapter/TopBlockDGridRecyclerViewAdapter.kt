/*
 * Pattern D block adapter over GridSelection items: each row shows a thumbnail, title, intro,
 * campaign text, and optional favorite and support counts. onCreateViewHolder inflates the type D
 * binding for every view type. onBindViewHolder fills only TitleViewHolder instances, so any other
 * holder, such as EmptyHolder, keeps its layout as inflated.
 */
package com.calvotor.mage2.ui.top.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.common.util.ImageLoader
import app.viewmodel.GridSelection as GridItem
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.TopBlockTypeDListItemBinding
import com.calvotor.mage2.databinding.TopViewTitleListItemComponentsBinding
import com.calvotor.mage2.ui.common.views.RoundImageView
import java.text.NumberFormat

/**
 * パターンDのブロック実装
 */
class TopBlockDGridRecyclerViewAdapter(override val dataSet: List<GridItem>) :
    TopViewTitleListRecyclerViewAdapter<GridItem, RecyclerView.ViewHolder>(dataSet) {

    /**
     * Receives the bound item when a row is tapped; while null, taps do nothing.
     */
    var onItemClicked: ((GridItem) -> Unit)? = null

    override val layoutResourceId = R.layout.top_block_type_d_list_item

    /**
     * viewType is ignored, so every created holder is a TitleViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleViewHolder {
        val binding = TopBlockTypeDListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TitleViewHolder(binding)
    }

    override fun instantiateTitleViewHolder(v: View) = EmptyHolder(v)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSet[position]
        when (holder) {
            is TitleViewHolder -> holder.run {
                titleNameText.text = item.titleName
                additionalText.text = item.shortIntroductionText
                accentText.text = item.campaignText

                // Uses the default locale's grouping, so 12345 becomes "12,345" in an English
                // locale; a null score gives empty text.
                favoriteNum.text = item.favoriteScore?.let {
                    NumberFormat.getNumberInstance().format(it)
                } ?: ""
                // データがない場合は数値とアイコンを余白ごと非表示にする
                favoriteNum.visibility = if (item.favoriteDisplay > 0) View.VISIBLE else View.GONE
                favoriteIcon.visibility = if (item.favoriteDisplay > 0) View.VISIBLE else View.GONE

                supportNum.text = item.supportScore?.let {
                    NumberFormat.getNumberInstance().format(it)
                } ?: ""
                // Visibility follows supportDisplay, not the score, so a positive flag with a null
                // score shows the icon beside empty text.
                supportNum.visibility = if (item.supportDisplay > 0) View.VISIBLE else View.GONE
                supportIcon.visibility = if (item.supportDisplay > 0) View.VISIBLE else View.GONE

                ImageLoader.loadImage(titleImage, item.thumbnailImageUrl)

                // Set again on each bind so that a reused row reports the item it now shows.
                itemView.setOnClickListener { onItemClicked?.invoke(item) }
            }
        }
    }

    class TitleViewHolder(v: TopBlockTypeDListItemBinding) :
        TopViewTitleListRecyclerViewAdapter.ViewHolder(TopViewTitleListItemComponentsBinding.bind(v.root)) {
        /**
         * The thumbnail comes from the type D binding itself; the text and icon views used above
         * come from the base holder built on the components binding of the same root.
         */
        val titleImage: RoundImageView = v.topBlockDTitleImage
    }

    class EmptyHolder(v: View) : RecyclerView.ViewHolder(v)
}
