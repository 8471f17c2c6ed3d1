/*
 * Gives an adapter direct access to one ranking row's views, looked up once: the title, text,
 * score and icon views come from the shared components on the item root, and the rank, cover and
 * badge from the row binding.
 */
package app.ranking

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvotor.mage2.databinding.RankingTitleListItemBinding
import com.calvotor.mage2.databinding.TopViewTitleListItemComponentsBinding
import com.calvotor.mage2.ui.common.views.RoundImageView

/**
 * Row of RankingTitleAdapter. The shared title components are merged into the item root, so they
 * are bound from that root.
 */
class RankingViewHolder(binding: RankingTitleListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Generated view binding's bind throws if a required view is missing from the root.
     */
    private val components = TopViewTitleListItemComponentsBinding.bind(binding.root)
    val titleText: TextView = components.titleNameText
    val introText: TextView = components.additionalText
    val campaignText: TextView = components.accentText
    val favoriteScoreText: TextView = components.favoriteNum
    /**
     * This holds the favorite icon view itself, not a layout around it.
     */
    val favoriteContainer: ImageView = components.favoriteIcon
    val supportScoreText: TextView = components.supportNum
    /**
     * Also the icon view itself, as with favoriteContainer.
     */
    val supportContainer: ImageView = components.supportIcon
    val rankText: TextView = binding.rankText
    val rankingTitleImage: RoundImageView = binding.rankingTitleImage
    val originalBadgeView: RoundImageView = binding.logoLowerImage
}
