package app.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.gacha.GachaFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * The lottery-campaign game from its link (exampleapp://gacha_start, UriRouter's
 * SimpleFragmentFactory 3): GachaFragment starts the game (LotteryMinigameStartCoroutine) and
 * loads its page; the page's end (GachaWebViewClient, exampleapp://gacha_end) claims the prize that
 * the start drew (LotteryMinigameFinishCoroutine), and the app goes back to its screen with the
 * bottom bar and tells the prize. The user read an episode before (the viewer that an earlier
 * activity of the process opened is not opened again over the game), and the game, the only
 * screen that the link left, gives way to the Top tab.
 */
@RunWith(RobolectricTestRunner::class)
class LotteryGameTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun playsTheGameThenIsToldThePrize() {
        val (first, user) = server.startMain("uuid-gacha")
        first.openTitle()
        first.readEpisode(server.todaysTitle.episodes[0].name)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://gacha_start?gacha_id=1"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val gacha = runUntilFound { main.supportFragmentManager.fragments.filterIsInstance<GachaFragment>().firstOrNull { it.isResumed } }
        val web = gacha.binding!!.webView as WebView
        runUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals("${server.state.base}/lottery/play?campaign_id=1", shadowOf(web).lastLoadedUrl)
        val prize = user.lotteryReward!!
        val points = user.point

        // The game's page ends by going to the app's end URL.
        val end = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("exampleapp://gacha_end")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, end)
        runUntil { user.lotteryReward == null }

        val told = if (prize == 1) main.getString(R.string.common_point_get_message).format("50")
        else main.getString(R.string.common_ticket_get_message).format("1")
        runUntil { told in shownTexts(main) }
        runUntil { main.findViewById<View>(R.id.bottomNavigation)!!.isShown }
        runUntil { (main.currentFragment as? app.top.TopFragment)?.isResumed == true }
        if (prize == 1) assertEquals(points + 50, user.point)
    }
}
