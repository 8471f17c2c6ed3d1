/*
 * Shows a ranked list of Title records, one row per entry, with the rank taken from the row's
 * position. Each row shows the name, intro text, campaign text, optional favorite and support
 * counts, a thumbnail and a magazine logo. There is only one row type, so every view holder is a
 * TitleViewHolder. Tapping a row passes its titleId to onTitleClicked, and the inherited load-more
 * check runs on each bind only while isEnableLoadMore is true.
 */
package com.calvotor.mage2.ui.ranking.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.common.util.ImageLoader
import com.calvotor.mage2.databinding.RankingTitleListItemBinding
import com.calvotor.mage2.databinding.TopViewTitleListItemComponentsBinding
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.common.views.RoundImageView
import com.calvotor.mage2.ui.mypage.views.HistoryRecyclerViewAdapterBase
import java.text.NumberFormat

class RankingTitleListRecyclerViewAdapter :
    HistoryRecyclerViewAdapterBase<Title, RecyclerView.ViewHolder>() {

    /**
     * Defaults to false, so no bind calls checkLoadMoreNeeded until the owner turns this on.
     */
    var isEnableLoadMore: Boolean = false

    /**
     * This is read at tap time, not at bind time, so assigning it after rows are bound still takes
     * effect. While it is null, taps do nothing.
     */
    var onTitleClicked: ((value: Int) -> Unit)? = null

    /**
     * The components binding is bound onto the same root view, so the shared title views and the
     * ranking-only views all come from one inflated row.
     */
    class TitleViewHolder(binding: RankingTitleListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val merge: TopViewTitleListItemComponentsBinding = TopViewTitleListItemComponentsBinding.bind(binding.root)
        val titleNameText: TextView = merge.titleNameText
        val additionalText: TextView = merge.additionalText
        val accentText: TextView = merge.accentText
        val favoriteNum: TextView = merge.favoriteNum
        val favoriteIcon: ImageView = merge.favoriteIcon
        val supportNum: TextView = merge.supportNum
        val supportIcon: ImageView = merge.supportIcon

        val rankText: TextView = binding.rankText
        val rankingTitleImage: RoundImageView = binding.rankingTitleImage
        val logoLowerImage: RoundImageView = binding.logoLowerImage
    }

    /**
     * A reload that keeps the same item count refreshes each row in place, so rows that are
     * already visible show the new titles, images and click targets.
     */
    override fun notifyDataSetChangedInternally(prevCount: Int, nextCount: Int) {
        // A range-change notification only covers positions that exist both before and after the
        // reload, so a change in count needs a full refresh.
        if (prevCount != nextCount) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeChanged(0, nextCount)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isEnableLoadMore) {
            checkLoadMoreNeeded(position)
        }
        // dataSet is inherited, and position must be a valid index into it.
        val title = dataSet[position]
        when (holder) {
            is TitleViewHolder -> {
                holder.titleNameText.text = title.titleName
                holder.additionalText.text = title.shortIntroductionText
                holder.accentText.text = title.campaignText

                // お気に入り数の表示
                holder.favoriteNum.text =
                    title.favoriteScore?.let { NumberFormat.getNumberInstance().format(it) } ?: ""
                // The count text is set even when hidden. A favoriteDisplay of 0 or less hides
                // both the number and the icon, and GONE frees their space. A null score gives
                // empty text, and 12345 shows as "12,345" in an English default locale.
                holder.favoriteNum.visibility =
                    if (title.favoriteDisplay > 0) View.VISIBLE else View.GONE
                holder.favoriteIcon.visibility =
                    if (title.favoriteDisplay > 0) View.VISIBLE else View.GONE

                // 応援数の表示
                holder.supportNum.text =
                    title.supportScore?.let { NumberFormat.getNumberInstance().format(it) } ?: ""
                // These follow the same rules as the favorite count, driven by supportDisplay and
                // supportScore.
                holder.supportNum.visibility =
                    if (title.supportDisplay > 0) View.VISIBLE else View.GONE
                holder.supportIcon.visibility =
                    if (title.supportDisplay > 0) View.VISIBLE else View.GONE

                // The rank is 1-based and follows dataSet order, so position 0 shows "1".
                holder.rankText.text = (position + 1).toString()
                ImageLoader.loadImage(holder.rankingTitleImage, title.thumbnailRectImageUrl)
                ImageLoader.loadMagazineLogo(holder.logoLowerImage, title.magazineCategory)
                // The listener is replaced on every bind and captures this row's title, so a
                // recycled view reports the title it shows now.
                holder.itemView.setOnClickListener {
                    this.onTitleClicked?.invoke(title.titleId)
                }
            }
        }
    }

    /**
     * viewType is ignored. attachToParent is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RankingTitleListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return TitleViewHolder(binding)
    }
}
