package reservation.dialog

import app.jobs.runUntilFound
import app.jobs.startMain
import com.calvotor.mage2.ui.common.activities.MainActivity
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * Cancelling a reservation: the reserve button of a reserved volume (reserveComic,
 * ShopPointActionLambda 2) asks to confirm the cancel (ReservationResultFragment); its OK
 * (ReservationDialogArgumentProvider 3, CancelComicReservation, MultiActionHandler 10) returns the
 * paid points and says so for that volume; a volume that came out meanwhile keeps its reservation
 * and gets the out-of-time dialog.
 */
@RunWith(RobolectricTestRunner::class)
class ReservationCancelRuleTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    private fun MainActivity.queued(type: String) = runUntilFound {
        dialogQueue.queue.filterIsInstance<ReservationResultFragment>().firstOrNull { it.requireArguments().getString("dialog_type") == type }
    }

    /** The queued dialog of [type] once it shows, closing the start's late dialogs queued ahead of it. */
    private fun MainActivity.shown(type: String): ReservationResultFragment {
        val dialog = queued(type)
        runUntilFound {
            val head = dialogQueue.queue.peek()
            if (head !== dialog && head?.isResumed == true) head.dismiss()
            dialog.view
        }
        return dialog
    }

    @Test
    fun theCancelReturnsThePointsUnlessTheVolumeIsOut() {
        val (main, user) = server.startMain("uuid-cancel")
        val comics = server.state.catalogue.titles[0].comics.filter { it.release.isAfter(LocalDate.now()) } +
            server.state.catalogue.titles[1].comics.filter { it.release.isAfter(LocalDate.now()) }
        comics.forEach { user.reservations[it.id] = it.point }
        user.freePoint = 1000 - comics.sumOf { it.point }

        val (comic, outNow) = comics
        reserveComic(main, comic.id, comic.point, "${comic.volume}", 1)
        val confirm = main.shown("reservation_cancel_confirm")
        confirm.positiveAction()
        val done = main.queued("reservation_cancel_complete")
        assertEquals(comic.id, done.requireArguments().getInt("comic_id"))
        assertEquals(comic.point, done.requireArguments().getInt("reservation_point"))
        assertEquals(setOf(outNow.id), user.reservations.keys)
        assertEquals(1000 - outNow.point, user.point)
        main.shown("reservation_cancel_complete").dismiss()

        // The other volume comes out while its cancel waits for the OK.
        reserveComic(main, outNow.id, outNow.point, "${outNow.volume}", 1)
        val late = main.shown("reservation_cancel_confirm")
        outNow.release = LocalDate.now()
        late.positiveAction()
        val error = main.queued("reservation_out_of_time_error")
        assertEquals(outNow.id, error.requireArguments().getInt("comic_id"))
        assertEquals(setOf(outNow.id), user.reservations.keys)
        assertEquals(1000 - outNow.point, user.point)
    }
}
