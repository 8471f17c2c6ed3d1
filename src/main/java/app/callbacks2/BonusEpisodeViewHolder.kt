package app.callbacks2

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EpisodeBadgeBinding
import app.viewer3.ViewerBinding2
import com.calvotor.mage2.databinding.EpisodeListItemComponentsBonusBinding
import com.calvotor.mage2.ui.common.views.EpisodeBadgeView

/**
 * One row of BonusEpisodeAdapter. The binding holds the row root and the badge binding; the
 * thumbnail and texts come from the component layout merged into the same root.
 */
class BonusEpisodeViewHolder(binding: ViewerBinding2) : RecyclerView.ViewHolder(binding.root) {
    private val components = EpisodeListItemComponentsBonusBinding.bind(binding.root)
    val thumbnail: ImageView = components.episodeItemThumbnail
    val titleText: TextView = components.titleNameText
    val episodeNameText: TextView = components.episodeNameText
    val badge: EpisodeBadgeView = (binding.extra as EpisodeBadgeBinding).badgeRoot
}
