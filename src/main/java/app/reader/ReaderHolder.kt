package app.reader

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.imageload.ImageUtils
import app.listeners.ClickHandler
import app.magazine.MagazineEpisodeData
import com.calvotor.mage2.databinding.ViewerEpisodeListItemBinding
import com.calvotor.mage2.ui.viewer.common.views.EpisodeListItemViewHolder

/**
 * The magazine's episodes in the viewer's page controller. The episode at [offset] is the one
 * being read; a tap hands the episode to actionHandler.
 */
class ReaderHolder(
    episodeList: List<*>,
    private val offset: Int,
    private val lifecycleOwner: LifecycleOwner?
) : RecyclerView.Adapter<EpisodeListItemViewHolder>() {

    private val episodes = episodeList.filterIsInstance<MagazineEpisodeData>()

    /** Read at tap time, so it may be set after the list is bound. */
    var actionHandler: ((Any?) -> Any?)? = null

    fun currentPosition(): Int = offset

    override fun getItemCount(): Int = episodes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EpisodeListItemViewHolder(ViewerEpisodeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: EpisodeListItemViewHolder, position: Int) {
        val data = episodes[position]
        lifecycleOwner?.let { ImageUtils.loadImage(it, holder.thumbnail, data.thumbnailUrl) }
        holder.titleText.text = data.titleName
        holder.isCurrent = position == offset
        // The episode being read shows no unread badge.
        holder.hasUnreadBadge = data.isNotRead && position != offset
        holder.itemView.setOnClickListener(ClickHandler(11, this, data))
    }
}
