package app.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.comment2.CommentFragment
import app.comment2.CommentListFragment
import app.dialog.ConfirmDialogFragment
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer
import stub.api.StubComment
import stub.api.now

/**
 * J33, hiding a comment from an episode's comment list (CommentListFragment in the comment screen:
 * the comment menu's "hide" answer, CommentResultListener, ConfirmDialogFragment's yes,
 * GetEpisodeCommentMuteCoroutine): the server mutes the comment's writer for this user.
 */
@RunWith(RobolectricTestRunner::class)
class MuteCommentTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun hidingACommentMutesItsWriter() {
        val (main, user) = server.startMain("uuid-mute")
        server.state.comments += StubComment(1, 102, user.id + 7, "Spoilers!", now())
        val screen = main.open(CommentFragment().apply {
            arguments = Bundle().apply { putInt("episode_id", 102); putInt("title_id", 1); putString("episode_title", "Episode 2") }
        })
        // The user opens the newest comments' tab; the pager makes its page when it is laid out, at the next frames.
        runUntil { screen.binding.commentViewPager2.adapter != null }
        screen.binding.commentViewPager2.setCurrentItem(1, false)
        val list = runUntilFound {
            screen.childFragmentManager.fragments.filterIsInstance<CommentListFragment>()
                .firstOrNull { it.sortType == SortOrder.NEWEST && (it.newestBinding?.callbackOrHost as? RecyclerView)?.adapter != null }
        }

        // The comment menu's "hide" row answers with the comment's id.
        list.childFragmentManager.setFragmentResult("requestKeyMoreDialog", bundleOf("invisibleComment" to 1))
        val confirm = runUntilFound { list.childFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().firstOrNull()?.dialog }
        (confirm as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        runUntil { user.mutedUsers.isNotEmpty() }
        assertEquals(setOf(user.id + 7), user.mutedUsers.toSet())
    }
}
