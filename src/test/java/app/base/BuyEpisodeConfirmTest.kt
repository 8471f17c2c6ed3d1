package app.base

import android.content.DialogInterface
import android.provider.Settings
import androidx.core.os.bundleOf
import app.content2.registerUser
import app.jobs.runUntil
import app.jobs.runUntilFound
import app.purchase.ComicViewer
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.facebook.internal.FacebookInitProvider
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stub.api.ApiStubServer

/**
 * Buying a paid episode with points through MainActivity's dialog results: the purchase dialog's
 * points answer queues the price's confirmation, whose OK orders the episode.
 */
@RunWith(RobolectricTestRunner::class)
class BuyEpisodeConfirmTest {
    private val server = ApiStubServer()

    @Before
    fun start() {
        ShadowChoreographer.setPaused(true)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
        server.start()
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5e1f0c2a9b3d4e67")
    }

    // The user is named in every request until the next start registers its own, and the opened
    // episode stays published to the next MainActivity (ComicViewer is one per process).
    @After
    fun stop() {
        server.shutdown()
        ApiClient.defaultParams.remove("user_id")
        ComicViewer.transitionEvents.value = null
    }

    @Test
    fun pointsAnswerThenOkBuysTheEpisode() {
        val user = server.state.users.getValue(registerUser("uuid-buy-confirm"))
        user.loginBonusDays += LocalDate.now() // no login bonus dialog ahead in the queue
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // A paid episode (30 points, no tickets) waits for the purchase dialog's answer.
        val episode = EpisodeApi().getEpisodeDetail(arrayOf(203), 0).episodeList.single()
        ComicViewer.openEpisode(episode)
        val pending = runUntilFound { ComicViewer.pendingConfirmations.firstOrNull { it.episode.episodeId == 203 } }

        // The purchase dialog answers "points" (code 1): the price waits for its OK in a queued dialog.
        val results = main.supportFragmentManager
        results.setFragmentResult("request_key_buy_episode_dialog", bundleOf("confirm_id" to pending.confirmId, "fragment_result_code" to 1))
        val confirm = runUntilFound { main.dialogQueue.queue.firstOrNull { it.requestKey == "request_key_buy_episode_confirm_dialog" } }
        val points = user.point
        results.setFragmentResult(confirm.requestKey!!, bundleOf("fragment_result_code" to DialogInterface.BUTTON_POSITIVE, "userData" to confirm.arguments!!.getBundle("userData")))

        runUntil { 203 in user.boughtEpisodes }
        assertEquals(points - 30, user.point)
        assertNull(ComicViewer.findPending(pending.confirmId))
    }
}

