/*
 * Sends a tap on a comment row's more button to the adapter's onMoreClickListener, with the
 * comment id, the holder's expanded flag and a ShopPointActionLambda for that row. If the listener
 * is null nothing happens; if it is set, a null commentId throws.
 */
package app.comment2

import android.view.View
import app.callback2.ShopPointActionLambda
import com.calvotor.mage2.generated.model.EpisodeComment

class CommentMenuClickListener(
    private val adapter: CommentAdapter,
    private val comment: EpisodeComment,
    private val holder: ItemViewHolder,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onMoreClickListener?.invoke(
            comment.commentId!!,
            holder.expanded,
            ShopPointActionLambda(adapter, holder, position, 6)
        )
    }
}
