package app.main.core.ui.comment.callback

import androidx.lifecycle.ViewModelProvider
import com.calvotor.mage2.ui.comment.fragments.CommentFragment
import com.calvotor.mage2.viewmodels.CommentViewModel

/**
 * Runs after a comment was posted: the posted comment comes first among the newest comments, so
 * the newest page (position 1) is shown, which reloads it, or reloaded when it is already shown.
 */
class PostCommentRunnable(private val fragment: CommentFragment) : Runnable {
    override fun run() {
        val pager = fragment.binding.commentViewPager2
        if (pager.currentItem == 1) {
            ViewModelProvider(CommentViewModel.getOrCreateOwner(), CommentViewModel.Factory())
                .get(CommentViewModel::class.java).onTabSelected(1)
        } else {
            pager.currentItem = 1
        }
    }
}
