package app.jobs

import android.os.Looper
import android.view.View
import app.comment2.PostCommentFragment
import app.dialog.PostCommentConfirmDialog
import com.calvotor.mage2.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * Posting a comment on an episode: from a title page, the episode read to its last page
 * (SaveReadLog), supported, and its comment screen's post button (shown once FetchCommentsTask
 * finds the read log), the post screen (app.comment2.PostCommentFragment) refuses a blank comment
 * and posts a typed one of 250 characters (it takes 1 to 280) after the confirmation
 * (PostCommentConfirmDialog, CommentDialogResultListener, EpisodeCommentPostCoroutine), which the
 * comment screen then lists.
 */
@RunWith(RobolectricTestRunner::class)
class PostCommentTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aTypedCommentIsPostedAndListedABlankOneIsNot() {
        val (main, user) = server.startMain("uuid-post")
        val episode = server.todaysTitle.episodes[0]
        main.openTitle()
        val comments = main.supportAndOpenComments(main.readEpisode(episode.name))

        tap(runUntilFound { comments.view?.findViewById<View>(R.id.commentPostButton)?.takeIf { it.isShown } })
        val post = runUntilFound { main.supportFragmentManager.fragments.filterIsInstance<PostCommentFragment>().firstOrNull { it.isResumed } }
        // The screen reads the field, then the post button that sends it.
        assertTrue(rectOf(post.binding.postCommentText).bottom <= rectOf(post.binding.postCommentButton).top)
        post.binding.postCommentText.setText("   ")
        tap(post.binding.postCommentButton)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(emptyList<PostCommentConfirmDialog>(), post.childFragmentManager.fragments.filterIsInstance<PostCommentConfirmDialog>())
        assertEquals(0, server.state.comments.size)

        // The app takes up to 280 characters, as the page says: a comment of 250 is posted.
        runUntil { post.binding.postCommentAnnounce2.text.toString() == "Up to 280 characters." }
        val text = "Loved the last page. ".repeat(12).take(250)
        post.binding.postCommentText.setText(text)
        assertEquals(true, post.binding.postCommentButton.isEnabled)
        tap(post.binding.postCommentButton)
        tap((shownDialog(main, PostCommentConfirmDialog::class.java).dialog as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        runUntil { server.state.comments.isNotEmpty() && comments.isResumed }
        commentRow(comments, text)
        assertEquals(listOf(Triple(episode.id, user.id, text)), server.state.comments.map { Triple(it.episodeId, it.userId, it.text) })
    }
}
