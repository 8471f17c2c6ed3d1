/*
 * Binds bookshelf episode rows in a RecyclerView. Each row shows a thumbnail, the title, an
 * optional comic-volume label, the magazine name, a viewed overlay and a download button whose
 * state is chosen on every bind. The download state is checked in a fixed order: first the offline
 * flag, then ids registered through addLocalEpisodeId, then a matching entry in the shared
 * DownloadProgressRepository sequence. Callers set the callback properties and viewedEpisodes.
 * These are read again on each bind, so a change only reaches rows bound afterwards.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import app.mobile.core.data.DownloadProgressRepository
import app.mobile.core.domain.download.progress.EpisodeDownloadProgress
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import app.mobile.core.domain.type.ViewedStatus
import app.core.common.util.ImageLoader

import com.facebook.appevents.EnumUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.ui.common.views.RoundImageView

class BookshelfEpisodeRecyclerViewAdapter(
    private val isOffline: Boolean
) : HistoryRecyclerViewAdapterBase<Episode, BookshelfEpisodeRecyclerViewAdapter.ViewHolder>() {

    /**
     * Episodes in this list get the viewed overlay even when their own isViewed code is not
     * VIEWED; they are matched by episodeId in onBindViewHolder.
     */
    var viewedEpisodes = listOf<ViewedEpisode>()
    /**
     * Stays null until the first bind reads the format from resources; that value is then reused
     * for every later row.
     */
    var episodeComicVolumeFormat: String? = null

    var onItemClicked: ((Episode) -> Unit)? = null
    var onDownloadedIconShow: (() -> Unit)? = null
    /**
     * Gets the row's holder along with the episode, so the handler has that row's download views.
     */
    var onDownloadButtonClicked: ((Episode, ViewHolder) -> Unit)? = null

    /**
     * Ids treated as already downloaded. This class only appends to it and keeps duplicates, and
     * the bind check scans it linearly.
     */
    val localEpisodeIdList = mutableListOf<Int>()

    // Finds the running download entry of the given episode, if any.
    private fun getDownloadProgress(episodeId: Int): EpisodeDownloadProgress? {
        DownloadProgressRepository.progressSequence.forEach {
            if (it is EpisodeDownloadProgress && it.episodeId == episodeId) {
                return it
            }
        }
        return null
    }

    fun addLocalEpisodeId(episodeId: Int) {
        localEpisodeIdList.add(episodeId)
    }

    fun addLocalEpisodeId(episodeIds: List<Int>) {
        localEpisodeIdList.addAll(episodeIds)
    }

    /**
     * Returns the first index whose episodeId matches, or -1 when none does; for example, ids [5,
     * 9, 9] and 9 give 1.
     */
    fun getPositionByEpisodeId(episodeId: Int): Int {
        dataSet.forEachIndexed { index, episode ->
            if (episode.episodeId == episodeId) return index
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.bookshelf_episode_list_item,
            parent,
            false
        )

        return ViewHolder(view)
    }

    /**
     * with(holder) makes the holder the receiver, so bare names such as thumbnail, progress and
     * this refer to the holder being bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with (holder) {
        checkLoadMoreNeeded(position)

        val episode = dataSet[position]

        initialize()

        // A null thumbnail URL is passed as an empty string rather than null.
        ImageLoader.loadImage(thumbnail, episode.webThumbnailImageUrl.orEmpty())
        episodeName.text = episode.episodeName
        if (episodeComicVolumeFormat == null) {
            episodeComicVolumeFormat = itemView.resources.getString(R.string.episode_comic_volume)
        }
        // A null volume clears the label explicitly, because a recycled holder may still show the
        // previous episode's text.
        if (episode.comicVolume == null) {
            comicVolume.text = ""
        } else {
            comicVolume.text = episodeComicVolumeFormat?.let { String.format(it, episode.comicVolume) }
        }

        magazineIssue.text = episode.magazineName

        // Setting the listener on every bind replaces the one left from the row this view showed
        // before, so clicks report the current episode.
        itemView.setOnClickListener { onItemClicked?.invoke(episode) }

        // The overlay shows if either the viewedEpisodes list or the episode's own isViewed code
        // marks it as viewed.
        viewedBg.visibility = if (
            (viewedEpisodes.find { it.episodeId == episode.episodeId } != null) ||
            EnumUtils.fromCode(episode.isViewed, ViewedStatus.values()) == ViewedStatus.VIEWED
        )
            View.VISIBLE
        else
            View.GONE

        // In offline mode every row is marked downloaded without checking the local id list or the
        // repository; return@with ends the binding here.
        if (isOffline) {
            changeIconDownloaded(onDownloadedIconShow)
            return@with
        }

        val isLocalEpisode = localEpisodeIdList.any { it == episode.episodeId }

        // A registered local id takes priority over a running download; only episodes with neither
        // get the clickable download button.
        if (isLocalEpisode) {
            changeIconDownloaded(onDownloadedIconShow)
        } else {
            val downloadProgress = getDownloadProgress(episode.episodeId)
            if (downloadProgress != null) {
                // The max and current progress are copied from the repository entry onto the
                // holder before the icon switches to the downloading state.
                progressMax = downloadProgress.max
                progress = downloadProgress.progress
                changeIconNowDownloading()
            } else {
                // The lambda captures this holder, the with receiver, so the callback receives the
                // row that was pressed.
                changeIconNotDownloaded { onDownloadButtonClicked?.invoke(episode, this) }
            }
        }
    }

    /**
     * The download button views are passed to DownloadProgressViewHolder through the overridden
     * properties.
     */
    class ViewHolder(v: View) : DownloadProgressViewHolder(v) {
        /**
         * Looked up as a RoundImageView but exposed as a plain ImageView.
         */
        val thumbnail: ImageView = v.findViewById<RoundImageView>(R.id.episodeItemThumbnail)

        val episodeName: TextView = v.findViewById(R.id.episodeItemName)
        val comicVolume: TextView = v.findViewById(R.id.episodeItemComicVolume)
        val magazineIssue: TextView = v.findViewById(R.id.episodeItemMagazineIssue)
        val viewedBg: ImageView = v.findViewById(R.id.episodeViewedBg)
        override val downloadButton: View = v.findViewById(R.id.bookshelfEpisodeDownloadButtonBg)
        override val downloadButtonIcon: ImageView = v.findViewById(R.id.bookshelfEpisodeDownloadButtonIcon)
        override val downloadButtonProgressBar: ProgressBar =
            v.findViewById(R.id.bookshelfEpisodeDownloadButtonProgressBar)
    }
}
