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

/** The bookmark at the next start: a class of its own, as each start of the app here is a new process's. */
@RunWith(RobolectricTestRunner::class)
class BookmarkTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    /**
     * A bookmark left in an open viewer (the viewer's page, ViewerViewModel.saveBookmark) is offered at
     * the next start (MainActivityAction 11, MainActivityCallback 4): OK opens the episode at that page
     * again, Cancel opens nothing (CallbackDispatcher 7, BookmarkNotifyCoroutine), and the start after
     * that offers it no more. A rental that ended in between is told so instead (BookmarkNotifyLambda,
     * CallbackDispatcher 8), once. Each start shows one bookmark dialog.
     */
    @Test
    fun aBookmarkLeftInTheViewerIsOfferedAtTheNextStart() {
        var (main, user) = server.startMain("uuid-bookmark")
        val episode = server.todaysTitle.episodes[1]
        main.openTitle()
        leaveAtPage2(main.readEpisodeInSight(episode.name))
        main = nextStart(main)
        answerBookmark(main, R.string.viewer_dialog_message_bookmark_retry, android.content.DialogInterface.BUTTON_POSITIVE)
        val pager = runUntilFound { main.findViewById<ViewPager?>(R.id.viewerPager)?.takeIf { it.adapter != null } }
        runUntil { shownPage(pager) == 2 }

        leaveAtPage2(pager)
        main = nextStart(main)
        answerBookmark(main, R.string.viewer_dialog_message_bookmark_retry, android.content.DialogInterface.BUTTON_NEGATIVE)
        main = nextStart(main)
        assertNoBookmarkDialog(main)
        assertEquals(null, main.findViewById<ViewPager?>(R.id.viewerPager))

        // A rental read to its second page that ends before the next start.
        val rented = server.todaysTitle.episodes[2]
        val rentalEnd = java.time.LocalDateTime.now().plusSeconds(5)
        user.rentedEpisodes[rented.id] = rentalEnd
        main.openTitle()
        leaveAtPage2(main.readEpisodeInSight(rented.name))
        // The app compares the saved end with the wall clock (java.util.Date), which the test's clock does not move.
        Thread.sleep(java.time.Duration.between(java.time.LocalDateTime.now(), rentalEnd).toMillis().coerceAtLeast(0) + 1000)
        main = nextStart(main)
        answerBookmark(main, R.string.viewer_dialog_message_bookmark_expired, android.content.DialogInterface.BUTTON_POSITIVE)
        assertNoBookmarkDialog(nextStart(main))
    }

    private fun MainActivity.readEpisodeInSight(name: String) = swipeNodeIntoSight(name).let { readEpisode(name) }

    /**
     * Turns [pager] to the episode's second page as a swipe does (the viewer saves the page as its
     * bookmark); the process then ends while the viewer is open (the viewer shows no bottom tabs).
     */
    private fun leaveAtPage2(pager: ViewPager) {
        pager.setCurrentItem((pager.adapter as HorizontalViewerAdapter).pages.indexOfFirst { (it as? BannerItem)?.page?.index == 2 }, false)
        runUntil { shownPage(pager) == 2 }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
    }

    private fun shownPage(pager: ViewPager) = ((pager.adapter as HorizontalViewerAdapter).pages.getOrNull(pager.currentItem) as? BannerItem)?.page?.index

    /** The next start of the device, once the process of [main] has ended. */
    private fun nextStart(main: MainActivity): MainActivity {
        (main.lifecycle as androidx.lifecycle.LifecycleRegistry).currentState = androidx.lifecycle.Lifecycle.State.DESTROYED
        // Nor has a new process the start-up queue of the ended process's activity (MainActivity.prepareScreen).
        DialogQueue.queue.clear()
        return Robolectric.buildActivity(MainActivity::class.java, startAgain(MageApplication.mageApplication)).setup().get()
    }

    private fun bookmarkDialogs(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<BaseDialogFragment>()
        .filter { it.dialog?.isShowing == true && it.requestKey.orEmpty().startsWith("request_key_bookmark") }

    /** Taps [button] of the start's one bookmark dialog, which tells [message]; no second one follows. */
    private fun answerBookmark(main: MainActivity, message: Int, button: Int) {
        val dialog = runUntilFound { bookmarkDialogs(main).firstOrNull() }
        assertEquals(message, dialog.arguments?.getInt("messageResId"))
        tapOnScreen((dialog.dialog as android.app.AlertDialog).getButton(button))
        runUntil { bookmarkDialogs(main).isEmpty() }
        assertNoBookmarkDialog(main)
    }

    /** Lets three seconds of clock pass (and the stub's answers come), in which [main] shows no bookmark dialog. */
    private fun assertNoBookmarkDialog(main: MainActivity) {
        val end = android.os.SystemClock.uptimeMillis() + 3000
        runUntil { assertEquals(emptyList<Any>(), bookmarkDialogs(main)).let { android.os.SystemClock.uptimeMillis() >= end } }
    }
}
