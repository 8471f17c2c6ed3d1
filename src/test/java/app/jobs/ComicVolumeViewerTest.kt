package app.jobs

import androidx.viewpager.widget.ViewPager
import app.viewer.model.BannerItem
import com.calvotor.mage2.R
import d6.HorizontalViewerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J17 and J19, reading comic volumes from a title's volume list: the title page's Comic tab lists
 * the volumes (TitleDetailAction 11, titleDetailContent's comicList); an unbought volume's
 * Preview button (TitleDetailAction 12, ComicViewer.openComicWithViewType as a trial) opens the
 * comic viewer with the trial's pages, and its last page's next volume, bought, opens with all its
 * pages.
 */
@RunWith(RobolectricTestRunner::class)
class ComicVolumeViewerTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    private fun pagesOf(pager: ViewPager) = (pager.adapter as HorizontalViewerAdapter).pages.filterIsInstance<BannerItem>().map { it.page.imageUrl }.sorted()

    @Test
    fun theTrialShowsThePreviewPagesAndABoughtVolumeAllItsPages() {
        val (main, user) = server.startMain("uuid-comic")
        val (first, second) = server.todaysTitle.comics
        user.boughtComics += second.id
        main.openTitle()

        val tab = main.getString(R.string.title_detail_tab_comic)
        tapNode({ main.window.decorView }, tab) { nodes -> nodes.firstOrNull { textOf(it) == tab } }
        tapNode({ main.window.decorView }, main.getString(R.string.volume_trial_reading))
        val trial = runUntilFound { main.findViewById<ViewPager?>(R.id.viewerPager)?.takeIf { it.adapter != null } }
        assertEquals((1..2).map { "${server.state.base}/img/comic/${first.id}/page/$it.png" }, pagesOf(trial))

        val bought = main.readNextEpisode(trial, main.getString(R.string.comic_volume_suffix, "${second.volume}"))
        assertEquals(8, pagesOf(bought).size)
    }
}
