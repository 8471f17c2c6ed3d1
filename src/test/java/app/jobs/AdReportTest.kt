package app.jobs

import android.widget.Button
import app.purchase.ComicViewer
import app.viewer.model.AdItem
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import d6.HorizontalViewerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The server's ad in the viewer: the viewer answer's ad (an episode read from today's title's page,
 * MainActivity's HorizontalViewerFragment, HorizontalViewerAdapter's AdItem shown by AdPageHolder) is reported seen
 * when its page is selected (PageChangeHandler, BaseViewerFragment.onAdShown, AdvertisementViewReportCoroutine) and
 * clicked when its button is tapped (ViewerActionLambda, AdvertisementClick).
 */
@RunWith(RobolectricTestRunner::class)
class AdReportTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theViewerReportsItsAdSeenAndClicked() {
        val (main, user) = server.startMain("uuid-ad")
        val title = server.todaysTitle
        main.openTitle()
        val pager = main.readEpisode(title.episodes[0].name)
        val adapter = pager.adapter as HorizontalViewerAdapter
        val ad = adapter.pages.filterIsInstance<AdItem>().single()

        pager.setCurrentItem(adapter.pages.indexOf(ad), false)
        runUntil { server.state.adViews.isNotEmpty() }
        assertEquals(listOf(user.id to 900 + title.id), server.state.adViews)

        tap(runUntilFound { pager.findViewById<Button?>(R.id.viewerAdButton) })
        runUntil { server.state.adClicks.isNotEmpty() }
        assertEquals(listOf(user.id to 900 + title.id), server.state.adClicks)
    }
}
