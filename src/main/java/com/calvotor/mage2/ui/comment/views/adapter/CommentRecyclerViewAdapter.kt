/*
 * Binds a list of episode comments to rows and relays like and more-button taps to whoever sets
 * onLikeIconClicked and onMoreButtonClicked. The adapter changes the list it was given in place:
 * addCommentList appends a page, clearCommentList empties it, and changeLikeStatus replaces one
 * entry after a like reply. Each row's like state and count are also kept on its ViewHolder,
 * because the like callback answers later and changeLikeStatus works from those holder values. Own
 * comments (isSelf == 1) get a different look with no like or more buttons.
 */
package com.calvotor.mage2.ui.comment.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import app.core.common.util.ImageLoader
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.CommentListItemBinding
import com.calvotor.mage2.generated.model.EpisodeComment
import com.calvotor.mage2.ui.comment.fragments.CommentViewFragment

import java.text.NumberFormat

internal class CommentRecyclerViewAdapter(
    private val fragment: CommentViewFragment,
    private var commentList: MutableList<EpisodeComment>
) : RecyclerView.Adapter<CommentRecyclerViewAdapter.ViewHolder>() {

    /**
     * View Holder
     *
     * @property binding : List item binding
     * @property isLike : Like status flag
     * @property likeCount : Like count
     */
    internal class ViewHolder(val binding: CommentListItemBinding, var isLike: Boolean, var likeCount: Int) : RecyclerView.ViewHolder(binding.root)

    /**
     * On like icon clicked.
     * The callback receives the resulting like status.
     */
    var onLikeIconClicked :((commentId : Int, currentLikeStatus: Boolean, callback : (likeResult: Int) -> Unit)->Unit)? = null

    /**
     * On more button clicked
     *
     */
    var onMoreButtonClicked : ((commentId : Int) -> Unit)? =  null

    /**
     * Add comment list
     *
     * @param addCommentList : Added comment list data
     */
    fun addCommentList(addCommentList: Array<EpisodeComment>) {
        // The old size is where the new items start: with 20 shown and 10 added, rows 20 to 29 are
        // announced as inserted; an empty array announces nothing.
        val startIndex = commentList.size
        commentList.addAll(addCommentList)
        notifyItemRangeInserted(startIndex, addCommentList.size)
    }

    /**
     * Clear comment list
     *
     */
    fun clearCommentList() {
        // The size must be read before clear(), otherwise the removal notice would cover zero
        // rows.
        val size = commentList.size
        commentList.clear()
        notifyItemRangeRemoved(0, size)
    }

    /**
     * Get item count
     *
     * @return : Comment list size
     */
    override fun getItemCount(): Int {
        return commentList.size
    }

    /**
     * Bind view holder
     *
     * @param holder : Comment list item
     * @param position : Comment list index
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Icon image
        commentList[position].profileIconImageUrl?.let {
            // Loaded against the fragment's view lifecycle owner; rows with no icon URL skip the
            // load.
            ImageLoader.loadImage(
                fragment.viewLifecycleOwner,
                holder.binding.commentListItemIcon.iconImage,
                it
            )
        }

        // Name
        holder.binding.commentListItemName.text = commentList[position].nickname
            ?: holder.itemView.resources.getString(R.string.my_page_top_comment_default_name)

        // ID
        holder.binding.commentListItemId.text = holder.itemView.resources.getString(R.string.post_comment_id_text, commentList[position].accountCommunityId)

        // Comment text
        holder.binding.commentListItemText.text = commentList[position].comment

        // Post date text
        holder.binding.commentListItemDate.text = commentList[position].created

        // Like button action
        holder.binding.commentListItemLikeButton.setOnClickListener {
            // Sends the holder's current like state as the status to toggle from; the reply is
            // applied through changeLikeStatus at the position this row was bound with.
            onLikeIconClicked?.invoke(commentList[position].commentId, holder.isLike) {
                changeLikeStatus(holder, it,position)
            }
        }

        // Like count text
        holder.likeCount = commentList[position].likes
        // The holder's count is reset from the model on every bind, so changeLikeStatus counts
        // from the bound entry's likes; NumberFormat uses the default locale, so 1234 shows as
        // 1,234 in an English locale.
        holder.binding.commentListItemLikeCount.text = NumberFormat.getNumberInstance().format(holder.likeCount)

        // More button action
        holder.binding.commentListItemMoreButton.setOnClickListener {
            onMoreButtonClicked?.invoke(commentList[position].commentId)
        }

        // My comment layout
        if (commentList[position].isSelf == 1) {
            holder.binding.commentListItemMoreButton.visibility = View.GONE
            holder.binding.commentListItemMoreIcon.visibility = View.GONE
            holder.binding.commentListItemLikeButton.visibility = View.GONE
            holder.binding.commentListItemLikeIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    holder.itemView.resources,
                    R.drawable.icon_heart_invalid,
                    null
                )
            )
            holder.binding.commentListItemBackground.background =
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.bg_my_comment_list_item
                )
            holder.binding.commentListItemIcon.iconBg.background =
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.component_my_icon_bg
                )

        } else {
            holder.binding.commentListItemMoreButton.visibility = View.VISIBLE
            holder.binding.commentListItemMoreIcon.visibility = View.VISIBLE
            holder.binding.commentListItemLikeButton.visibility = View.VISIBLE

            // isLike uses 1 for liked, as does the like reply handled by changeLikeStatus.
            holder.isLike = commentList[position].isLike == 1

            val likeIcon = if (holder.isLike) R.drawable.icon_heart_on else R.drawable.icon_heart_off
            holder.binding.commentListItemLikeIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    holder.itemView.resources,
                    likeIcon,
                    null
                )
            )
            holder.binding.commentListItemBackground.background =
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.bg_comment_list_item
                )
            holder.binding.commentListItemIcon.iconBg.background =
                ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.component_icon_bg_white
                )
        }
    }

    /**
     * Create view holder
     *
     * @param parent : Parent view group
     * @param viewType : View type int
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CommentListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The false and 0 hold only until binding; onBindViewHolder always sets likeCount, and
        // sets isLike only for comments that are not the user's own.
        return ViewHolder(binding,false, 0)
    }

    /**
     * Change like status
     *
     * @param holder : Comment list item
     * @param likeResult : Like status, 1 when liked
     * @param pos : Comment list index
     */
    private fun changeLikeStatus(holder: ViewHolder, likeResult: Int, pos: Int) {
        // Any result other than 1 counts as not liked.
        holder.isLike = likeResult == 1

        if (holder.isLike) {
            holder.binding.commentListItemLikeIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    holder.itemView.resources,
                    R.drawable.icon_heart_on,
                    null
                )
            )
            // Pre-increment, so the formatted text and holder.likeCount are both the new value: 5
            // likes become 6.
            holder.binding.commentListItemLikeCount.text = NumberFormat.getNumberInstance().format(++holder.likeCount)
        } else {
            holder.binding.commentListItemLikeIcon.setImageDrawable(
                ResourcesCompat.getDrawable(
                    holder.itemView.resources,
                    R.drawable.icon_heart_off,
                    null
                )
            )
            // Likewise pre-decrement: 6 likes become 5 after an unlike.
            holder.binding.commentListItemLikeCount.text = NumberFormat.getNumberInstance().format(--holder.likeCount)
        }
        // Writing the result back into the list through copy means later rebinds, such as after
        // scrolling away and back, show the new like state and count instead of the values first
        // loaded.
        commentList[pos] = commentList[pos].copy(isLike = likeResult, likes = holder.likeCount)
    }
}
