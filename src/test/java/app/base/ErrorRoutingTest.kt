package app.base

import androidx.lifecycle.LiveData
import app.dialog.MessageDialogFragment
import app.jobs.open
import app.jobs.runUntil
import app.jobs.startMain
import app.state.LoadState
import app.state.NetworkManager
import app.settings.ShopFragment
import app.state.Resource
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.viewmodels.repository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * A failed request that the activity is told of (NetworkManager.errorLiveData, ActivityCallback 1)
 * with no maintenance notice (ErrorRepository): ResultHandlerLambda 0 queues the error dialog of
 * the server's code (DialogQueue.enqueue: ApiErrorCode's title and message), none for 4002, for
 * 4006 only while the shop screen is attached (the start's shop requests show none), and the
 * common network error when no answer came; a silent request shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorRoutingTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun eachCodeShowsItsOwnDialogOrNone() {
        // The shop is closed from the start: the start's own shop requests (4006) show nothing.
        server.state.shopActive = false
        val (main, _) = server.startMain("uuid-errors")
        val app = MageApplication.getInstance()
        runUntil { "/shop" in server.state.calls }
        pause()
        assertEquals(0, errorDialogs(main).size)

        // 4002 (no such shop item): nothing.
        settle(app.repositories.shopRepository.checkShopItem("no_such_item", 1, 1), 4002)
        // An ordinary code (3403, not a favorite): its own title and message.
        settle(app.repository.favoriteRepository.deleteFavorite(101), 3403)
        runUntil { errorDialogs(main).isNotEmpty() }

        // 4006 (the shop is closed): a dialog once the shop screen is attached.
        main.open(ShopFragment())
        runUntil { errorDialogs(main).size >= 2 }

        // No answer (the server stopped): silent, nothing; else the common network error.
        server.shutdown()
        settle(app.repositories.userSession.loadUserInfo(), null)
        settle(app.repository.favoriteRepository.getFavoriteList(), null)
        runUntil { errorDialogs(main).size >= 3 }

        pause()
        assertEquals(
            listOf(
                R.string.error_title_favorite to R.string.error_message_favorite_title_delete_failed,
                R.string.common_dialog_title_common_error to R.string.error_message_shop_is_inactive,
                R.string.common_dialog_title_common_error to R.string.error_message_network,
            ),
            errorDialogs(main).map { it.titleResId to it.messageResId }
        )
    }

    /** Runs the looper for a second: time for a late dialog (each failure's maintenance check runs apart). */
    private fun pause() {
        val end = System.currentTimeMillis() + 1000
        runUntil { System.currentTimeMillis() > end }
    }

    /** Runs until [request] fails with [code] (null: no answer). */
    private fun settle(request: LiveData<out Resource<*>>, code: Int?) {
        request.observeForever { }
        runUntil { request.value?.status == LoadState.FAILURE }
        assertEquals(code, NetworkManager.parseResponseCode(request.value!!.message!!))
    }

    /** The error dialogs that the activity queued, in order (the one on screen first). */
    private fun errorDialogs(main: MainActivity) = main.dialogQueue.queue.filterIsInstance<MessageDialogFragment>()
        .filter { it.arguments?.getString("resultListenerKey") == "request_key_network_error_dialog" }
}
