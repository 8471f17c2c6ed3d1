package app.base

import app.dialog.MessageDialogFragment
import app.jobs.runUntil
import app.jobs.runUntilFound
import app.jobs.startMain
import app.jobs.tapTab
import app.mypage.pointPurchaseButtonTestTag
import app.rules.answer
import app.rules.composeNodes
import app.rules.dialogOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * A failed request that the activity is told of (NetworkManager.errorLiveData, ActivityCallback 1)
 * with no maintenance notice (ErrorRepository): ResultHandlerLambda 0 queues the error dialog of
 * the server's code (DialogQueue.enqueue: ApiErrorCode's title and message), for 4006 only while
 * the shop screen is attached (the start's own shop requests show none, My Page's purchase button
 * opens the shop, whose load shows it, once), and the common network error when no answer came to
 * a tab's requests (the Bookcase tab, reached by back from the shop).
 */
@RunWith(RobolectricTestRunner::class)
class ErrorRoutingTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun eachFailureShowsItsOwnDialogOrNone() {
        // The shop is closed from the start: the start's own shop requests (4006) show nothing.
        server.state.shopActive = false
        val (main, _) = server.startMain("uuid-errors")
        runUntil { "/shop" in server.state.calls }
        pause()
        assertEquals(listOf<Pair<Int, Int>>(), errorDialogs(main))

        // My Page's point purchase button opens the shop, whose load (4006) shows its dialog.
        main.tapTab(R.id.bottomMenuMyPage)
        val button = runUntilFound {
            composeNodes(main).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == pointPurchaseButtonTestTag }
                ?.let { tagged -> (listOf(tagged) + tagged.children.flatMap { listOf(it) + it.children }).firstOrNull { SemanticsActions.OnClick in it.config } }
        }
        pause()
        app.jobs.fingerTap(button)
        assertEquals(R.string.common_dialog_title_common_error to R.string.error_message_shop_is_inactive, answerError(main))

        // No answer (the server stopped) to the Bookcase tab's requests, back on My Page: the common network error.
        main.onBackPressedDispatcher.onBackPressed()
        server.shutdown()
        main.tapTab(R.id.bottomMenuBookcase)
        runUntil { errorDialogs(main).isNotEmpty() }
        pause()
        assertEquals(setOf(R.string.common_dialog_title_common_error to R.string.error_message_network), errorDialogs(main).toSet())
    }

    /** Runs the looper for a second: time for a late dialog (each failure's maintenance check runs apart). */
    private fun pause() {
        val end = System.currentTimeMillis() + 1000
        runUntil { System.currentTimeMillis() > end }
    }

    /** The error dialog that shows, once it is the only one queued: its title and message, after the user's OK. */
    private fun answerError(main: MainActivity): Pair<Int, Int> {
        val shown = dialogOf(main, "request_key_network_error_dialog") as MessageDialogFragment
        pause()
        assertEquals(1, errorDialogs(main).size)
        answer(main, "request_key_network_error_dialog", -1)
        return shown.titleResId to shown.messageResId
    }

    /** The error dialogs that the activity queued, in order (the one on screen first): their title and message. */
    private fun errorDialogs(main: MainActivity) = main.dialogQueue.queue.filterIsInstance<MessageDialogFragment>()
        .filter { it.arguments?.getString("resultListenerKey") == "request_key_network_error_dialog" }
        .map { it.titleResId to it.messageResId }
}
