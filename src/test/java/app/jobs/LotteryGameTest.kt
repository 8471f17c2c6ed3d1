package app.jobs

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.comic.model.LabelCount
import app.gacha.GachaFragment
import com.facebook.appevents.g_2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * The lottery-campaign game (GachaFragment, LotteryMinigameStartCoroutine, GachaWebViewClient,
 * LotteryMinigameFinishCoroutine): the game page opens, its end claims the prize that the start drew.
 */
@RunWith(RobolectricTestRunner::class)
class LotteryGameTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun playsTheGameThenReceivesThePrize() {
        val (main, user) = server.startMain("uuid-gacha")
        val gacha = main.open(GachaFragment().apply { arguments = bundleOf("gacha_id" to 1) })
        val web = gacha.binding!!.webView as WebView
        runUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals("${server.state.base}/lottery/play?campaign_id=1", shadowOf(web).lastLoadedUrl)
        val prize = user.lotteryReward!!
        val points = user.point
        val tickets = user.premiumTickets

        // The game's page ends by going to the app's end URL.
        val end = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("exampleapp://gacha_end")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val results = g_2.o().container.resultNotifier.resultLiveData
        results.value = null
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, end)
        runUntil { results.value != null }

        assertNull(user.lotteryReward)
        val told = results.value as LabelCount
        if (prize == 1) {
            assertEquals(points + 50, user.point)
            assertEquals(main.getString(com.calvotor.mage2.R.string.common_point_get_message).format("50"), told.label)
        } else {
            assertEquals(tickets + 1, user.premiumTickets)
            assertEquals(main.getString(com.calvotor.mage2.R.string.common_ticket_get_message).format("1"), told.label)
        }
    }
}
