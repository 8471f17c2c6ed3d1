/*
 * Flattens the view model's volume-to-episode map into one list in which each volume adds a header
 * row followed by its episode rows. Every lookup reads the current LiveData values again, so
 * positions always match the latest map. A click on an episode or header passes its id or volume
 * to a callback and flips the checkbox on screen. An episode click then notifies its header with
 * the volume as payload, so the header's checkbox is recomputed through the partial bind.
 */
package com.calvotor.mage2.ui.evdanor.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.EvdaNorComicHeaderItemBinding
import com.calvotor.mage2.databinding.EvdaNorEpisodeListItemBinding
import com.calvotor.mage2.databinding.EpisodeListItemComponentsEvdaNorBinding
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.ui.common.views.EpisodeBadgeView
import com.calvotor.mage2.viewmodels.EvdaNorViewModel
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import app.core.common.util.ImageLoader

class EvdaNorRecyclerViewAdapter(
    private val viewModel: EvdaNorViewModel,
    private val viewLifecycleOwner: LifecycleOwner
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The map's insertion order sets the row order; a null value gives an empty map and zero rows.
     */
    private val comicVolumeToEpisodeMap: LinkedHashMap<String?, List<Episode>>
        get() = viewModel.comicVolumeToEpisodeMap.value ?: linkedMapOf()

    private val viewedEpisodes: List<ViewedEpisode>
        get() = viewModel.viewedEpisodeList.value ?: emptyList()

    /**
     * The selected ids restore each episode checkbox whenever a row is rebound.
     */
    private fun getCheckedEpisodeIdList(): List<Int> = viewModel.selectedEpisodeIdList.value ?: emptyList()

    /**
     * Receives the header's volume, which may be null for the group of episodes with no volume.
     */
    var onComicHeaderClicked: ((String?) -> Unit)? = null

    var onItemClicked: ((Int) -> Unit)? = null

    class EpisodeViewHolder(binding: EvdaNorEpisodeListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val merge: EpisodeListItemComponentsEvdaNorBinding = EpisodeListItemComponentsEvdaNorBinding.bind(binding.root)
        val checkBox: AppCompatCheckBox = binding.evdaNorCheckBox
        val thumbnail: ImageView = merge.evdaNorItemThumbnail
        val upBadge: ImageView = merge.evdaNorEpisodeUpBadgeImage
        val pointPresentArea: Group = merge.evdaNorPointPresentArea
        val episodeName: TextView = merge.evdaNorItemName
        val comicVolume: TextView = merge.evdaNorComicVolumeText
        val viewedBg: ImageView = merge.evdaNorViewedBg
        val badge: EpisodeBadgeView = binding.include.root
    }

    class ComicHeaderViewHolder(binding: EvdaNorComicHeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val comicVolume: TextView = binding.evdaNorHeaderComicVolume
        val checkBox: AppCompatCheckBox = binding.evdaNorComicCheckBox
    }

    /**
     * Type 0 is an episode row and type 1 is a header; a position outside the data also maps to 1
     * because the lookup returns no episode.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getComicVolumeAndEpisodeByPosition(position).second != null) 0 else 1
    }

    override fun getItemCount(): Int {
        // One row per episode plus one header per volume: volumes with 3 and 2 episodes give 3 + 2
        // + 2 = 7 rows.
        return comicVolumeToEpisodeMap.entries.fold(0) { acc, entry -> entry.value.size + acc } + comicVolumeToEpisodeMap.size
    }

    /**
     * Adds one header row plus the episode rows for each volume before the target; with sizes 3
     * and 2 the second header is at 4. A volume that is not found returns 0.
     */
    private fun getComicHeaderPosition(targetVolume: String?): Int {
        var position = 0
        comicVolumeToEpisodeMap.forEach {
            val (volume, episodes) = it
            if (volume == targetVolume) return position

            position += 1 + episodes.size
        }
        return 0
    }

    /**
     * Trace with sizes 3 and 2 at position 5: in the first volume p becomes 4, is not below 3, and
     * drops to 1; in the second volume p becomes 0, which gives its first episode. At position 4
     * the second volume starts with p at 0, so the row is its header.
     */
    private fun getComicVolumeAndEpisodeByPosition(position: Int): Pair<String?, Episode?> {
        var p = position

        comicVolumeToEpisodeMap.forEach {
            val (volume, episodes) = it

            if (p == 0) {
                return Pair(volume, null)
            } else {
                p--

                if (p < episodes.size && p >= 0) {
                    return Pair(volume, episodes[p])
                } else {
                    p -= episodes.size
                }
            }
        }

        return Pair(null, null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = EvdaNorEpisodeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            EpisodeViewHolder(binding)
        } else {
            val binding = EvdaNorComicHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ComicHeaderViewHolder(binding)
        }
    }

    /**
     * No payload is passed, so every row goes through the full two-argument bind.
     */
    fun refreshData() {
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload, super hands the row to the full bind. Otherwise only a header's
        // checkbox is reset from the first payload, which is the volume sent by setCheckBox;
        // episode rows are left as they are.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            (holder as? ComicHeaderViewHolder)?.apply {
                val volume = payloads[0] as? String
                checkBox.isChecked = viewModel.areComicEpisodesAllSelected(volume)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (volume, data) = getComicVolumeAndEpisodeByPosition(position)
        if (data != null) {
            (holder as? EpisodeViewHolder)?.apply {
                episodeName.text = data.episodeName
                ImageLoader.loadImage(viewLifecycleOwner, thumbnail, data.thumbnailImageUrl)
                // Reset on every bind so a recycled row does not keep the previous volume text;
                // INVISIBLE still keeps the text's space in the layout.
                comicVolume.visibility = View.INVISIBLE
                data.comicVolume?.let { cv ->
                    comicVolume.text = holder.itemView.resources.getString(R.string.episode_comic_volume).format(cv)
                    comicVolume.visibility = View.VISIBLE
                }
                badge.setEvdaNorBadgeByEpisodeEntity(data)
                viewedBg.visibility = ImageLoader.getViewedVisibility(data, viewedEpisodes)

                // A null title passes null for both ids to the badge check.
                setCheckBox(this, data, volume)
                val latestFreeEpId = viewModel.title.value?.latestFreeEpisodeId
                val latestPaidEpId = viewModel.title.value?.latestPaidEpisodeId
                upBadge.visibility = ImageLoader.getUpBadgeVisibility(latestPaidEpId, latestFreeEpId, data, viewedEpisodes)

                if (data.bonusPoint > 0) {
                    pointPresentArea.visibility = View.VISIBLE
                } else {
                    pointPresentArea.visibility = View.GONE
                }
            }
        } else {
            (holder as? ComicHeaderViewHolder)?.apply {
                onBindComicHeaderViewHolder(this, volume)
            }
        }
    }

    private fun onBindComicHeaderViewHolder(holder: ComicHeaderViewHolder, volume: String?) {
        val view = holder.itemView as EvdaNorComicHeaderView
        // When the only group has a null volume, the header collapses and the list shows the
        // episodes alone.
        if (comicVolumeToEpisodeMap.size == 1 && volume == null) {
            view.hide()
        } else {
            view.show()
            view.setTopMargin(comicVolumeToEpisodeMap.keys.indexOf(volume) == 0)
            val text = volume?.let {
                val resource = holder.itemView.resources.getString(R.string.bulk_buy_comic_header_collected)
                resource.format(it)
            } ?: run {
                holder.itemView.resources.getString(R.string.bulk_buy_comic_header_not_collected)
            }
            holder.comicVolume.text = text
            // The checkbox stays hidden unless the volume has a buyable episode.
            holder.checkBox.visibility = View.GONE

            if (viewModel.buyableEpisodeExistsInComic(volume)) {
                holder.checkBox.visibility = View.VISIBLE
                holder.checkBox.isChecked = viewModel.areComicEpisodesAllSelected(volume)
                view.setOnClickListener {
                    onComicHeaderClicked?.invoke(volume)
                    // Flips the box on screen after the callback instead of reading the selection
                    // again from the view model.
                    holder.checkBox.isChecked = !holder.checkBox.isChecked
                }
            } else {
                // Empty listener: the header stays clickable but does nothing
                view.setOnClickListener { }
            }
        }
    }

    private fun setCheckBox(holder: EpisodeViewHolder, data: Episode, volume: String?) {
        // Visibility and the click listener are set again on each bind because rows are recycled.
        holder.checkBox.visibility = View.GONE

        if (data.isEvdaNorTarget) {
            holder.checkBox.visibility = View.VISIBLE
            holder.checkBox.isChecked = getCheckedEpisodeIdList().contains(data.episodeId)

            holder.itemView.setOnClickListener {
                onItemClicked?.invoke(data.episodeId)
                holder.checkBox.isChecked = !holder.checkBox.isChecked
                // Sends the volume as the payload so that only the header's checkbox is refreshed,
                // through the partial bind.
                notifyItemChanged(getComicHeaderPosition(volume), volume)
            }
        } else {
            // Empty listener: the item stays clickable but does nothing
            holder.itemView.setOnClickListener { }
        }
    }

    /**
     * Uses the same walk as getComicHeaderPosition, counting one header before each volume's
     * episodes; with sizes 3 and 2 the second volume's first episode is at 5. Returns -1 when no
     * episode matches.
     */
    fun getEpisodePosition(episodeId: Int): Int {
        var position = 0
        comicVolumeToEpisodeMap.forEach { (_, episodes) ->
            position += 1
            episodes.forEach { episode ->
                if (episode.episodeId == episodeId) return position
                position += 1
            }
        }
        return -1
    }
}
