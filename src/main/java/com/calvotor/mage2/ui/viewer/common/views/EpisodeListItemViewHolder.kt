/*
 * Holds the views of one episode row and turns two flags into how the row looks. Setting
 * hasUnreadBadge shows or hides the badge. Setting isCurrent switches the thumbnail border, title
 * colour and balloon icon together between the current and normal styles.
 */
package com.calvotor.mage2.ui.viewer.common.views

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.ViewerEpisodeListItemBinding

class EpisodeListItemViewHolder(binding: ViewerEpisodeListItemBinding)
    : RecyclerView.ViewHolder(binding.root) {

    private val unreadBadge: ImageView = binding.unreadBadge
    private val balloonIcon: ImageView = binding.balloonIcon

    val thumbnail: ImageView = binding.titleThumbnail
    val titleText: TextView = binding.titleText

    /**
     * INVISIBLE rather than GONE keeps the badge's space, so the row's layout does not shift when
     * the flag changes.
     */
    var hasUnreadBadge: Boolean = false
        set(value) {
            field = value
            unreadBadge.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }

    /**
     * Both branches set all three views, so a recycled holder drops the previous item's styling
     * once this is assigned.
     */
    var isCurrent: Boolean = false
        set(value) {
            val res = itemView.resources
            field = value
            if (value) {
                thumbnail.background = res.getDrawable(
                        R.drawable.border_viewer_current,
                        null
                )
                titleText.setTextColor(res.getColor(R.color.viewerCurrentEpisodeText))
                balloonIcon.visibility = View.VISIBLE
            } else {
                thumbnail.background = null
                titleText.setTextColor(res.getColor(R.color.viewerEpisodeListText))
                balloonIcon.visibility = View.INVISIBLE
            }
        }
}
