package app.jobs

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.prefs2.PrefsManager
import app.state.LoadState
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import java.lang.reflect.Proxy
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer
import ui.webview.WebViewFragment

/**
 * The mini game from its dialog (MainActivityResultListener 4, MiniGameStartRequest, MainActivityCallback
 * 18, MiniGameController, MiniGameAdListener): the status lets the user on to the rewarded ad, the
 * watched ad earns a play (minigameContinue, DispatchLambda 9) whose page opens, the game's end reports
 * it (MultiWebViewClient 1, playMiniGame) for the points; an ad that fails is told; after the day's
 * plays the game is not playable.
 */
@RunWith(RobolectricTestRunner::class)
class MiniGameTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun watchesTheAdThenPlaysTheGameUntilNoPlaysAreLeft() {
        val (main, user) = server.startMain("uuid-minigame")
        val controller = main.miniGameController
        // A user on the main screen has given consent, so the SDKs (the ad SDK among them) are up.
        MageApplication.mageApplication.initSdks(MageApplication.mageApplication)
        fun answerOk() = main.supportFragmentManager.setFragmentResult("request_key_mini_game_dialog", bundleOf("fragment_result_code" to -1))
        fun told(title: Int, message: String) = main.dialogQueue.queue.any {
            it.arguments?.getString("titleText") == main.getString(title) && it.arguments?.getString("messageText") == message
        }

        // No ad to show (no ad network here: the test reports for it) is told.
        answerOk()
        runUntil { controller.statusLiveData.value == LoadState.LOADING }
        controller.adService.listener!!.onAdRequestFailed()
        runUntil { told(R.string.error_title_mini_game, main.getString(R.string.error_message_movie_no_stock_android, -13002)) }

        answerOk()
        runUntil { controller.statusLiveData.value == LoadState.LOADING }
        // The ad network's reward and close (reported by the test as well).
        val ad = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MaxAd::class.java, MaxReward::class.java)) { _, _, _ -> null }
        controller.adService.listener!!.onUserRewarded(ad as MaxAd, ad as MaxReward)
        controller.adService.listener!!.onAdHidden(ad)
        val game = runUntilFound { (main.currentFragment as? WebViewFragment)?.takeIf { it.isResumed } }
        val web = game.binding!!.webView as WebView
        runUntil { shadowOf(web).lastLoadedUrl != null }
        val id = user.pendingMinigame!!
        assertEquals("${server.state.base}/minigame/play?minigame_id=$id", shadowOf(web).lastLoadedUrl)
        assertTrue(PrefsManager.miniGameInfo.contains("\"miniGameId\":$id"))

        // The game's page ends by going to the app's scheme: the play is reported for its points.
        val points = user.point
        val end = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("kmangakodansha://minigame/end")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, end))
        runUntil { user.pendingMinigame == null }
        assertEquals(points + 5, user.point)

        user.minigamePlays[LocalDate.now()] = 3
        answerOk()
        runUntil { told(R.string.common_dialog_title_confirm, main.getString(R.string.mini_game_not_playable_message)) }
    }
}
