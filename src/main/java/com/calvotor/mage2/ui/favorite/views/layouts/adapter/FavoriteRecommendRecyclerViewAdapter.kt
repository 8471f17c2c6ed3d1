/*
 * Shows a list of recommended titles, one row per id in recommendTitleList, in that order. Each
 * row looks up its full Title in titleList by titleId as it binds. refreshRecommend swaps both
 * lists together and redraws every row. The ViewHolder binds the row layout, and also the shared
 * components layout merged into it from the same root. A row click hands its Title to
 * onClickListener, if one is set.
 */
package com.calvotor.mage2.ui.favorite.views.layouts.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.core.common.util.ImageLoader

import com.calvotor.mage2.databinding.RecommendTitleListItemBinding
import com.calvotor.mage2.databinding.TopViewTitleListItemComponentsBinding
import com.calvotor.mage2.generated.model.Title

import java.text.NumberFormat

/**
 * The row count comes from the ids only; titleList is just a lookup pool and may be larger or in
 * any order.
 */
class FavoriteRecommendRecyclerViewAdapter(
    private var recommendTitleList: List<Int>,
    private var titleList: List<Title>
): RecyclerView.Adapter<FavoriteRecommendRecyclerViewAdapter.ViewHolder>() {

    /**
     * Read when a row is clicked, not when it is bound, so setting it later still applies to rows
     * already on screen.
     */
    var onClickListener: ((Title) -> Unit)? = null

    override fun getItemCount() = recommendTitleList.size

    inner class ViewHolder(binding: RecommendTitleListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val image: ImageView = binding.recommendTitleImage
        val recommendTitleListConstraint: ConstraintLayout = binding.recommendTitleListConstraint

        /**
         * The components layout has no root of its own here, so its views are found by binding
         * against the item's root.
         */
        val merge = TopViewTitleListItemComponentsBinding.bind(binding.root)
        val titleNameText = merge.titleNameText
        val additionalText = merge.additionalText
        val accentText = merge.accentText
        val favoriteNum = merge.favoriteNum
        val favoriteIcon = merge.favoriteIcon
        val supportNum = merge.supportNum
        val supportIcon = merge.supportIcon
    }

    /**
     * Both lists are replaced before notifying, so no bind sees new ids paired with old titles.
     */
    fun refreshRecommend(newRecommendTitleList: List<Int>, newTitleList: List<Title>) {
        recommendTitleList = newRecommendTitleList
        titleList = newTitleList
        this.notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mBinding = RecommendTitleListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(mBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A linear search runs on every bind, so the cost grows with the size of titleList.
        val titleId = recommendTitleList[position]

        // Binding goes on only when exactly one title has this id; otherwise the row is cleared and
        // nothing below runs.
        val title = titleList.filter { it.titleId == titleId }.run {
            // A held view is reused between rows, so every field is reset here. Without this, a
            // row with 0 matches, or 2 matches for the same id, would keep the last row's image,
            // texts and click.
            if (this.size != 1) {
                holder.image.setImageDrawable(null)
                holder.titleNameText.text = ""
                holder.additionalText.text = ""
                holder.accentText.text = ""
                holder.favoriteNum.text = ""
                holder.favoriteNum.visibility = View.GONE
                holder.favoriteIcon.visibility = View.GONE
                holder.supportNum.text = ""
                holder.supportNum.visibility = View.GONE
                holder.supportIcon.visibility = View.GONE
                holder.recommendTitleListConstraint.setOnClickListener(null)
                // This return leaves onBindViewHolder itself, not just the run block, because run
                // is inline.
                return
            }
            this[0]
        }

        holder.image.apply {
            ImageLoader.loadImage(
                this,
                title.thumbnailRectImageUrl)
        }
        holder.titleNameText.text = title.titleName
        holder.additionalText.text = title.shortIntroductionText
        holder.accentText.text = title.campaignText
        // A score of 12345 becomes "12,345" with an English default locale, and a null score
        // becomes an empty string.
        holder.favoriteNum.text = title.favoriteScore?.let { NumberFormat.getNumberInstance().format(it) } ?: ""
        // Visibility depends only on favoriteDisplay, so a shown count can still be blank when the
        // score is null.
        if (title.favoriteDisplay > 0) {
            holder.favoriteNum.visibility = View.VISIBLE
            holder.favoriteIcon.visibility = View.VISIBLE
        } else {
            holder.favoriteNum.visibility = View.GONE
            holder.favoriteIcon.visibility = View.GONE
        }
        // Formatted the same way as the favorite score, with its visibility gated by
        // supportDisplay.
        holder.supportNum.text = title.supportScore?.let { NumberFormat.getNumberInstance().format(it) } ?: ""
        if (title.supportDisplay > 0) {
            holder.supportNum.visibility = View.VISIBLE
            holder.supportIcon.visibility = View.VISIBLE
        } else {
            holder.supportNum.visibility = View.GONE
            holder.supportIcon.visibility = View.GONE
        }
        // The Title captured for this row is the one passed on, until the row is bound again.
        holder.recommendTitleListConstraint.setOnClickListener {
            onClickListener?.invoke(title)
        }
    }


}
