/*
 * Binds bookshelf magazine rows, each with a cover image, issue text and a download button whose
 * state is chosen on every bind. It uses the same order as the episode adapter: the offline flag
 * first, then ids registered with addLocalMagazineId, then a matching entry in
 * DownloadProgressRepository.progressSequence, and otherwise a clickable download button. Views
 * come from the generated view binding instead of findViewById lookups.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import app.mobile.core.data.DownloadProgressRepository
import app.mobile.core.domain.download.progress.MagazineDownloadProgress
import app.core.common.util.ImageLoader

import com.calvotor.mage2.databinding.BookshelfMagazineListItemBinding
import com.calvotor.mage2.generated.model.Magazine

class BookshelfMagazineRecyclerViewAdapter(
    private val isOffline: Boolean
) : HistoryRecyclerViewAdapterBase
<Magazine, BookshelfMagazineRecyclerViewAdapter.ViewHolder>() {

    var onItemClicked: ((Magazine) -> Unit)? = null
    var onDownloadButtonClicked: ((Magazine, ViewHolder) -> Unit)? = null

    // Ids treated as downloaded. This class only appends to it, keeps duplicates and never clears
    // it.
    val localMagazineIdList = mutableListOf<Int>()

    // Finds the running download entry of the given magazine, if any.
    private fun getDownloadProgress(magazineId: Int): MagazineDownloadProgress? {
        DownloadProgressRepository.progressSequence.forEach {
            if (it is MagazineDownloadProgress && it.magazineId == magazineId) {
                return it
            }
        }
        return null
    }

    fun addLocalMagazineId(magazineId: Int) {
        localMagazineIdList.add(magazineId)
    }

    fun addLocalMagazineId(magazineIds: List<Int>) {
        localMagazineIdList.addAll(magazineIds)
    }

    // Returns the first index with a matching magazineId, or -1 when there is none.
    fun getPositionByMagazineId(magazineId: Int): Int {
        dataSet.forEachIndexed { index, magazine ->
            if (magazine.magazineId == magazineId) return index
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BookshelfMagazineListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    // The holder is the receiver, so thumbnail, issue and the progress fields below belong to the
    // row being bound.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with (holder) {
        checkLoadMoreNeeded(position)

        val magazine = dataSet[position]
        holder.initialize()

        // The cover URL is passed without the null fallback the episode adapter applies.
        ImageLoader.loadImage(thumbnail, magazine.coverImageUrl)

        issue.text = magazine.issueText

        // Replaced on each bind, so a recycled row reports the magazine it now shows.
        itemView.setOnClickListener { onItemClicked?.invoke(magazine) }

        // Offline rows always show as downloaded; unlike the episode adapter, no callback is
        // passed to changeIconDownloaded.
        if (isOffline) {
            changeIconDownloaded()
            return@with
        }

        val isLocalMagazine = localMagazineIdList.any { it == magazine.magazineId }

        // A registered id takes priority over a running download; only magazines with neither get
        // the download button.
        if (isLocalMagazine) {
            changeIconDownloaded()
        } else {
            val downloadProgress = getDownloadProgress(magazine.magazineId)
            if (downloadProgress != null) {
                // The progress values are copied onto the holder before the icon switches to
                // downloading.
                progressMax = downloadProgress.max
                progress = downloadProgress.progress
                changeIconNowDownloading()
            } else {
                // The callback receives the magazine and this holder, the with receiver.
                changeIconNotDownloaded { onDownloadButtonClicked?.invoke(magazine, this) }
            }
        }
    }

    // Built from the generated binding. Its root becomes the item view, and the three download
    // views are passed to DownloadProgressViewHolder.
    class ViewHolder(binding: BookshelfMagazineListItemBinding) :
        DownloadProgressViewHolder(binding.root) {
        val thumbnail: ImageView = binding.bookshelfMagazineItemThumbnail
        val issue: TextView = binding.bookshelfMagazineItemIssue
        override val downloadButton: View = binding.bookshelfMagazineDownloadButtonBg
        override val downloadButtonIcon: ImageView = binding.bookshelfMagazineDownloadButtonIcon
        override val downloadButtonProgressBar: ProgressBar =
            binding.bookshelfMagazineDownloadButtonProgressBar
    }
}
