/*
 * Lists bonus episodes in a RecyclerView. Creating a row inflates top_bonus_episode_list_item,
 * requires the included badge view and wraps both in a binding held by the view holder. Binding a
 * row loads the thumbnail through the lifecycle owner, fills in the title, episode name and badge,
 * and sends row taps to binder. The list passed in is read by position and never changed here.
 */
package app.banner.list

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.imageload.ImageUtils
import app.callbacks2.BonusEpisodeViewHolder
import app.viewer3.ViewerBinding2 as TopBonusEpisodeListItemBinding
import app.ui.binding.EpisodeBadgeBinding
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.BonusEpisode

class BonusEpisodeAdapter(
    private val lifecycleOwner: LifecycleOwner?,
    bonusInfoList: List<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val bonusEpisodes = bonusInfoList
    /**
     * This is read when a row is tapped rather than at bind time, so assigning it after rows are
     * bound still takes effect. When it is null, taps do nothing.
     */
    var binder: ((BonusEpisode) -> Any?)? = null

    override fun getItemCount(): Int {
        return bonusEpisodes.size
    }

    /**
     * Each element must be a BonusEpisode or the cast throws. lifecycleOwner must be non-null by
     * the time any row is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BonusEpisodeViewHolder).also { viewHolder ->
            (bonusEpisodes[position] as BonusEpisode).also { bonusEpisode ->
                ImageUtils.loadImage(
                    lifecycleOwner!!,
                    viewHolder.thumbnail,
                    bonusEpisode.episodeThumbnailImageUrl
                )
                viewHolder.titleText.text = bonusEpisode.titleName
                viewHolder.episodeNameText.text = bonusEpisode.episodeName
                viewHolder.badge.setBadgeByBonusEpisodeEntity(bonusEpisode)

                viewHolder.itemView.setOnClickListener {
                    binder?.invoke(bonusEpisode)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ViewHelpers.inflate(parent, R.layout.top_bonus_episode_list_item, parent, false)
        // The badge include is the only child checked here. If it is absent, row creation fails at
        // once and the message names its resource.
        val badgeView: View? = ViewBindings.findChildViewById(view, R.id.includeEpisodeBadge)
        if (badgeView == null) {
            throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.includeEpisodeBadge)
            )
        }
        val episodeBadge = EpisodeBadgeBinding.bind(badgeView)
        val layout = view as ConstraintLayout
        val binding = TopBonusEpisodeListItemBinding(6, layout, episodeBadge)
        return BonusEpisodeViewHolder(binding)
    }
}
