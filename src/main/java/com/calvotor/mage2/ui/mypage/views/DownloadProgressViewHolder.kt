/*
 * Shared base for list rows whose download button has three looks: not downloaded (clickable,
 * download icon), now downloading (no click, gray icon) and downloaded (no click, check icon,
 * completion background). Subclasses supply the three views, and the helpers only swap drawables,
 * backgrounds and click listeners on them. Progress lives in the progress bar itself, which is
 * shown only while its value is above zero. A recycled holder is reset with initialize before its
 * state is set again.
 */
package com.calvotor.mage2.ui.mypage.views

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R

/**
 * ダウンロード機能を持つ ViewHolder が継承する共通実装
 */
abstract class DownloadProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {

    /**
     * Set to true only by changeIconNowDownloading and cleared only by initialize; switching to
     * downloaded or not downloaded leaves it unchanged.
     */
    var isNowDownloading = false
        private set

    //region Abstract View Members
    /**
     * ダウンロードボタンになる親ビュー.
     */
    abstract val downloadButton: View

    /**
     * ダウンロードボタンアイコン.
     */
    abstract val downloadButtonIcon: ImageView

    /**
     * ダウンロードボタンのプログレスバー.
     */
    abstract val downloadButtonProgressBar: ProgressBar
    //endregion

    //region Utils
    fun changeIconDownloaded(callback: (() -> Unit)? = null) {
        // The callback runs before the button is changed, so it still sees the previous listener
        // and icon.
        callback?.invoke()
        downloadButton.setOnClickListener(null)
        downloadButtonIcon.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, R.drawable.icon_checked_white_16x11px, null))
        downloadButton.setBackgroundResource(R.drawable.bg_bookshelf_download_complete_icon)
    }

    fun changeIconNotDownloaded(onClickListener: ((View?) -> Unit)? = null) {
        // A null argument clears the click listener; otherwise the Kotlin function is wrapped in a
        // View.OnClickListener that passes the tapped view on.
        downloadButton.setOnClickListener(onClickListener?.let { listener -> View.OnClickListener { listener.invoke(it) } })
        downloadButtonIcon.visibility = View.VISIBLE
        downloadButtonIcon.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, R.drawable.icon_download, null))
        downloadButton.setBackgroundResource(R.drawable.bg_bookshelf_download_icon)
    }

    fun changeIconNowDownloading() {
        downloadButton.setOnClickListener(null)
        downloadButtonIcon.visibility = View.VISIBLE
        downloadButtonIcon.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, R.drawable.icon_download_gray, null))
        downloadButton.setBackgroundResource(R.drawable.bg_bookshelf_download_icon)
        isNowDownloading = true
    }

    var progress: Int
        get() = downloadButtonProgressBar.progress
        set(value) {
            downloadButtonProgressBar.progress = value
            // Visibility is checked on the value the bar holds after assignment, which ProgressBar
            // clamps to its range; with max 0, as after initialize, any value stays 0 and the bar
            // stays hidden.
            downloadButtonProgressBar.visibility = if (downloadButtonProgressBar.progress > 0) View.VISIBLE else View.GONE
        }

    var progressMax: Int
        get() = downloadButtonProgressBar.max
        set(value) {
            downloadButtonProgressBar.max = value
        }

    /**
     * Progress is reset before the max, so the bar ends hidden at 0 with max 0.
     */
    fun initialize() {
        isNowDownloading = false
        progress = 0
        progressMax = 0
    }
    //endregion
}
