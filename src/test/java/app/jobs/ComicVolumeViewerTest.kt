package app.jobs

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.viewer.model.BannerItem
import com.calvotor.mage2.R
import comic.ui.ComicPurchaseDialogFragment
import d6.HorizontalViewerAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * Reading comic volumes from a title's volume list: the title page's Comic tab lists
 * the volumes (TitleDetailAction 11, titleDetailContent's comicList); an unbought volume's
 * Preview button (TitleDetailAction 12, ComicViewer.openComicWithViewType as a trial) opens the
 * comic viewer with the trial's pages, whose last page (LastPageContent's trial content)
 * offers the volume at its points (ViewerLambda 10, the purchase dialog) instead of the next
 * volume and makes the title a favorite; bought, the volume opens with all its pages, its Contents
 * turns to a chapter's page, and its end page's favourite button removes the favorite and adds it again.
 */
@RunWith(RobolectricTestRunner::class)
class ComicVolumeViewerTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    private fun pagesOf(pager: ViewPager) = (pager.adapter as HorizontalViewerAdapter).pages.filterIsInstance<BannerItem>().map { it.page.imageUrl }.sorted()

    @Test
    fun theTrialShowsThePreviewPagesAndItsLastPageBuysTheVolume() {
        val (main, user) = server.startMain("uuid-comic")
        user.freePoint = 1000
        val first = server.todaysTitle.comics.first()
        main.openTitle()
        main.openComicTab()
        main.swipeNodeIntoSight(main.getString(R.string.volume_trial_reading))
        tapNode({ main.window.decorView }, main.getString(R.string.volume_trial_reading))
        val trial = runUntilFound { main.findViewById<ViewPager?>(R.id.viewerPager)?.takeIf { it.adapter != null } }
        assertEquals((1..2).map { "${server.state.base}/img/comic/${first.id}/page/$it.png" }, pagesOf(trial))

        lastPageOf(trial)
        val buy = main.getString(R.string.viewer_last_page_read_again_button, first.point, first.point)
        runUntil { main.getString(R.string.viewer_last_page_trial_text) in shownTexts(main) && buy in shownTexts(main) }
        assertFalse(main.getString(R.string.comic_volume_suffix, "2") in shownTexts(main))
        // Its favourite button (ViewerLambda 9, loadShelfItems, on the state the comic viewer data gave) makes the title a favorite.
        tapNode({ trial }, main.getString(R.string.viewer_last_page_trial_favorite_button))
        runUntil { user.favorites == listOf(first.title.id) && main.getString(R.string.viewer_already_favorite) in shownTexts(main) }
        tapNode({ trial }, buy)
        assertEquals(first.id, awaitDialog(main, ComicPurchaseDialogFragment::class.java).comicStatus.value.comicId)
        tapWindowNode(main.getString(R.string.purchase_comic_dialog_purchase_use_point, "${first.point}"))
        val bought = runUntilFound { main.findViewById<ViewPager?>(R.id.viewerPager)?.takeIf { it !== trial && it.adapter != null } }
        assertEquals((1..8).map { "${server.state.base}/img/comic/${first.id}/page/$it.png" }.sorted(), pagesOf(bought))

        // Its Contents lists the volume's episodes (ViewerCallback 16, ViewerDialog); a row turns to the episode's first page.
        // The trial's viewer showed the comic tutorial, which leaves by itself; this one shows the direction hint, which fades.
        main.showPageControls(bought, tutorial = false)
        tap(runUntilFound { shownViews(main.window.decorView).firstOrNull { it.id == R.id.viewerPageControllerTableOfContentsButton && it.isEnabled } })
        val (one, two) = first.title.episodes.filter { (it.index + 1) / 2 == first.volume }
        runUntil { windowNodes().map(::textOf).containsAll(listOf(one.name, two.name)) }
        tapWindowNode(two.name)
        runUntil { ((bought.adapter as HorizontalViewerAdapter).pages[bought.currentItem] as? BannerItem)?.page?.imageUrl?.endsWith("/comic/${first.id}/page/5.png") == true }

        // Its end page's favourite button names the title a favorite (as the trial left it); a finger's tap removes
        // the favourite and a second adds it again. The pages are laid out anew when the state changes: looked up each time.
        val favorite = { lastPageOf(bought).requireViewById<TextView>(R.id.viewerFavoriteButton) }
        runUntil { favorite().text == main.getString(R.string.viewer_already_favorite) }
        tap(favorite())
        runUntil { user.favorites.isEmpty() && favorite().text == main.getString(R.string.viewer_favorite) }
        tap(favorite())
        runUntil { user.favorites == listOf(first.title.id) && favorite().text == main.getString(R.string.viewer_already_favorite) }
    }
}
