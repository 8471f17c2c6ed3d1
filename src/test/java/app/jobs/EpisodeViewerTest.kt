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
 * J10/J11, reading an episode: its row on today's title's page opens the horizontal viewer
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
        // A finger's tap takes the first viewer's tutorial away; once the direction hint has faded, a tap on
        // the page's middle (HorizontalGestureListener's centre zone) fades the page controls in.
        tapOnScreen(runUntilFound { main.findViewById<View>(R.id.tutorialView)?.takeIf { it.isShown } })
        val controller = main.requireViewById<com.calvotor.mage2.ui.viewer.common.views.PageController>(R.id.pageController)
        runUntil { controller.enableToShow }
        // A finger on the page's middle, above the failed page's "Try again".
        rectOf(pager).let { touch(pager.rootView, it.exactCenterX(), it.top + it.height() * 0.3f) }
        runUntil { controller.isShown && controller.nextIndicatorVisible }
        // A loaded page shows neither its spinner nor the failure's retry (J11's marks, in both modes).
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

    /**
     * A bookmark left by the Top tab (the viewer's page, ViewerViewModel.saveBookmark) is offered at
     * the next start (MainActivityAction 11, MainActivityCallback 4): OK opens the episode at that page
     * again, Cancel opens nothing (CallbackDispatcher 7, BookmarkNotifyCoroutine), and the start after
     * that offers it no more. A rental that ended in between is told so instead (BookmarkNotifyLambda,
     * CallbackDispatcher 8).
     */
    @Test
    fun aBookmarkLeftByTheTopTabIsOfferedAtTheNextStart() {
        var (main, user) = server.startMain("uuid-bookmark")
        val episode = server.todaysTitle.episodes[1]
        main.openTitle()
        leaveAtPage2(main, main.readEpisodeInSight(episode.name))
        main = nextStart(main)
        answerBookmark(main, R.string.viewer_dialog_message_bookmark_retry, android.content.DialogInterface.BUTTON_POSITIVE)
        val pager = runUntilFound { main.findViewById<ViewPager?>(R.id.viewerPager)?.takeIf { it.adapter != null } }
        assertEquals(1, server.state.calls.count { it == "/episode/viewer" } - viewerCalls)
        runUntil { shownPage(pager) == 2 }

        leaveAtPage2(main, pager)
        main = nextStart(main)
        answerBookmark(main, R.string.viewer_dialog_message_bookmark_retry, android.content.DialogInterface.BUTTON_NEGATIVE)
        main = nextStart(main)
        runUntil { DialogQueue.queue.isEmpty() }
        assertEquals(emptyList<Any>(), bookmarkDialogs(main))
        assertEquals(null, main.findViewById<ViewPager?>(R.id.viewerPager))

        // A rental read to its second page that ends before the next start.
        val rented = server.todaysTitle.episodes[2]
        val rentalEnd = java.time.LocalDateTime.now().plusSeconds(5)
        user.rentedEpisodes[rented.id] = rentalEnd
        main.openTitle()
        leaveAtPage2(main, main.readEpisodeInSight(rented.name))
        // The app compares the saved end with the wall clock (java.util.Date), which the test's clock does not move.
        Thread.sleep(java.time.Duration.between(java.time.LocalDateTime.now(), rentalEnd).toMillis().coerceAtLeast(0) + 1000)
        main = nextStart(main)
        answerBookmark(main, R.string.viewer_dialog_message_bookmark_expired, android.content.DialogInterface.BUTTON_POSITIVE)
    }

    private var viewerCalls = 0

    private fun MainActivity.readEpisodeInSight(name: String) = swipeNodeIntoSight(name).let { readEpisode(name) }

    /** Turns [pager] to the episode's second page as a swipe does, then leaves the viewer by the Top tab. */
    private fun leaveAtPage2(main: MainActivity, pager: ViewPager) {
        pager.currentItem = (pager.adapter as HorizontalViewerAdapter).pages.indexOfFirst { (it as? BannerItem)?.page?.index == 2 }
        runUntil { shownPage(pager) == 2 }
        tapOnScreen(main.binding.bottomNavigation.findViewById<View>(R.id.bottomMenuTop)!!)
        runUntil { main.currentFragment is app.top.TopFragment && main.findViewById<View?>(R.id.viewerPager) == null }
        viewerCalls = server.state.calls.count { it == "/episode/viewer" }
        // The new Top page looks the bookmark up at once (MainActivityAction 11): its answer lands in this process.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
    }

    private fun shownPage(pager: ViewPager) = ((pager.adapter as HorizontalViewerAdapter).pages.getOrNull(pager.currentItem) as? BannerItem)?.page?.index

    /** The next start of the device, once the process of [main] has ended. */
    private fun nextStart(main: MainActivity): MainActivity {
        (main.lifecycle as androidx.lifecycle.LifecycleRegistry).currentState = androidx.lifecycle.Lifecycle.State.DESTROYED
        return Robolectric.buildActivity(MainActivity::class.java, startAgain(MageApplication.mageApplication)).setup().get()
    }

    private fun bookmarkDialogs(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<BaseDialogFragment>()
        .filter { it.dialog?.isShowing == true && it.requestKey.orEmpty().startsWith("request_key_bookmark") }

    /** Taps [button] of the bookmark dialog that tells [message], once the start shows it. */
    private fun answerBookmark(main: MainActivity, message: Int, button: Int) {
        val dialog = runUntilFound { bookmarkDialogs(main).firstOrNull() }
        assertEquals(message, dialog.arguments?.getInt("messageResId"))
        tapOnScreen((dialog.dialog as android.app.AlertDialog).getButton(button))
        runUntil { bookmarkDialogs(main).none { it === dialog } }
        // In the test's one JVM the ended process's own late lookup (its Top page's) may answer into this start too.
        bookmarkDialogs(main).forEach { tapOnScreen((it.dialog as android.app.AlertDialog).getButton(button)) }
        runUntil { bookmarkDialogs(main).isEmpty() }
    }
}
