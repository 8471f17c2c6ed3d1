package app.jobs

import android.view.View
import app.content2.EpisodeRepository
import app.content2.awaitUntil
import app.content2.awaitValue
import app.dialog.BaseDialogFragment
import app.purchase.DialogQueue
import androidx.viewpager.widget.ViewPager
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.app.startAgain
import com.calvotor.mage2.ui.common.activities.MainActivity
import org.robolectric.Robolectric
import app.titledetail2.TitleDetailFragment
import app.viewer.model.BannerItem
import com.calvotor.mage2.R
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import com.calvotor.mage2.ui.viewer.vertical.views.VerticalViewerRecyclerView
import d6.HorizontalViewerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * Reading an episode: its row on today's title's page opens the horizontal viewer
 * (HorizontalViewerFragment, ComicViewModel's GET /episode/viewer) with its pages, and the read is
 * stored on the device; the page controller's mode button (a tap on the page's middle shows it,
 * ViewerControl.MODE; its close control hides it) opens the same episode in the vertical viewer (VerticalViewerFragment). In
 * each viewer a page whose image fails (the stub answers 500 once) shows its failure view, whose
 * retry asks for the image again and shows the page (image.popup's ShowErrorTask and
 * ImageClickListener, ClickHandler's page reload).
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeViewerTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theViewerShowsTheEpisodesPagesAndScrollsThemInTheVerticalMode() {
        val (main, user) = server.startMain("uuid-viewer")
        val episode = server.todaysTitle.episodes[1]
        val image = { page: Int -> "/img/episode/${episode.id}/page/$page.png" }
        fun failOnce(page: Int) = synchronized(server.state) { server.state.failingPaths += image(page) }
        failOnce(1)
        main.openTitle()
        val pager = main.readEpisode(episode.name)
        val pages = (pager.adapter as HorizontalViewerAdapter).pages.filterIsInstance<BannerItem>().map { it.page.imageUrl }.sorted()
        assertEquals((1..4).map { "${server.state.base}/img/episode/${episode.id}/page/$it.png" }, pages)
        runUntil { user.viewedEpisodes == setOf(episode.id) }
        val controller = main.showPageControls(pager)
        // A loaded page shows neither its spinner nor the failure's retry (in both modes).
        fun loaded(root: View) = runUntil { shownViews(root).none { it is android.widget.ProgressBar || it.id == R.id.viewerLoadingFailedSyncButton } }
        fun retried(root: View, page: Int, imageId: Int) {
            val retry = runUntilFound { shownViews(root).firstOrNull { it.id == R.id.viewerLoadingFailedSyncButton } }
            val shown = ((retry.parent as View).parent as View).findViewById<android.widget.ImageView>(imageId)!!
            tap(retry)
            runUntil { !retry.isShown && (shown.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap != null }
            assertEquals(2, synchronized(server.state) { server.state.images.count { it == image(page) } })
        }
        retried(pager, 1, R.id.rightPage)
        loaded(pager)
        // The close control hides the controls (ViewerControl.CLOSE).
        tap(main.requireViewById(R.id.viewerPageControllerCloseButton))
        runUntil { !controller.isShown }

        // The read is kept on the device: one row for the episode, under its title.
        var rows = emptyList<ViewedEpisode>()
        awaitUntil { awaitValue(EpisodeRepository().loadViewedEpisodes(main, listOf(episode.id))).data.orEmpty().also { rows = it }.isNotEmpty() }
        assertEquals(listOf(episode.id to server.todaysTitle.id), rows.map { it.episodeId to it.titleId })

        tapCenter(pager)
        // The fourth page is first asked for by the vertical list (the pager holds the pages beside the shown one).
        failOnce(4)
        tap(runUntilFound { shownViews(main.window.decorView).firstOrNull { it.id == R.id.viewerPageControllerModeButton && it.isEnabled } })
        // The episode's four pages and the pages after them.
        val list = runUntilFound { composeViewsOf<VerticalViewerRecyclerView>(main.window.decorView).firstOrNull { (it.adapter?.itemCount ?: 0) > 4 } }
        retried(list, 4, R.id.pageImage)
        loaded(list)

        // Back closes the viewer (its close, BaseViewerFragment.onCloseClicked): the title page shows again.
        main.onBackPressedDispatcher.onBackPressed()
        runUntil { (main.currentFragment as? TitleDetailFragment)?.isResumed == true && main.findViewById<View?>(R.id.viewerPager) == null }
    }
}
