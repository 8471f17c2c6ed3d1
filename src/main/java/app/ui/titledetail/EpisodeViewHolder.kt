/*
 * Holds an episode row's bindings and, through ItemViews, direct references to the row's inner
 * views. These are found by id once, when the holder is made, so binding a row needs no further
 * lookups.
 */
package app.ui.titledetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EpisodeBadgeBinding
import app.viewer3.RankingTitleListBinding
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.views.RoundImageView

/**
 * A row of [EpisodeListAdapter]: the row's root and badge ([binding], [badge]) and the row's views
 * ([itemBinding]).
 */
class EpisodeViewHolder(val binding: RankingTitleListBinding, val badge: EpisodeBadgeBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The lookup starts from binding.root, the same root given to the ViewHolder, so these views
     * belong to this row.
     */
    val itemBinding = ItemViews(binding.root)

    /** The views of one episode row, looked up once. */
    class ItemViews(root: View) {
        // Each !! makes construction throw at once if the inflated layout lacks that id, rather
        // than failing later while a row is bound.
        val titleText: TextView = root.findViewById<TextView>(R.id.episodeItemName)!!
        val thumbnail: RoundImageView = root.findViewById<RoundImageView>(R.id.episodeItemThumbnail)!!
        val bonusGroup: Group = root.findViewById<Group>(R.id.pointPresentLabelArea)!!
        val volumeText: TextView = root.findViewById<TextView>(R.id.episodeComicVolumeText)!!
        val freeBadge: ImageView = root.findViewById<ImageView>(R.id.episodeUpBadgeImage)!!
        val viewedBadge: ImageView = root.findViewById<ImageView>(R.id.episodeViewedBg)!!
        val commentIcon: ImageView = root.findViewById<ImageView>(R.id.episodeCommentIcon)!!
        val commentCountText: TextView = root.findViewById<TextView>(R.id.episodeCommentCountText)!!
        val commentGroup: Group = root.findViewById<Group>(R.id.episodeCommentGroup)!!
    }
}
