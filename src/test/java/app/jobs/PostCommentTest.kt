package app.jobs

import android.app.AlertDialog
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import app.comment2.PostCommentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J32, posting a comment on an episode from the comment input screen (app.comment2.PostCommentFragment,
 * its post button, PostCommentConfirmDialog's OK, CommentDialogResultListener, EpisodeCommentPostCoroutine).
 */
@RunWith(RobolectricTestRunner::class)
class PostCommentTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun typedCommentIsPostedAfterTheConfirmation() {
        val (main, user) = server.startMain("uuid-post")
        val screen = main.open(PostCommentFragment().apply {
            arguments = android.os.Bundle().apply { putInt("episode_id", 102); putInt("title_id", 1); putString("episode_title", "Episode 2") }
        })
        runUntil { screen.pendingComment != null }

        screen.binding.postCommentText.setText("Loved the last page")
        screen.binding.postCommentButton.performClick()
        val confirm = runUntilFound { (screen.childFragmentManager.fragments.firstOrNull() as? DialogFragment)?.dialog }
        (confirm as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        runUntil { server.state.comments.isNotEmpty() }
        assertEquals(listOf(Triple(102, user.id, "Loved the last page")), server.state.comments.map { Triple(it.episodeId, it.userId, it.text) })
    }
}
