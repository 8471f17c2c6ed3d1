/*
 * Shows recommended titles as rows. Each row has a thumbnail, a name, an introduction, campaign
 * text and optional favourite and support counts. Tapping a row reports its titleId through
 * onItemClicked. Only TitleViewHolder is ever created, so the when in onBindViewHolder has a
 * single branch, and any other holder type would stay unbound.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.calvotor.mage2.databinding.RecommendTitleListItemBinding
import com.calvotor.mage2.databinding.TopViewTitleListItemComponentsBinding
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.common.views.RoundImageView

import app.core.common.util.ImageLoader

import java.text.NumberFormat

class RecommendTitleRecyclerViewAdapter(val dataSet: List<Title>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClicked: ((titleId: Int) -> Unit)? = null

    class TitleViewHolder(v: RecommendTitleListItemBinding) : RecyclerView.ViewHolder(v.root) {
        // おすすめ作品のサムネイル
        val titleImage: RoundImageView = v.recommendTitleImage
        /**
         * The shared title components are bound to the same root view as the row binding, so both
         * bindings point into one inflated layout.
         */
        val merge: TopViewTitleListItemComponentsBinding = TopViewTitleListItemComponentsBinding.bind(v.root)

        // 作品名
        val titleNameText: TextView = merge.titleNameText

        // 紹介文
        val additionalText: TextView = merge.additionalText

        // アクセントテキスト
        val accentText: TextView = merge.accentText

        // お気に入り数
        val favoriteNum: TextView = merge.favoriteNum

        // お気に入りアイコン
        val favoriteIcon: ImageView = merge.favoriteIcon

        // 支援数
        val supportNum: TextView = merge.supportNum

        // 支援用アイコン
        val supportIcon: ImageView = merge.supportIcon
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = RecommendTitleListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TitleViewHolder(v)
    }

    override fun getItemCount(): Int = dataSet.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataSet[position]
        when (holder) {
            is TitleViewHolder -> {
                holder.titleNameText.text = item.titleName
                holder.additionalText.text = item.shortIntroductionText
                holder.accentText.text = item.campaignText
                // A null favoriteScore becomes empty text. Otherwise the number is grouped for the
                // default locale; for example, 12345 shows as 12,345 in an English locale.
                holder.favoriteNum.text = item.favoriteScore?.let { NumberFormat.getNumberInstance().format(it) } ?: ""
                // Visibility depends only on favoriteDisplay, not on whether a score exists. A
                // value of 0 hides the count and icon even when a score is set. A positive value
                // shows them even when the text is empty.
                holder.favoriteNum.isVisible = item.favoriteDisplay > 0
                holder.favoriteIcon.isVisible = item.favoriteDisplay > 0
                // The support count follows the same null and visibility rules as the favourite
                // count, using supportScore and supportDisplay.
                holder.supportNum.text = item.supportScore?.let { NumberFormat.getNumberInstance().format(it) } ?: ""
                holder.supportNum.isVisible = item.supportDisplay > 0
                holder.supportIcon.isVisible = item.supportDisplay > 0
                ImageLoader.loadImage(holder.titleImage, item.thumbnailRectImageUrl)
                // The listener is replaced on every bind, so a recycled row reports the titleId of
                // its current item.
                holder.itemView.setOnClickListener {
                    onItemClicked?.invoke(item.titleId)
                }
            }
        }
    }
}
