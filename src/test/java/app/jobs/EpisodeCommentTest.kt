package app.jobs

import app.content2.registerUser
import app.content2.settled
import app.content2.startForApp
import com.calvotor.mage2.viewmodels.CommentViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer
import stub.api.StubComment
import stub.api.now

/** An episode's comments as the comment screen reads and likes them (CommentViewModel, EpisodeCommentRepository). */
@RunWith(RobolectricTestRunner::class)
class EpisodeCommentTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun readsTheLatestCommentsThenLikesOne() {
        server.startForApp()
        registerUser("uuid-comment")
        server.state.comments += StubComment(1, 101, 7, "First!", now())
        server.state.comments += StubComment(2, 101, 8, "Great art", now())
        server.state.comments += StubComment(3, 102, 8, "Elsewhere", now())
        val viewModel = CommentViewModel.Factory().create(CommentViewModel::class.java)

        val latest = settled(viewModel.getEpisodeCommentLatest(101)).data!!.commentList!!
        assertEquals(listOf("Great art", "First!"), latest.map { it.comment })
        assertEquals(listOf(0, 0), latest.map { it.isLike })

        assertEquals(1, settled(viewModel.registerLike(1)).likeStatus)
        val liked = settled(viewModel.getEpisodeCommentLatest(101)).data!!.commentList!!.single { it.commentId == 1 }
        assertEquals(1 to 1, liked.isLike to liked.likes)
    }
}
