/*
 * Binds a title's episodes into rows showing the name, thumbnail, bonus-point label, comic volume,
 * badge, UP badge and viewed background. ImageLoader decides the last two from the latest paid and
 * free episode ids and the viewed-episode list given at construction. episodeList is the only
 * input that changes: sortEpisodeList replaces it with a sorted copy and refreshes every row.
 * getEpisodePosition searches whatever order is current, so a position found before a sort is
 * stale after it. A tap passes the bound Episode to onEpisodeClicked.
 */
package com.calvotor.mage2.ui.titledetail.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.EpisodeListItemComponentsTitleDetailBinding
import com.calvotor.mage2.databinding.TitleDetailEpisodeListItemBinding
import com.calvotor.mage2.generated.model.Episode
import app.sort.SortOrder as EpisodeSortType
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import app.core.common.util.ImageLoader

/**
 * 作品詳細：エピソードリスト用RecyclerView.Adapter
 */
class EpisodeListRecyclerViewAdapter(
    private val viewLifecycleOwner: LifecycleOwner,
    private var episodeList: List<Episode>,
    private val latestPaidEpisodeId:Array<Int>?,
    private val latestFreeEpisodeId: Int?,
    private val viewedEpisodeList:List<ViewedEpisode>
):
    RecyclerView.Adapter<EpisodeListRecyclerViewAdapter.ViewHolder>() {
    /**
     * Read only when a row is tapped, so it can be assigned after the adapter is attached.
     */
    var onEpisodeClicked: ((Episode) -> Unit)? = null

    // エピソードIDからアイテムポジションを取得する（見つからない場合は-1）
    fun getEpisodePosition(episodeId: Int): Int {
        // Linear scan that returns the first match in the current order. With episode ids 10, 20
        // and 30 sorted ascending, 30 gives 2; after a descending sort it gives 0, and an unknown
        // id gives -1.
        val targetIndex = episodeList.indexOfFirst { it.episodeId == episodeId }
        if (targetIndex < 0) return -1
        return targetIndex
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = TitleDetailEpisodeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val episode = episodeList[position]
        holder.episodeItem.episodeItemName.text = episode.episodeName

        // 画像ロード
        ImageLoader.loadImage(
            viewLifecycleOwner,
            holder.episodeItem.episodeItemThumbnail,
            episode.thumbnailImageUrl
        )

        // ポイント獲得
        holder.episodeItem.pointPresentLabelArea.visibility =
            if (episode.bonusPoint > 0) View.VISIBLE else View.GONE

        // コミックス本
        holder.episodeItem.episodeComicVolumeText.visibility = View.INVISIBLE
        // The label was reset to INVISIBLE just above, which keeps its space. It is shown only
        // when comicVolume is non-null, with the volume formatted into the episode_comic_volume
        // string, so a recycled row never keeps an old volume.
        episode.comicVolume?.let {
            holder.episodeItem.episodeComicVolumeText.text = String.format(
                holder.itemView.resources.getString(R.string.episode_comic_volume),
                it
            )
            holder.episodeItem.episodeComicVolumeText.visibility = View.VISIBLE
        }

        // バッジ
        holder.binding.includeEpisodeBadge.root.setBadgeByEpisodeEntity(episode)

        // UPバッジ
        holder.episodeItem.episodeUpBadgeImage.visibility =
            ImageLoader.getUpBadgeVisibility(latestPaidEpisodeId, latestFreeEpisodeId, episode, viewedEpisodeList)
        // 既読背景
        holder.episodeItem.episodeViewedBg.visibility = ImageLoader.getViewedVisibility(episode, viewedEpisodeList)

        // クリックイベント
        ImageLoader.setClickAction(holder.itemView) {
            // Captures the episode from this bind, so once rows are rebound after a sort, a tap
            // reports the episode the row now shows.
            onEpisodeClicked?.invoke(episode)
        }
    }

    override fun getItemCount(): Int = episodeList.size

    class ViewHolder(val binding: TitleDetailEpisodeListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Binds the components layout onto the same root view. This gives a second typed view of
         * the row next to binding, which is still used for the badge include.
         */
        val episodeItem = EpisodeListItemComponentsTitleDetailBinding.bind(binding.root)
    }

    fun sortEpisodeList(sortType: EpisodeSortType) {
        // Any sort type other than ASC gives descending order. sortedWith returns a new list, so
        // the list passed to the constructor is left as it was. The item count does not change, so
        // marking all rows from 0 as changed redraws them in the new order.
        episodeList = if (sortType == EpisodeSortType.ASC) {
            episodeList.sortedWith(EpisodeSortComparator(SORT_ORDER_ASC))
        } else {
            episodeList.sortedWith(EpisodeSortComparator(SORT_ORDER_DESC))
        }
        // notifyItemRangeChanged()を呼んでRecyclerViewを更新する
        notifyItemRangeChanged(0, itemCount)
    }
}
