package app.jobs

import android.view.View
import app.base.ReservationToastState
import app.comic.model.ReservationType
import app.content2.ReservationRepository
import app.purchase.DialogQueue
import app.reservation.ComicReservationFragment
import app.rules.tapText
import app.top.TopFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.app.startAgain
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.screens.top.TopNewComicScheduleComposeView
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import reservation.dialog.ComicReservationDialogFragment
import reservation.dialog.ReservationResultFragment
import stub.api.ApiStubServer
import titledetail.TitleDetailFragment

/**
 * A volume that is not out yet reserved, listed and cancelled: the reserve button of the
 * volume on its title page's comic tab (TitleDetailAction 9, reserveComic, ComicReservationStatus,
 * ShopPointActionLambda 2) opens the reservation dialog (ComicReservationDialogFragment; points that
 * cover the price show ReservationLargeDialogContent), whose reserve button (MultiActionHandler 11, ReserveComic, ResultHandlerLambda 2) reserves it, paying its
 * points, and shows the completion dialog. The Top's new volumes' "See more" (TopMenuClickAction 6)
 * lists the reservations (ComicReservationFragment, FetchComicReservationList); the listed volume
 * opens its title's volume list (DispatchLambda 19, TitleDetailScreen), where its button asks to
 * cancel the reservation (ReservationResultFragment), which gives the points back. A reserved
 * volume that is out is told at the next start by the main screen's slide-down, and not at the
 * one after.
 */
@RunWith(RobolectricTestRunner::class)
class ReserveComicTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aVolumeIsReservedListedAndCancelled() {
        val (main, user) = server.startMain("uuid-reserve")
        user.freePoint = 1000
        val comic = server.state.catalogue.comics.first { it.id == 2003 } // out in two weeks

        // The volume's reserve button on its title page's comic tab (the title found by search).
        main.openTitleNamed(comic.title.name)
        main.openComicTab()
        val reserveLabel = main.getString(R.string.volume_reservation)
        main.swipeNodeIntoSight(reserveLabel) { textOf(it) == reserveLabel }
        tapNode({ main.window.decorView }, reserveLabel) { nodes -> nodes.firstOrNull { textOf(it) == reserveLabel } }
        val dialog = awaitDialog(main, ComicReservationDialogFragment::class.java)
        assertEquals(comic.id, dialog.getReservationData().comicId)
        // The points cover the price: no shortfall shows, and its reserve button names the price
        // (drawn in the dialog's own window).
        runUntil { windowNodes().any { textOf(it) == "Your points: 1,000" } }
        assertTrue(windowNodes().none { textOf(it).endsWith("pt short") })
        tapWindowNode("${comic.point}")
        runUntilFound { user.reservations[comic.id] }
        val done = awaitDialog(main, ReservationResultFragment::class.java)
        assertEquals("reservation_complete", done.requireArguments().getString("dialog_type"))
        // The completion tells the reservation, readable from the day the volume is out.
        runUntil { windowNodes().map { textOf(it) }.containsAll(listOf("Reservation complete", "You can read it from its release day.")) }
        assertEquals(mapOf(comic.id to comic.point), user.reservations.toMap())
        assertEquals(1000 - comic.point, user.point)
        // The device keeps the reservation (the ComicReservation table), for the notice of its release.
        val stored = (app.core.common.data.local.DatabaseProvider.getHolder(main).persistentDatabase as androidx.room.RoomDatabase).openHelper.readableDatabase
        runUntil { stored.query("SELECT comic_id FROM ComicReservation WHERE comic_id = ?", arrayOf<Any>(comic.id)).use { it.count == 1 } }
        tapWindowNode(main.getString(R.string.common_dialog_ok))
        runUntil { !done.isAdded }

