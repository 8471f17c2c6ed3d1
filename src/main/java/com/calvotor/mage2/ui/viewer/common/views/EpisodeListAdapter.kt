package com.calvotor.mage2.ui.viewer.common.views

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvotor.mage2.databinding.ViewerEpisodeListItemBinding

import app.core.common.util.ImageLoader
import app.magazine.MagazineEpisodeData as Episode

class EpisodeListAdapter(episodeListSrc: List<Episode>,
                         private val currentEpisodeId: Int,
                         private val magazineId: Int
) :
                            RecyclerView.Adapter<EpisodeListItemViewHolder>() {

    /**
     * Position 0 is the last episode of the source list.
     */
    private val episodeList = episodeListSrc.asReversed()
    var episodeOnClickListener : ((Episode) -> Unit)? = null

    /**
     * Falls back to 0 when no episode matches, and rescans the list on every read.
     */
    val currentEpisodeItemPos: Int
        get() = (episodeList.withIndex().find { it.value.episodeId == currentEpisodeId })?.index ?: 0

    override fun getItemCount() = episodeList.size

    override fun onBindViewHolder(holder: EpisodeListItemViewHolder, position: Int) {
        val epItem = episodeList[position]

        ImageLoader.loadImage(holder.thumbnail, epItem.thumbnailUrl)
        holder.titleText.text = epItem.titleName

        holder.isCurrent = epItem.episodeId == currentEpisodeId

        // The current episode never shows the unread badge, even if it is unread.
        holder.hasUnreadBadge = if (position != currentEpisodeItemPos) epItem.isNotRead else false

        // The listener is read at click time, so it can be set after binding. While it is null,
        // clicks do nothing.
        holder.itemView.setOnClickListener { episodeOnClickListener?.invoke(epItem) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            EpisodeListItemViewHolder(
                    ViewerEpisodeListItemBinding.inflate(LayoutInflater.from(parent.context), parent,
                            false))
}
