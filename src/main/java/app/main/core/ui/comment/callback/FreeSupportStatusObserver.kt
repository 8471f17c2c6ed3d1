package app.main.core.ui.comment.callback

import androidx.lifecycle.Observer
import app.core.common.domain.entity.SupportStatus
import com.calvotor.mage2.ui.comment.fragments.CommentFragment

/**
 * The locally stored support status of an episode whose support is still applicable: once the
 * user has supported it (APPLIED) the post button shows, else the support icon and text.
 */
class FreeSupportStatusObserver(private val fragment: CommentFragment) : Observer<SupportStatus?> {
    override fun onChanged(value: SupportStatus?) {
        fragment.showCommentPostButton(value == SupportStatus.APPLIED)
    }
}
