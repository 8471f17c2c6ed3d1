package app.jobs

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.prefs2.PrefsManager
import app.settings.PointShopFragment
import app.state.LoadState
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.calvotor.mage2.R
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
 * The mini game from the point shop (My Page's purchase button): the shop's mini game banner
 * (ShopBonusEpisodeLayout, PointShopFragment) asks for the video confirmation with the image that
 * the shop names (MiniGameController.dialogImageUrl, MainActivityCallback 12); its OK
 * (MainActivityResultListener 1) plays the rewarded ad (MiniGameController, MiniGameAdListener);
 * the watched ad earns a play (minigameContinue, DispatchLambda 9) whose page opens, and the game's
 * end reports it (MultiWebViewClient 1, playMiniGame) for the points. An ad that fails is told;
 * after the day's plays the server gives no play and no game opens (this path asks no
 * /minigame/status: only the mini game dialog's answer, MainActivityResultListener 4, does, and
 * nothing shows that dialog). The ad network's reward and close are reported by the test (no ad
 * network here).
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
        fun told(title: Int, message: String) = main.dialogQueue.queue.any {
            it.arguments?.getString("titleText") == main.getString(title) && it.arguments?.getString("messageText") == message
        }
        main.tapTab(R.id.bottomMenuMyPage)
        // My Page's "Buy points" (a button under the points) opens the point shop.
        fun openShop(): PointShopFragment {
            tapNode({ main.window.decorView }, main.getString(R.string.comic_purchase_point))
            return runUntilFound { main.supportFragmentManager.fragments.filterIsInstance<PointShopFragment>().firstOrNull { it.isResumed && it.view?.isShown == true } }
        }
        // The shop's banner, scrolled to as a swipe does, then the video confirmation's OK.
        fun offerAndAccept(page: PointShopFragment = openShop()) {
            val list = page.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.shopView)!!
            tap(runUntilFound {
                list.scrollToPosition(list.adapter?.itemCount?.minus(1) ?: 0)
                shownViews(list).firstOrNull { it.id == R.id.shopBonusEpisodeMiniGameBanner && it.hasOnClickListeners() }
            })
            tapWindowNode(main.getString(R.string.common_dialog_ok))
            runUntil { controller.statusLiveData.value == LoadState.LOADING }
        }

        val shop = openShop()
        // No ad to show is told.
        offerAndAccept(shop)
        controller.adService.listener!!.onAdRequestFailed()
        runUntil { told(R.string.error_title_mini_game, main.getString(R.string.error_message_movie_no_stock_android, -13002)) }
        tap((shownDialog(main, app.dialog.MessageDialogFragment::class.java).dialog as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))

        offerAndAccept(shop)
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

        // The day's plays used up: the watched ad earns no play.
        user.minigamePlays[LocalDate.now()] = 3
        main.onBackPressedDispatcher.onBackPressed()
        offerAndAccept()
        controller.adService.listener!!.onUserRewarded(ad as MaxAd, ad as MaxReward)
        controller.adService.listener!!.onAdHidden(ad)
        runUntil { server.state.calls.count { it == "/minigame/continue" } == 2 }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(null, user.pendingMinigame)
        assertEquals(3, user.minigamePlays[LocalDate.now()])
        assertTrue(main.currentFragment !is WebViewFragment)
    }
}
