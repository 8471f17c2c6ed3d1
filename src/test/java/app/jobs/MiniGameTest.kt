package app.jobs

import androidx.core.os.bundleOf
import app.state.LoadState
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * Starting the mini game from its dialog (MainActivityResultListener 4, MiniGameStartRequest,
 * MainActivityCallback 18, MiniGameController.attachActivity): a playable user goes on to the
 * rewarded ad, whose failure (no ad network here) is told; after the day's plays it is not playable.
 */
@RunWith(RobolectricTestRunner::class)
class MiniGameTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun playableUserGetsTheAdOnlyWhilePlaysAreLeft() {
        val (main, user) = server.startMain("uuid-minigame")
        val controller = main.miniGameController
        // A user on the main screen has given consent, so the SDKs (the ad SDK among them) are up.
        MageApplication.mageApplication.initSdks(MageApplication.mageApplication)
        fun answerOk() = main.supportFragmentManager.setFragmentResult("request_key_mini_game_dialog", bundleOf("fragment_result_code" to -1))
        fun told(title: Int, message: String) = main.dialogQueue.queue.any {
            it.arguments?.getString("titleText") == main.getString(title) && it.arguments?.getString("messageText") == message
        }

        answerOk()
        // Playable: the rewarded ad loads, to show once loaded.
        runUntil { controller.statusLiveData.value == LoadState.LOADING }
        assertTrue(controller.adShowPending)
        // The ad network has no ad (reported to the listener that the controller set): the error is told.
        controller.adService.listener!!.onAdRequestFailed()
        assertEquals(LoadState.FAILURE, controller.statusLiveData.value)
        runUntil { told(R.string.error_title_mini_game, main.getString(R.string.error_message_movie_no_stock_android, -13002)) }

        user.minigamePlays[LocalDate.now()] = 3
        answerOk()
        runUntil { told(R.string.common_dialog_title_confirm, main.getString(R.string.mini_game_not_playable_message)) }
    }
}
