package app.jobs

import app.ads.reward.RewardedAdListenerAdapter
import app.dialog.EpisodePurchaseDialogFragment
import app.purchase.ComicViewer
import app.state.LoadState
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.calvotor.mage2.app.MageApplication
import java.lang.reflect.Proxy
import java.time.LocalDate
import minigame.VideoEpisodeManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * A paid episode unlocked by a reward video: its row on the title page shows the purchase
 * dialog, whose video button
 * (PurchaseActionLambda 3, MainActivityResultListener 7, ComicViewer.confirmPurchase) starts the
 * video (EpisodeVideoRequest, VideoEpisodeCallback) on MainActivity's rewarded ad; the ad's events
 * reach VideoEpisodeManager through RewardedAdWrapper and SafeAdListener, and once the ad is closed
 * after its reward the finish request opens the episode.
 */
@RunWith(RobolectricTestRunner::class)
class VideoEpisodeUnlockTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theDialogsVideoButtonRentsTheEpisodeOnceWatchedAndOpensIt() {
        val (main, user) = server.startMain("uuid-video")
        // Consent is given: the start's second step starts the SDKs, the ad network's among them.
        MageApplication.instance.startupController.fallbackStep!!.invoke()
        // Its row on its title page (a title that lends no tickets, found by search).
        val episode = server.state.catalogue.episode(203)
        main.openTitleNamed(episode.title.name)
        main.swipeNodeIntoSight(episode.name)
        tapNode({ main.window.decorView }, episode.name)
        val dialog = awaitDialog(main, EpisodePurchaseDialogFragment::class.java)
        assertEquals(3, runUntilFound { dialog.dialogState.takeIf { it != 7 } }) // a video, or the points that the user has
        assertTrue(Regex("Readable for \\d+ hours after the video").matches(dialog.binding!!.viewingHoursText.text))
        tap(dialog.binding!!.readFreelyButtonBg.also { assertTrue(it.isShown) })
        val manager = runUntilFound { VideoEpisodeManager.instance?.takeIf { it.resultLiveData.value == LoadState.LOADING } }
        assertEquals(203, manager.episodeId)

        // The ad network shows the video (it is remote here): the reward, then the ad closes.
        val ad = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MaxAd::class.java, MaxReward::class.java)) { _, _, _ -> null }
        val sdk = RewardedAdListenerAdapter(manager.adService)
        sdk.onUserRewarded(ad as MaxAd, ad as MaxReward)
        sdk.onAdHidden(ad)
        runUntil { ComicViewer.transitionEvents.value?.episodeId == 203 }
        assertTrue(203 in user.rentedEpisodes)
        assertEquals(1, user.videoViews[LocalDate.now()])
        assertEquals(100, user.point)
        assertEquals(0, manager.episodeId)
    }
}
