package app.rules

import androidx.viewpager.widget.ViewPager
import app.comic.model.ApplicationState
import app.jobs.openTitleNamed
import app.jobs.readEpisode
import app.jobs.runUntil
import app.jobs.startMain
import app.purchase.ViewingStateRepository
import app.viewer.model.AdItem
import app.viewer.model.ApplicableResult
import app.viewer.model.BannerItem
import app.viewer.model.LastPageItem
import app.viewer.model.SpacerItem
import d6.HorizontalViewerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The horizontal viewer's pages from the viewer's answer (HorizontalViewerFragment.refreshViewer,
 * HorizontalViewerAdapter.rebuildPages): in reading order (right to left, so the list reversed) the
 * episode's pages, the support page while the episode can be supported, the still ad and the last
 * page. A page turned to is kept as the read position (PageChangeHandler, ViewerViewModel.openEpisodePage,
 * ViewingStateRepository); a page that is no episode page ends it.
 */
@RunWith(RobolectricTestRunner::class)
class HorizontalViewerPagesTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    private fun readingOrder(pager: ViewPager) = (pager.adapter as HorizontalViewerAdapter).pages.reversed()
        .filter { it !is SpacerItem }
        .map {
            when (it) {
                is BannerItem -> "page ${it.page.index}"
                is ApplicableResult -> "support ${it.state}"
                is AdItem -> "ad ${it.id}"
                is LastPageItem -> "last"
                else -> it.javaClass.simpleName
            }
        }

    @Test
    fun theViewerBuildsItsPagesInReadingOrderAndKeepsTheReadPosition() {
        val (main, user) = server.startMain("uuid-pages")

        val episode = server.state.catalogue.episode(101)
        main.openTitleNamed(episode.title.name)
        val pager = main.readEpisode(episode.name)
        assertEquals(listOf("page 1", "page 2", "page 3", "page 4", "support ${ApplicationState.APPLICABLE}", "ad 901", "last"), readingOrder(pager))

        // The read position: an episode page is kept, the ad after the pages ends the reading.
        val pages = (pager.adapter as HorizontalViewerAdapter).pages
        for (page in listOf(2, 1)) {
            pager.currentItem = pages.indexOfFirst { it is BannerItem && it.page.index == page }
            runUntil { ViewingStateRepository.loadViewingState()?.page == page }
            val saved = ViewingStateRepository.loadViewingState()!!
            assertEquals(listOf(true, 101), listOf(saved.isViewing, saved.episodeId))
        }
        pager.currentItem = pages.indexOfFirst { it is AdItem }
        runUntil { ViewingStateRepository.loadViewingState()?.isViewing == false }
        assertEquals(1, ViewingStateRepository.loadViewingState()!!.page)

        // A supported episode shows the support page as supported (back on the title page, its row).
        user.freeSupports += 102
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("support ${ApplicationState.APPLIED}", readingOrder(main.readEpisode(server.state.catalogue.episode(102).name))[4])
    }
}
