package app.jobs

import app.content2.registerUser
import app.content2.startForApp
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.facebook.internal.FacebookInitProvider
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import reservation.dialog.ComicReservationDialogFragment
import reservation.dialog.ReservationResultFragment
import reservation.dialog.reserveComic
import stub.api.ApiStubServer

/**
 * J20, reserving a volume that is not out yet: the title screen's reserve button (reserveComic,
 * ComicReservationStatus, ShopPointActionLambda 2) asks for its status and opens the reservation
 * dialog (ComicReservationDialogFragment); its reserve button (MultiActionHandler 11, ReserveComic,
 * ReservationObserver) reserves it, paying its points, and queues the completion dialog.
 */
@RunWith(RobolectricTestRunner::class)
class ReserveComicTest {
    private val server = ApiStubServer()

    @After
    fun stop() {
        server.shutdown()
        ApiClient.defaultParams.remove("user_id")
    }

    @Test
    fun theReservationDialogReservesTheVolume() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
        server.startForApp()
        val user = server.state.users.getValue(registerUser("uuid-reserve"))
        user.loginBonusDays += LocalDate.now()
        user.freePoint = 1000
        val comic = server.state.catalogue.titles[0].comics[2] // out in two weeks
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        reserveComic(main, comic.id, comic.point, "${comic.volume}", 1)
        val dialog = runUntilFound { main.dialogQueue.queue.filterIsInstance<ComicReservationDialogFragment>().firstOrNull() }
        assertEquals(comic.id, dialog.getReservationData().comicId)

        runUntilFound { dialog.view }
        dialog.callback(dialog.getReservationData())
        runUntilFound { user.reservations[comic.id] }
        val done = runUntilFound { main.dialogQueue.queue.filterIsInstance<ReservationResultFragment>().firstOrNull() }
        assertEquals("reservation_complete", done.requireArguments().getString("dialog_type"))
        assertEquals(mapOf(comic.id to comic.point), user.reservations.toMap())
        assertEquals(1000 - comic.point, user.point)
    }
}
