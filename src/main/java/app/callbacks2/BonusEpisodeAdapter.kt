/*
 * Shows a fixed list of bonus episodes in a RecyclerView, one row per entry, with a thumbnail,
 * title, episode name and badge. onCreateViewHolder inflates the row and binds its badge sub-view,
 * and onBindViewHolder fills that row from the entry at its position and attaches a click handler
 * built from this adapter and the entry.
 */
package app.callbacks2

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.imageload.ImageUtils
import app.listeners.ClickHandler
import app.ui.binding.EpisodeBadgeBinding
import app.viewer3.ViewerBinding2
import com.applovin.impl.ViewHelpers
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.BonusEpisode

class BonusEpisodeAdapter(
    val lifecycleOwner: LifecycleOwner,
    val bonusInfoList: List<BonusEpisode>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as null, and nothing in this adapter assigns it.
     */
    var episodeClickListener:   ((BonusEpisode) -> Unit)? = null


    // --- start overriding RecyclerView.Adapter -------------------------------------------
    override fun getItemCount(): Int = bonusInfoList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = ViewHelpers.inflate(parent, R.layout.shop_bonus_episode_list_item, parent, false)
        // The badge child is required: if the inflated layout lacks it, creation fails with a
        // NullPointerException naming the missing resource.
        val badgeView: View = ViewBindings.findChildViewById(view, R.id.includeEpisodeBadge)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.includeEpisodeBadge)
            )
        val badgeBinding = EpisodeBadgeBinding.bind(badgeView)
        // The row root must be a ConstraintLayout, or this cast throws.
        val layout = view as ConstraintLayout
        return  BonusEpisodeViewHolder(ViewerBinding2(5, layout, badgeBinding))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BonusEpisodeViewHolder).let { v ->
            bonusInfoList[position].let { e->
                ImageUtils.loadImage(lifecycleOwner, v.thumbnail, e.episodeThumbnailImageUrl)
                v.titleText .text   = e.titleName
                v.episodeNameText   .text   = e.episodeName
                v.badge             .setBadgeByBonusEpisodeEntity(e)

                // A new handler is set on each bind, so a recycled row always refers to the entry
                // it currently shows.
                v.itemView.setOnClickListener(ClickHandler(15, this, e))
            }
        }
    }
    // --- end overriding RecyclerView.Adapter ---------------------------------------------
}
