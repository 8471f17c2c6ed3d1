package app.jobs

import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.top.TopFragment
import app.webview.WebViewFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.ui.top.views.TopMediumBannerLayout
import com.calvotor.mage2.ui.top.views.adapter.TopBannerRecyclerViewAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.api.ApiStubServer

/**
 * A web link of the top page opens in the app's web page screen: a medium banner that links to an
 * event's web page (DispatchLambda 9, TopFragment.openUrlScheme), through the router's http(s)
 * handler (UriRouteHandler, DialogHost.openUrl), pushes app.webview.WebViewFragment, which loads
 * the page with the platform's query parameters (MultiActionHandler 15).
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
    fun aWebBannerOpensTheWebPageScreen() {
        val (main, _) = server.startMain("uuid-web")
        val list = runUntilFound { (main.currentFragment as? TopFragment)?.takeIf { it.isResumed }?.getContainer()?.takeIf { it.adapter != null && it.childCount > 0 } }
        // A finger drags the medium banners' row into sight, then turns the banners leftward, one drag a banner,
        // to an event's banner, which links to the event's web page.
        val row = runUntilFound { viewsUnder(list).filterIsInstance<TopMediumBannerLayout>().firstOrNull()?.takeIf { it.height > 0 } }
        swipeIntoSight(list, row)
        val banners = viewsUnder(row).filterIsInstance<RecyclerView>().single()
        val (banner, image) = runUntilFound {
            val item = (0 until banners.childCount).map { banners.getChildAt(it) }.firstOrNull { it.isShown && visibleRectOf(it) == rectOf(it) }
            val shown = item?.let { (banners.adapter as TopBannerRecyclerViewAdapter).dataSet.let { d -> d[banners.getChildAdapterPosition(it) % d.size] } }
            if (item != null && shown!!.urlScheme.startsWith("${server.state.base}/event/page?event_id=")) shown to item.requireViewById<View>(R.id.image)
            else null.also { if (item != null) dragLeft(banners) }
        }
        tap(image)
        val page = runUntilFound { (main.currentFragment as? WebViewFragment)?.takeIf { it.binding != null } }
        val webView = page.binding!!.webView as WebView
        runUntil { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("${banner.urlScheme}&isAndroid=True&_karte_tracker_deactivate=true", shadowOf(webView).lastLoadedUrl)
    }

    /** A finger's slow drag (no fling) from [list]'s right edge to its left, as a user turns a row of banners. */
    private fun dragLeft(list: View) {
        val at = rectOf(list)
        val y = at.exactCenterY()
        slowDrag(list.rootView, at.right - 10f to y, at.right - 30f to y, at.left + 10f to y, at.left + 10f to y)
    }
}
