/*
 * Lists a title's episodes as rows in a RecyclerView, one row for each entry of the view model's
 * display list. The display list and the viewed list are read once, when the adapter is built, so
 * later LiveData changes only show up in a new adapter. The title's latest free and paid episode
 * IDs are read again on every bind. onCreateViewHolder inflates the single row layout and
 * EpisodeViewHolder caches its views; onBindViewHolder fills them, and a tap passes the row's
 * Episode to onEpisodeClicked when that callback is set.
 */
package com.calvotor.mage2.ui.titledetail.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.EpisodeListItemComponentsTitleDetailBinding
import com.calvotor.mage2.databinding.TitleDetailEpisodeListItemBinding
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.ui.common.views.EpisodeBadgeView
import com.calvotor.mage2.viewmodels.TitleDetailViewModel

import app.core.common.util.ImageLoader

class TitleDetailEpisodeListRecyclerViewAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: TitleDetailViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a snapshot taken at construction. A null LiveData value becomes an empty list, so
     * getItemCount returns 0 and no row is bound.
     */
    private val displayEpisodeList = viewModel.displayEpisodeList.value ?: emptyList()
    private val viewedEpisodeList = viewModel.viewedEpisodeList.value ?: emptyList()

    override fun getItemCount(): Int {
        return displayEpisodeList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val episode = displayEpisodeList[position]
        when (holder) {
            is EpisodeViewHolder -> {
                ImageLoader.loadImage(lifecycleOwner, holder.thumbnail, episode.webThumbnailImageUrl ?: "")
                // The point-present label area shows only when bonusPoint is positive. A value of
                // 0 or less uses GONE, which also gives up the label's space in the row.
                holder.pointPresentLabelArea.visibility = if (episode.bonusPoint > 0) View.VISIBLE else View.GONE
                holder.episodeName.text = episode.episodeName
                // Set from comicVolume when it is non-null. Otherwise the text is cleared.
                holder.episodeComicVolumeText.text = episode.comicVolume?.let { holder.itemView.resources.getString(R.string.episode_comic_volume).format(it) } ?: ""
                holder.badge.setBadgeByEpisodeEntity(episode)
                holder.viewedBg.visibility = ImageLoader.getViewedVisibility(episode, viewedEpisodeList)
                // Both IDs are read at bind time rather than cached, so a title that loads after
                // construction still affects rows bound later. A null title passes null for both
                // IDs.
                val freeLatest = viewModel.title.value?.latestFreeEpisodeId
                val paidLatest = viewModel.title.value?.latestPaidEpisodeId
                holder.upBadgeView.visibility = ImageLoader.getUpBadgeVisibility(paidLatest, freeLatest, episode, viewedEpisodeList)
                // The lambda reads onEpisodeClicked when the row is tapped, not when it is bound.
                // A callback assigned after binding still receives the click, and a null callback
                // makes the tap do nothing.
                ImageLoader.setClickAction(holder.itemView) { onEpisodeClicked?.invoke(episode) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TitleDetailEpisodeListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return EpisodeViewHolder(binding)
    }

    class EpisodeViewHolder(binding: TitleDetailEpisodeListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The component binding is bound to the same root as the row binding, so both bindings
         * refer to one inflated view tree.
         */
        private val mergeBinding = EpisodeListItemComponentsTitleDetailBinding.bind(binding.root)
        val thumbnail: ImageView = mergeBinding.episodeItemThumbnail
        val upBadgeView: ImageView = mergeBinding.episodeUpBadgeImage
        val episodeName: TextView = mergeBinding.episodeItemName
        val episodeComicVolumeText: TextView = mergeBinding.episodeComicVolumeText
        val viewedBg: ImageView = mergeBinding.episodeViewedBg
        val badge: EpisodeBadgeView = binding.includeEpisodeBadge.root
        val pointPresentLabelArea: Group = mergeBinding.pointPresentLabelArea
    }

    var onEpisodeClicked: ((Episode) -> Unit)? = null
}
