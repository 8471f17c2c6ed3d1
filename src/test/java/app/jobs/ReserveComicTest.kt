package app.jobs

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.imageload.DateUtility
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reservation.dialog.ComicReservationDialogFragment
import reservation.dialog.ReservationResultFragment
import reservation.dialog.reserveComic
import stub.api.ApiStubServer

/**
 * J20, reserving a volume that is not out yet: the title screen's reserve button (reserveComic,
 * ComicReservationStatus, ShopPointActionLambda 2) asks for its status and opens the reservation
 * dialog (ComicReservationDialogFragment); its reserve button, tapped, (MultiActionHandler 11, ReserveComic,
 * ReservationObserver) reserves it, paying its points, and queues the completion dialog.
 */
@RunWith(RobolectricTestRunner::class)
class ReserveComicTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theReservationDialogReservesTheVolume() {
        val (main, user) = server.startMain("uuid-reserve")
        user.freePoint = 1000
        val comic = server.state.catalogue.titles[0].comics[2] // out in two weeks

        reserveComic(main, comic.id, comic.point, "${comic.volume}", 1)
        // The start's own dialogs ahead of it are closed first.
        val dialog = awaitDialog(main, ComicReservationDialogFragment::class.java)
        assertEquals(comic.id, dialog.getReservationData().comicId)

        // Its reserve button (drawn in the dialog's own window).
        val label = main.getString(com.calvotor.mage2.R.string.dialog_reservation_comic_reservation_button, DateUtility.formatInteger(comic.point))
        val reserve = runUntilFound {
            windowNodes().firstOrNull { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }== label &&
                    n.config.getOrNull(SemanticsActions.OnClick) != null
            }
        }
        reserve.config[SemanticsActions.OnClick].action!!.invoke()
        runUntilFound { user.reservations[comic.id] }
        val done = runUntilFound { main.dialogQueue.queue.filterIsInstance<ReservationResultFragment>().firstOrNull() }
        assertEquals("reservation_complete", done.requireArguments().getString("dialog_type"))
        assertEquals(mapOf(comic.id to comic.point), user.reservations.toMap())
        assertEquals(1000 - comic.point, user.point)
    }
}
