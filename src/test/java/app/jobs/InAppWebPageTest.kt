package app.jobs

import android.webkit.WebView
import app.top.TopFragment
import app.webview.WebViewFragment
import com.calvotor.mage2.generated.infrastructure.ApiClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * A web link of the top page (TopFragment.openUrlScheme) opens in the app's web page screen: the
 * router's https handler (UriRouteHandler, DialogHost.openUrl) pushes app.webview.WebViewFragment,
 * which loads the page with the platform's query parameters (MultiActionHandler 15).
 */
@RunWith(RobolectricTestRunner::class)
class InAppWebPageTest {
    private val server = ApiStubServer()

    @After
    fun stop() {
        server.shutdown()
        ApiClient.defaultParams.remove("user_id")
    }

    @Test
    fun webLinkOpensTheWebPageScreen() {
        val (main, _) = server.startMain("uuid-web")
        runUntil { main.currentFragment is TopFragment }
        val top = main.currentFragment as TopFragment

        top.openUrlScheme("https://campaign.example/spring?id=4")
        runUntil { (main.currentFragment as? WebViewFragment)?.binding != null }
        val page = main.currentFragment as WebViewFragment
        val webView = page.binding!!.webView as WebView
        runUntil { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("https://campaign.example/spring?id=4&isAndroid=True&_karte_tracker_deactivate=true", shadowOf(webView).lastLoadedUrl)
    }
}
