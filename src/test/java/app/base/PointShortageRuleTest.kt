package app.base

import androidx.core.os.bundleOf
import app.jobs.runUntilFound
import app.jobs.startMain
import app.purchase.ComicViewer
import app.settings.ShopFragment
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.ui.common.activities.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The purchase dialog's points answer (MainActivityResultListener 7) with the points the status
 * answer counted: fewer than the price closes the pending purchase and opens the point shop (the
 * shortage screen that the remote setting leaves by default), buying nothing; exactly the price
 * asks for the price's confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class PointShortageRuleTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    /** Opens episode 203 (30 points) as a list row does and answers the purchase dialog with points. */
    private fun answerPoints(main: MainActivity): Long {
        val episode = EpisodeApi().getEpisodeDetail(arrayOf(203), 0).episodeList.single()
        ComicViewer.openEpisode(episode)
        val pending = runUntilFound { ComicViewer.pendingConfirmations.firstOrNull { it.episode.episodeId == 203 } }
        main.supportFragmentManager.setFragmentResult("request_key_buy_episode_dialog", bundleOf("confirm_id" to pending.confirmId, "fragment_result_code" to 1))
        return pending.confirmId
    }

    @Test
    fun tooFewPointsOpenTheShopAndTheExactPriceAsksToConfirm() {
        val (main, user) = server.startMain("uuid-shortage")
        user.freePoint = 29
        val short = answerPoints(main)
        runUntilFound { main.supportFragmentManager.fragments.firstOrNull { it is ShopFragment } }
        assertNull(ComicViewer.findPending(short))
        assertTrue(main.dialogQueue.queue.none { it.requestKey == "request_key_buy_episode_confirm_dialog" })
        assertTrue(user.boughtEpisodes.isEmpty())
        assertEquals(29, user.point)

        user.freePoint = 30
        val exact = answerPoints(main)
        val confirm = runUntilFound { main.dialogQueue.queue.firstOrNull { it.requestKey == "request_key_buy_episode_confirm_dialog" } }
        assertEquals(exact, confirm.arguments!!.getBundle("userData")!!.getLong("confirm_id"))
        assertEquals(30, user.point)
    }
}
