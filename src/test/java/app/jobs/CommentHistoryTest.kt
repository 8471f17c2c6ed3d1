package app.jobs

import com.calvotor.mage2.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer
import stub.api.StubComment
import stub.api.now

/**
 * My comment history: My Page asks for the likes that the user's comments received
 * (ProfileViewModel.refreshData, LiveDataUpdateLambda 10, EpisodeCommentLikeNoticeCoroutine) and
 * marks its post history entry ("!", ExpiryItem); the entry (NavigationActions 8) opens
 * CommentHistoryFragment, whose tabs list the user's own comments (SearchResultViewModel,
 * GetEpisodeCommentHistoryCoroutine) and not the others', and which stores the likes as seen.
 */
@RunWith(RobolectricTestRunner::class)
class CommentHistoryTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun listsMyComments() {
        val (main, user) = server.startMain("uuid-history")
        server.state.comments += StubComment(1, 101, user.id, "My first", now())
        server.state.comments += StubComment(2, 101, user.id + 1, "Not mine", now())
        server.state.comments += StubComment(3, 203, user.id, "My second", now())
        server.state.comments[0].likes += user.id + 1

        tap(main.findViewById<android.view.View>(R.id.bottomMenuMyPage)!!)
        app.rules.scrollToText(main, main.getString(R.string.my_page_top_menu_button_post_history))
        runUntil { "/episode/comment/like/notice" in server.state.calls }
        runUntil { main.getString(R.string.common_notice_bar_icon_exclamation) in shownTexts(main) }
        tapLabel(main, main.getString(R.string.my_page_top_menu_button_post_history))
        runUntil { shownTexts(main).containsAll(listOf("My first", "My second")) }
        assertFalse("Not mine" in shownTexts(main))
        runUntil { app.prefs2.PrefsManager.commentLatestLikeTime.isNotEmpty() }
    }
}
