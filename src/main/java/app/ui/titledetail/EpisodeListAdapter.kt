/*
 * Binds Episode models into title-detail rows that show a name, thumbnail, bonus marker, optional
 * comic volume, comment count and badges, styled as viewed or unviewed. onCreateViewHolder
 * inflates the row, requires the included badge view and wraps both in bindings. onBindViewHolder
 * then resets each view it touches, because rows are recycled and would otherwise keep an earlier
 * episode's colours, icon or visibility. The adapter's state is the viewed-episode list, the
 * free-episode ids and the highlighted id, all read during binding.
 */
package app.ui.titledetail

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.util.CollectionUtils
import app.format.NumberFormatter
import app.functions.MultiLambda
import app.imageload.ImageUtils
import app.titledetail2.EpisodeListCallback
import app.ui.binding.EpisodeBadgeBinding
import app.viewer3.RankingTitleListBinding
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import com.calvotor.mage2.ui.common.views.RoundImageView

class EpisodeListAdapter(
    val lifecycleOwner: LifecycleOwner,
    var episodes: List<Episode>,
    val freeEpisodeIds: Array<Int>?,
    val highlightedEpisodeId: Int?,
    val viewedEpisodeList: List<ViewedEpisode>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var episodeListener: EpisodeListCallback? = null

    override fun getItemCount(): Int = episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewHelpers.inflate(parent, R.layout.title_detail_episode_list_item, parent, false)
        // The badge include is mandatory, so a layout without it fails here with a
        // NullPointerException naming the resource, instead of later during binding.
        val badgeView: View? = ViewBindings.findChildViewById(view, R.id.includeEpisodeBadge)
        if (badgeView == null) {
            val message = "Missing required view with ID: " +
                view.resources.getResourceName(R.id.includeEpisodeBadge)
            throw NullPointerException(message)
        }
        val badge = EpisodeBadgeBinding.bind(badgeView)
        // The row's root must be a ConstraintLayout, otherwise this cast throws.
        val layout = view as ConstraintLayout
        val binding = RankingTitleListBinding(5, layout, badgeView)
        return EpisodeViewHolder(binding, badge)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder above, so it is always an EpisodeViewHolder.
        val episodeViewHolder = holder as EpisodeViewHolder
        val episode = episodes[position]

        val binding = episodeViewHolder.itemBinding

        val titleText = binding.titleText as TextView
        titleText.text = episode.episodeName
        // The title colour is reset on each bind because viewed rows recolour it further down.
        val defaultTextColor =
            ContextCompat.getColor(episodeViewHolder.itemView.context, R.color.defaultTextBlack)
        titleText.setTextColor(defaultTextColor)

        val thumbnailImageUrl = episode.thumbnailImageUrl
        ImageUtils.loadImage(
            lifecycleOwner,
            binding.thumbnail as RoundImageView,
            thumbnailImageUrl
        )

        (binding.bonusGroup as Group).isVisible = episode.bonusPoint > 0

        val volumeText = binding.volumeText as TextView
        // Invisible rather than gone keeps the slot laid out, so a null comicVolume leaves a blank
        // space of the same size.
        volumeText.isInvisible = true
        episode.comicVolume?.let { volume ->
            volumeText.text = String.format(
                episodeViewHolder.itemView.resources.getString(R.string.episode_comic_volume),
                volume
            )
            volumeText.isVisible = true
        }

        // A null comment count is shown as 0.
        val comment = NumberFormatter.format(
            episode.commentNum ?: 0,
            "getNumberInstance().format(value)"
        )
        val commentCountText = binding.commentCountText as TextView
        commentCountText.text = comment
        commentCountText.isVisible = true
        (binding.commentGroup as Group).isVisible = true

        episodeViewHolder.badge.badgeRoot
            .setBadgeByEpisodeEntity(episode)

        val meFreeEpisodeIds = freeEpisodeIds

        val viewedEpisodes = viewedEpisodeList

        // Set free episode badge visibility
        val isFreeEpisode =
            if (ImageUtils.getViewedVisibility(episode, viewedEpisodes) != View.VISIBLE) {
                // If not explicitly viewed
                val isNotifyFreeOfTheWeek = meFreeEpisodeIds?.let {
                    // A null id array counts as "not free".
                    CollectionUtils.contains(episode.episodeId, it)
                } ?: false
                val isHighlightedEpisode =
                    highlightedEpisodeId != null && episode.episodeId == highlightedEpisodeId

                isNotifyFreeOfTheWeek || isHighlightedEpisode
            } else {
                false
            }
        (binding.freeBadge as ImageView).isVisible = isFreeEpisode

        // Set viewed episode badge visibility
        val viewedVisibility = ImageUtils.getViewedVisibility(episode, viewedEpisodes)
        (binding.viewedBadge as ImageView).visibility = viewedVisibility
        // Remember the layout defaults on the first bind so a recycled row can be restored.
        val commentIcon = binding.commentIcon as ImageView
        // The tags hold each view's layout default from the first bind of that view, taken before
        // any viewed styling is applied. This lets unviewed rows restore the defaults after a
        // viewed episode has used the same row.
        if (commentIcon.tag == null) commentIcon.tag = commentIcon.drawable
        if (volumeText.tag == null) volumeText.tag = volumeText.textColors
        if (commentCountText.tag == null) commentCountText.tag = commentCountText.textColors
        // Viewed rows recolour title, volume and comment count and switch to the viewed comment
        // icon. The else branch undoes each of those changes.
        if (ImageUtils.isEpisodeViewed(episode, viewedEpisodes)) {
            val viewedTextColor =
                ContextCompat.getColor(episodeViewHolder.itemView.context, R.color.viewedEpisodeText)
            titleText.setTextColor(viewedTextColor)
            volumeText.setTextColor(viewedTextColor)
            commentCountText.setTextColor(viewedTextColor)
            (binding.commentIcon as ImageView).setImageResource(R.drawable.icon_comment_count_viewed)
        } else {
            (volumeText.tag as? ColorStateList)?.let { volumeText.setTextColor(it) }
            (commentCountText.tag as? ColorStateList)?.let { commentCountText.setTextColor(it) }
            // If the layout had no drawable, the cached tag is null, so the icon is cleared.
            commentIcon.setImageDrawable(commentIcon.tag as? Drawable)
        }

        // The click action is built from this adapter and the bound episode, replacing any action
        // left from a previous bind.
        ImageUtils.setOnClickAction(episodeViewHolder.itemView, MultiLambda(25, this, episode) as () -> Unit)
    }
}
