package app.jobs

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.purchase.ComicViewerLaunchArgument
import app.purchase.PurchaseStateStore
import app.titledetail2.TitleDetailFragment
import app.top.TopFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import comic.ui.ComicPurchaseDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stub.api.ApiStubServer
import stub.api.StubComic

/**
 * Buying a comic volume with points: the buy button of a volume on its title page's comic tab
 * (TitleDetailAction 7, ComicViewer.openComicWithViewType, ComicDetailCallback, ComicStatusHandler) that is not bought
 * shows MainActivity's purchase dialog (ComicPurchaseDialogFragment, drawn by PurchaseDialog in a
 * window of its own); its points button (MainActivityResultListener 3, ComicPaidRequest,
 * ViewerActionHandler 3) buys the volume and opens it. The next volume's dialog, cancelled, and the
 * bought volume's opening are MainActivity's once (observed as events): the MainActivity that the
 * launcher starts after Back twice on the Top shows neither again.
 */
@RunWith(RobolectricTestRunner::class)
class BuyComicVolumeTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun thePurchaseDialogsPointsButtonBuysTheVolume() {
        val (main, user) = server.startMain("uuid-buy-comic")
        user.freePoint = 1000
        val comic = server.state.catalogue.comics.first { it.id == 2001 } // out already, 450 points

        // The volume's buy button on its title page's comic tab (the title found by search).
        main.openTitleNamed(comic.title.name)
        main.openComicTab()
        askToBuy(main, comic)
        val buy = main.getString(R.string.purchase_comic_dialog_purchase_use_point, "${comic.point}")
        // Drawn by a Compose Dialog in a window of its own.
        tapWindowNode(buy)

        val opened = runUntilFound { PurchaseStateStore.favoriteLiveData.value as ComicViewerLaunchArgument? }
        assertEquals(comic.id, opened.comicId)
        assertEquals(setOf(comic.id), user.boughtComics.toSet())
        assertEquals(1000 - comic.point, user.point)
        // The viewer shows it; Back closes it to the title page.
        runUntil { main.findViewById<ViewPager?>(R.id.viewerPager)?.adapter != null }
        main.onBackPressedDispatcher.onBackPressed()
        runUntil { (main.currentFragment as? TitleDetailFragment)?.isResumed == true && main.findViewById<View?>(R.id.viewerPager) == null }

        // The next volume's purchase dialog, cancelled; then the app left by Back twice on the Top (the exit toast's confirmation).
        val next = server.state.catalogue.comic(comic.id + 1)
        val cancelled = askToBuy(main, next)
        tapWindowNode(main.getString(R.string.common_dialog_cancel))
        runUntil { cancelled.dialog?.isShowing != true }
        main.tapTab(R.id.bottomMenuTop)
        runUntil { (main.currentFragment as? TopFragment)?.isResumed == true }
        main.onBackPressedDispatcher.onBackPressed()
        runUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.toast_message_confirm_finish) }
        main.onBackPressedDispatcher.onBackPressed()
        runUntil { main.isFinishing }
        // The OS ends the finished activity.
        mainScreen!!.pause().stop().destroy()

        // Started again from the launcher while the process lives: its first screen (the Top) neither
        // asks for the cancelled volume nor opens the bought one again.
        val calls = server.state.calls.size
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runUntil { again.currentFragment?.isResumed == true }
        val end = System.currentTimeMillis() + 2000
        runUntil { System.currentTimeMillis() > end }
        assertTrue(again.currentFragment is TopFragment)
        assertEquals(listOf<ComicPurchaseDialogFragment>(), again.supportFragmentManager.fragments.filterIsInstance<ComicPurchaseDialogFragment>())
        assertEquals(listOf<String>(), server.state.calls.drop(calls).filter { it.startsWith("/comic/") })
    }

    /** A volume's buy button (its points) on the comic tab: the purchase dialog shows for that volume. */
    private fun askToBuy(main: MainActivity, comic: StubComic): ComicPurchaseDialogFragment {
        main.swipeNodeIntoSight("${comic.point}") { textOf(it) == "${comic.point}" }
        tapNode({ main.window.decorView }, "${comic.point}") { nodes -> nodes.singleOrNull { textOf(it) == "${comic.point}" } }
        val dialog = awaitDialog(main, ComicPurchaseDialogFragment::class.java)
        assertEquals(comic.id, dialog.comicStatus.value.comicId)
        return dialog
    }
}
