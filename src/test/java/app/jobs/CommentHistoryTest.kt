package app.jobs

import app.content2.awaitValue
import app.content2.registerUser
import app.content2.startForApp
import app.viewmodel.ProfileViewModel
import app.viewmodel.SearchResultViewModel
import com.calvotor.mage2.generated.model.EpisodeCommentHistory
import com.facebook.appevents.g_2
import com.calvotor.mage2.ui.comment.fragments.CommentFragmentBase.SortOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer
import stub.api.StubComment
import stub.api.now

/**
 * J34, my comment history (the history tab's view model, SearchResultViewModel, through
 * GetEpisodeCommentHistoryCoroutine) and the my page's 'likes received' notice (ProfileViewModel's
 * refresh, EpisodeCommentLikeNoticeCoroutine).
 */
@RunWith(RobolectricTestRunner::class)
class CommentHistoryTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun listsMyCommentsAndNoticesTheirLikes() {
        server.startForApp()
        val me = registerUser("uuid-history")
        server.state.comments += StubComment(1, 101, me, "My first", now())
        server.state.comments += StubComment(2, 101, me + 1, "Not mine", now())
        server.state.comments += StubComment(3, 203, me, "My second", now())
        server.state.comments[0].likes += me + 1

        @Suppress("UNCHECKED_CAST")
        val history = awaitValue(SearchResultViewModel(SortOrder.NEWEST.ordinal, "").historyLive) as List<EpisodeCommentHistory>
        assertEquals(listOf("My second" to 0, "My first" to 1), history.map { it.comment to it.likes })

        // The start keeps the registered user in the session (UserSession.applyUserInfo), which my page reads.
        g_2.o().d.userSession.userId = me
        val profile = ProfileViewModel()
        profile.refreshData()
        awaitValue(profile.profileMediator) // the user's plan, observed by my page's icon, starts the notice's load
        val notice = awaitValue(profile.updateLive) as Pair<*, *>
        assertEquals(true, notice.first)
        assertNotNull(notice.second)
    }
}