        // The Top's new volumes, scrolled to as a swipe does, and their "See more": the reservations.
        tap(main.binding.bottomNavigation.findViewById<View>(R.id.bottomMenuTop)!!)
        val list = runUntilFound { (main.currentFragment as? TopFragment)?.takeIf { it.isResumed }?.getContainer()?.takeIf { it.adapter != null && it.childCount > 0 } }
        val section = runUntilFound {
            list.scrollToPosition(list.adapter!!.itemCount - 2)
            composeViewsOf<TopNewComicScheduleComposeView>(list).firstOrNull()
        }
        tapNode({ section }, main.getString(R.string.common_see_more))
        val schedule = runUntilFound { (main.currentFragment as? ComicReservationFragment)?.takeIf { it.isResumed } }
        // The reserved volume is listed (its title's name and the volume).
        runUntil { composeNodes(schedule.requireView()).any { comic.title.name in textOf(it) } }

        // Tapped, the listed volume opens its title page on the volume list, where its button now cancels the reservation.
        tapNode({ schedule.requireView() }, comic.title.name)
        runUntil { (main.currentFragment as? TitleDetailFragment)?.isResumed == true && composeNodes(main.window.decorView).any { comic.name in textOf(it) } }
        val cancelLabel = main.getString(R.string.volume_reservation_cancel)
        main.swipeNodeIntoSight(cancelLabel)
        tapNode({ main.window.decorView }, cancelLabel)
        val confirm = awaitDialog(main, ReservationResultFragment::class.java)
        assertEquals("reservation_cancel_confirm", confirm.requireArguments().getString("dialog_type"))
        tapWindowNode(main.getString(R.string.common_dialog_yes))
        // The cancellation's completion dialog tells it, once the server has answered (points given back).
        runUntil { main.supportFragmentManager.fragments.any { it is ReservationResultFragment && it.arguments?.getString("dialog_type") == "reservation_cancel_complete" } }
        assertTrue(user.reservations.isEmpty())
        assertEquals(1000, user.point)

        // Reserved again at the server, the volume is out today, and its title is the account's (an
        // episode bought; the Bookcase's purchased titles list it, so the app knows its name): the
        // next start's boot names the release (ReservationToastCoroutine), and the main screen's
        // slide-down tells it with the title (MainActivity's start-up job 3, ComposeBlockLambda 0).
        user.reservations[comic.id] = comic.point
        comic.release = LocalDate.now()
        user.boughtEpisodes += comic.title.episodes.last().id
        main.tapTab(R.id.bottomMenuBookcase)
        tapText(main, main.getString(R.string.bookshelf_tab_purchased_title))
        runUntil { runBlocking(Dispatchers.IO) { ReservationRepository().findTitleName(comic.title.id) != null } }
        // The ended process's activity observes the process-wide toast no more.
        (main.lifecycle as androidx.lifecycle.LifecycleRegistry).currentState = androidx.lifecycle.Lifecycle.State.DESTROYED
        val next = Robolectric.buildActivity(MainActivity::class.java, startAgain(MageApplication.mageApplication)).setup().get()
        val told = "${next.getString(R.string.slide_down_notification_new_comic)}「${comic.title.name}」"
        runUntil { composeNodes(next.binding.composeView).any { textOf(it) == told } }
        // Once it has slid in and out, the start-up queue goes on.
        runUntil { DialogQueue.queue.none { it.type == 3 } }

        // The device keeps the notice as told (ViewedComicReservationToast), and the start after that
        // tells it no more: its boot finds it told (ReservationRepository.findViewedToasts).
        runUntil { stored.query("SELECT comic_id FROM ViewedComicReservationToast WHERE comic_id = ?", arrayOf<Any>(comic.id)).use { it.count == 1 } }
        val third = Robolectric.buildActivity(MainActivity::class.java, startAgain(MageApplication.mageApplication)).setup().get()
        var toldAgain = false
        runUntil {
            toldAgain = toldAgain || composeNodes(third.binding.composeView).any { textOf(it) == told }
            ReservationToastState.reservationToast.value == Pair("", ReservationType.NONE) && DialogQueue.queue.none { it.type == 3 }
        }
        assertEquals(false, toldAgain)
    }
}
