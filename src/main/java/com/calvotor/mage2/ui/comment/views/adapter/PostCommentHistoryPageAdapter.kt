/*
 * Shows a user's posted episode comments in a RecyclerView, one row per element of a fixed array.
 * onCreateViewHolder inflates a row binding that the ViewHolder keeps, and onBindViewHolder fills
 * that binding from the comment at the given position. Each row shows the title, episode, comment
 * text, creation date, a heart icon and a like count. Row taps go to onPostCommentItemClicked,
 * which callers may assign after construction. The adapter never changes the array, so the item
 * count stays the same.
 */
package com.calvotor.mage2.ui.comment.views.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.CommentPostedListItemBinding
import com.calvotor.mage2.generated.model.EpisodeCommentHistory
import f.a.a.i.DateFormatter as FormatUtil

class PostCommentHistoryPageAdapter(
        val lifecycleOwner: LifecycleOwner,
        private val commentList: Array<EpisodeCommentHistory>
) : RecyclerView.Adapter<PostCommentHistoryPageAdapter.ViewHolder>() {

    /**
     * Receives the comment of the tapped row; while null, tapping a row does nothing.
     */
    var onPostCommentItemClicked: ((EpisodeCommentHistory) -> Unit)? = null

    override fun getItemCount() = commentList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding: CommentPostedListItemBinding = holder.binding
        commentList[position].let { comment ->
            binding.titleName.text = comment.titleName
            binding.episodeName.text = comment.episodeName
            binding.commentText.text = comment.comment
            // The date is formatted as month/day/year with 24-hour time, for example 03/07/2021
            // 14:05.
            binding.commentDate.text = FormatUtil.format(comment.created, "MM/dd/yyyy HH:mm")
            // The listener captures this row's comment, so rebinding a recycled holder replaces it
            // with the comment now shown.
            binding.commentFrame.setOnClickListener {
                onPostCommentItemClicked?.invoke(comment)
            }
            // The filled heart appears only when there is at least one like; a count of 0 (or
            // below) shows the empty heart, e.g. likes = 3 gives icon_heart_on.
            val favoriteIcon = if (comment.likes > 0) {
                R.drawable.icon_heart_on
            } else {
                R.drawable.icon_heart_off
            }
            binding.favoriteIcon.apply {
                val resource = favoriteIcon
                // The drawable is loaded from the row view's resources with no theme.
                setImageDrawable(ResourcesCompat.getDrawable(
                        holder.itemView.resources,
                        resource,
                        null
                ))
            }
            binding.favoriteCount.text = FormatUtil.formatCount(comment.likes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                CommentPostedListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        )
    }

    class ViewHolder(val binding: CommentPostedListItemBinding):
            RecyclerView.ViewHolder(binding.root)
}
