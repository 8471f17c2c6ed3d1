/*
 * Shows a fixed list of bonus episodes as rows, each with a thumbnail, title name, episode name
 * and badge, and reports taps through an optional callback. onCreateViewHolder inflates the row
 * layout and wraps it in a ViewHolder, which looks up the row's views once. onBindViewHolder fills
 * those views from the list entry at the given position and attaches a click listener. The
 * lifecycleOwner given at construction is passed to the image loader for every thumbnail.
 */
package com.calvotor.mage2.ui.top.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.calvotor.mage2.databinding.EpisodeListItemComponentsBonusBinding
import com.calvotor.mage2.databinding.TopBonusEpisodeListItemBinding
import com.calvotor.mage2.generated.model.BonusEpisode
import com.calvotor.mage2.ui.common.views.EpisodeBadgeView

import app.core.common.util.ImageLoader

class TopBonusEpisodeRecyclerViewAdapter(private val lifecycleOwner: LifecycleOwner, private val bonusInfoList: List<BonusEpisode>) :
    RecyclerView.Adapter<TopBonusEpisodeRecyclerViewAdapter.ViewHolder>() {

    /**
     * Set by the caller and given the tapped entry's titleId and then its id; while it is null,
     * taps do nothing.
     */
    var onItemClicked: ((Int, Int) -> Unit)? = null


    class ViewHolder(binding: TopBonusEpisodeListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The thumbnail and text views come from a merged layout inside the row, so they are bound
         * against the same root view instead of a separate inflation.
         */
        private val mergeBinding = EpisodeListItemComponentsBonusBinding.bind(binding.root)
        val image: ImageView = mergeBinding.episodeItemThumbnail
        val titleName: TextView = mergeBinding.titleNameText
        val episodeName: TextView = mergeBinding.episodeNameText
        val episodeBadge: EpisodeBadgeView = binding.includeEpisodeBadge.root
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TopBonusEpisodeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = bonusInfoList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bonus = bonusInfoList[position]
        ImageLoader.loadImage(lifecycleOwner, holder.image, bonus.episodeThumbnailImageUrl)
        holder.titleName.text = bonus.titleName
        holder.episodeName.text = bonus.episodeName
        holder.episodeBadge.setBadgeByBonusEpisodeEntity(bonus)

        // The listener is replaced on every bind, so a recycled row reports the entry it shows
        // now. onItemClicked is read at tap time, so setting it after binding still takes effect.
        holder.itemView.setOnClickListener {
            onItemClicked?.invoke(bonus.titleId, bonus.id)
        }
    }

}
