/*
 * Lists bonus episodes, with a thumbnail, the title name, the episode name and a badge for each.
 * Tapping a row reports the title id and episode id through onItemClicked. Thumbnails are loaded
 * with the lifecycle owner given to the constructor. The badge view works out its own state from
 * the whole BonusEpisode item.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.calvotor.mage2.databinding.EpisodeListItemComponentsBonusBinding
import com.calvotor.mage2.databinding.ShopBonusEpisodeListItemBinding
import com.calvotor.mage2.generated.model.BonusEpisode
import com.calvotor.mage2.ui.common.views.EpisodeBadgeView

import app.core.common.util.ImageLoader

class ShopBonusEpisodeRecyclerViewAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val bonusInfoList: List<BonusEpisode>
) : RecyclerView.Adapter<ShopBonusEpisodeRecyclerViewAdapter.ViewHolder>() {
    class ViewHolder(binding: ShopBonusEpisodeListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The episode component views are bound from the same root as the row binding. The badge
         * comes from the row's own include instead.
         */
        private val mergeBinding = EpisodeListItemComponentsBonusBinding.bind(binding.root)

        // サムネ画像
        val image: ImageView = mergeBinding.episodeItemThumbnail
        // 作品名
        val titleName: TextView = mergeBinding.titleNameText
        // エピソード名
        val episodeName: TextView = mergeBinding.episodeNameText
        // バッジ
        val episodeBadge: EpisodeBadgeView = binding.includeEpisodeBadge.root
    }

    /**
     * Receives item.titleId first, then item.id, which is the episode's own id.
     */
    var onItemClicked: ((titleId: Int, episodeId: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ShopBonusEpisodeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = bonusInfoList[position]
        ImageLoader.loadImage(lifecycleOwner, holder.image, item.episodeThumbnailImageUrl)
        holder.titleName.text = item.titleName
        holder.episodeName.text = item.episodeName
        // The whole item is handed over, so the badge logic stays inside EpisodeBadgeView and not
        // in this adapter.
        holder.episodeBadge.setBadgeByBonusEpisodeEntity(item)
        // The listener is set on every bind so that a recycled row reports its current item. Taps
        // do nothing until onItemClicked is assigned.
        holder.itemView.setOnClickListener {
            onItemClicked?.invoke(item.titleId, item.id)
        }
    }

    override fun getItemCount(): Int = bonusInfoList.size
}
