package app.base

import android.app.AlertDialog
import android.content.DialogInterface
import app.dialog.EpisodePurchaseDialogFragment
import app.jobs.awaitDialog
import app.jobs.openTitleNamed
import app.jobs.swipeNodeIntoSight
import app.jobs.tapNode
import app.jobs.runUntil
import app.jobs.runUntilFound
import app.jobs.startMain
import app.jobs.tap
import app.purchase.ComicViewer
import app.rules.dialogOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * Buying a paid episode with points: its row tapped on the title page (TitleDetailAction 4), the
 * episode's status answer (EpisodeStatusHandler) shows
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
        // A paid episode (30 points, a title that lends no tickets): its row on its title page, found by search.
        main.openTitleNamed("Spring Letters")
        main.swipeNodeIntoSight("Spring Letters #3")
        tapNode({ main.window.decorView }, "Spring Letters #3")

        val dialog = awaitDialog(main, EpisodePurchaseDialogFragment::class.java)
        assertEquals("Spring Letters #3", runUntilFound { dialog.binding?.episodeName?.text?.toString()?.takeIf { it.isNotEmpty() } })
        // Above the video and points, it tells of no title ticket (the title lends none), not of one recharging.
        assertEquals("No title ticket to use now", dialog.binding!!.titleTicketIsInCharging.text.toString())
        tap(dialog.binding!!.readByPointButton.also { assertTrue(it.isShown) })
        val confirm = dialogOf(main, "request_key_buy_episode_confirm_dialog")
        tap((confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))

        runUntil { ComicViewer.transitionEvents.value?.episodeId == 203 }
        assertEquals(listOf(203), user.boughtEpisodes.toList())
        assertEquals(100 - 30, user.point)
        assertNull(ComicViewer.pendingConfirmations.firstOrNull { it.episode.episodeId == 203 })
        runUntilFound { main.findViewById<android.view.View?>(com.calvotor.mage2.R.id.viewerPager) }
    }
}
