/*
 * Fills one title row, used both for search results and for recommendations. The isResult flag
 * selects which thumbnail view and image URL to load and whether to set the magazine badge; the
 * text fields are shared. Views found with findViewById are nullable because a layout may lack
 * them, while views found with requireViewById must exist in every layout inflated for this
 * holder.
 */
package com.calvotor.mage2.ui.search.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Title
import app.core.common.util.ImageLoader
import java.text.NumberFormat

class SearchTitleViewHolder(itemView: View, private val isResult: Boolean = false) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    // Only one of the two images exists, depending on the inflated layout
    private val recommendImage: ImageView? = itemView.findViewById(R.id.recommendTitleImage)
    private val searchResultImage: ImageView? = itemView.findViewById(R.id.image)
    private val originalBadge: ImageView? = itemView.findViewById(R.id.originalBadge)
    private val titleNameText: TextView = itemView.requireViewById(R.id.titleNameText)
    private val additionalText: TextView = itemView.requireViewById(R.id.additionalText)
    private val accentText: TextView = itemView.requireViewById(R.id.accentText)
    /**
     * The favorite and support views are optional, and their updates below are skipped through ?.
     * when they are absent.
     */
    private val favoriteNum: TextView? = itemView.findViewById(R.id.favoriteNum)
    private val favoriteIcon: ImageView? = itemView.findViewById(R.id.favoriteIcon)
    private val supportNum: TextView? = itemView.findViewById(R.id.supportNum)
    private val supportIcon: ImageView? = itemView.findViewById(R.id.supportIcon)
    private val freeEpisodesText: TextView = itemView.requireViewById(R.id.freeEpisodesText)

    fun setTitleEntity(entity: Title) {
        when(isResult) {
            true -> {
                ImageLoader.loadImage(searchResultImage, entity.thumbnailImageUrl)
                // The badge is set from magazineCategory only when the inflated layout contains
                // it.
                originalBadge?.run {
                    ImageLoader.setOriginalBadge(originalBadge, entity.magazineCategory)
                }
            }
            else -> ImageLoader.loadImage(recommendImage, entity.thumbnailRectImageUrl)
        }
        titleNameText.text = entity.titleName
        additionalText.text = entity.shortIntroductionText
        accentText.text = entity.campaignText

        // Formats with the default locale's grouping, so 12345 becomes "12,345" in an English
        // locale; a null score gives empty text.
        favoriteNum?.text = entity.favoriteScore?.let {
            NumberFormat.getNumberInstance().format(it)
        } ?: ""
        // Visibility follows favoriteDisplay, not the score, so a positive flag shows the number
        // even when the text is empty.
        favoriteNum?.visibility = if (entity.favoriteDisplay > 0) View.VISIBLE else View.GONE
        favoriteIcon?.visibility = if (entity.favoriteDisplay > 0) View.VISIBLE else View.GONE

        supportNum?.text = entity.supportScore?.let {
            NumberFormat.getNumberInstance().format(it)
        } ?: ""
        // Same rule as for favorites, driven by supportDisplay.
        supportNum?.visibility = if (entity.supportDisplay > 0) View.VISIBLE else View.GONE
        supportIcon?.visibility = if (entity.supportDisplay > 0) View.VISIBLE else View.GONE

        // Cleared first so that a recycled row whose new title has no free episodes does not keep
        // an old count.
        freeEpisodesText.text = ""
        if (entity.freeEpisodeCount > 0) {
            val freeEpisodesStr = itemView.context.getString(R.string.search_result_item_free_episodes)
            // The string resource serves as a format pattern with the count as its argument; a
            // count of zero or less leaves the text empty.
            freeEpisodesText.text = String.format(freeEpisodesStr, entity.freeEpisodeCount)
        }
    }
}
