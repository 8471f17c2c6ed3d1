package app.base

import android.app.AlertDialog
import android.content.DialogInterface
import app.dialog.EpisodePurchaseDialogFragment
import app.jobs.awaitDialog
import app.jobs.runUntil
import app.jobs.runUntilFound
import app.jobs.startMain
import app.jobs.tap
import app.purchase.ComicViewer
import app.rules.dialogOf
import com.calvotor.mage2.generated.api.EpisodeApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J13, buying a paid episode with points: the episode's status answer (EpisodeStatusHandler) shows
 * MainActivity's purchase dialog (ComicViewer.dialogEvents, MainActivityCallback 6); its points
 * button (MainActivityResultListener 7) asks for the price's confirmation, whose OK
 * (MainActivityResultListener 2, EpisodePaidExec) buys the episode, and the viewer opens it.
 */
@RunWith(RobolectricTestRunner::class)
class BuyEpisodeConfirmTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun thePurchaseDialogsPointsButtonBuysTheEpisodeThenItOpens() {
        val (main, user) = server.startMain("uuid-buy-confirm")
        // A paid episode (30 points, no tickets), opened as its list row does: the title page, the
        // row's way to it, is not whole yet.
        ComicViewer.openEpisode(EpisodeApi().getEpisodeDetail(arrayOf(203), 0).episodeList.single())

        val dialog = awaitDialog(main, EpisodePurchaseDialogFragment::class.java)
        assertEquals("Spring Letters #3", dialog.binding!!.episodeName.text)
        tap(dialog.binding!!.readByPointButton)
        val confirm = dialogOf(main, "request_key_buy_episode_confirm_dialog")
        tap((confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        runUntil { ComicViewer.transitionEvents.value?.episodeId == 203 }
        assertEquals(listOf(203), user.boughtEpisodes.toList())
        assertEquals(100 - 30, user.point)
        assertNull(ComicViewer.pendingConfirmations.firstOrNull { it.episode.episodeId == 203 })
        runUntilFound { main.findViewById<android.view.View?>(com.calvotor.mage2.R.id.viewerPager) }
    }
}
