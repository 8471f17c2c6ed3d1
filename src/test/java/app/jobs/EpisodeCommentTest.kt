package app.jobs

import android.widget.TextView
import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer
import stub.api.StubComment
import stub.api.now

/**
 * An episode's comments: from the viewer's support page (support, then its comment button)
 * the comment screen (app.comment2.CommentFragment, its pager's CommentListFragment and
 * CommentAdapter) lists the episode's comments; a row's like button likes one
 * (CommentActionHandler 0, EpisodeCommentLikeAdd).
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeCommentTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun readsTheCommentsOfAnEpisodeAndLikesOne() {
        val (main, user) = server.startMain("uuid-comment")
        server.state.comments += StubComment(1, 101, user.id + 7, "First!", now())
        server.state.comments += StubComment(2, 101, user.id + 8, "Great art", now())
        server.state.comments += StubComment(3, 102, user.id + 8, "Elsewhere", now())
        val screen = main.supportAndOpenComments(101)

        commentRow(screen, "First!")
        val row = commentRow(screen, "Great art")
        assertEquals(listOf(false), shownViews(screen.requireView()).map { (it as? TextView)?.text == "Elsewhere" }.distinct())

        // A finger first drags the list until the row's Like is in sight.
        val like = row.findViewById<android.view.View>(R.id.commentListItemLikeButton)!!
        swipeIntoSight(row.parent as android.view.View, like)
        tap(like)
        runUntil { user.id in server.state.comments[1].likes }
        runUntil { commentRow(screen, "Great art").findViewById<TextView>(R.id.commentListItemLikeCount)!!.text == "1" }
    }
}
