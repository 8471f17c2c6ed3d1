package app.jobs

import android.app.Activity
import app.ads.reward.RewardedAdListenerAdapter
import app.ads.reward.RewardedAdWrapper
import app.content2.awaitUntil
import app.content2.registerUser
import app.content2.startForApp
import app.purchase.ComicViewer
import app.purchase.PurchaseRequestResult
import app.purchase.ViewerConfirmArgument
import app.state.LoadState
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.api.EpisodeApi
import com.facebook.internal.FacebookInitProvider
import java.lang.reflect.Proxy
import java.time.LocalDate
import minigame.VideoEpisodeManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * J16, a paid episode unlocked by a reward video: the confirm dialog's video choice
 * (ComicViewer.confirmPurchase) starts the video (EpisodeVideoRequest, VideoEpisodeCallback), the
 * rewarded ad's events reach VideoEpisodeManager through RewardedAdWrapper and SafeAdListener, and
 * once the ad is closed after its reward the finish request opens the episode.
 */
@RunWith(RobolectricTestRunner::class)
class VideoEpisodeUnlockTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun aWatchedVideoRentsTheEpisodeAndOpensIt() {
        server.startForApp()
        // Consent is given: the SDKs start (the Facebook SDK's provider first, as on a device).
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
        MageApplication.instance.startupController.fallbackStep!!.invoke()
        ComicViewer.transitionEvents.value = null
        val user = server.state.users.getValue(registerUser("uuid-video"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val wrapper = RewardedAdWrapper(activity, "video_episode")
        val manager = VideoEpisodeManager(wrapper)
        VideoEpisodeManager.instance = manager

        val episode = EpisodeApi().getEpisodeDetail(arrayOf(203), 0).episodeList.single()
        ComicViewer.openEpisode(episode)
        awaitUntil { (ComicViewer.dialogEvents.value as? ViewerConfirmArgument)?.episode?.episodeId == 203 }
        val confirm = ComicViewer.dialogEvents.value as ViewerConfirmArgument
        ComicViewer.confirmPurchase(PurchaseRequestResult.PURCHASED, confirm.confirmId)
        awaitUntil { manager.resultLiveData.value == LoadState.LOADING }
        assertEquals(203, manager.episodeId)

        // The ad network shows the video (it is remote here): the reward, then the ad closes.
        val ad = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MaxAd::class.java, MaxReward::class.java)) { _, _, _ -> null }
        val sdk = RewardedAdListenerAdapter(wrapper)
        sdk.onUserRewarded(ad as MaxAd, ad as MaxReward)
        sdk.onAdHidden(ad)
        awaitUntil { ComicViewer.transitionEvents.value?.episodeId == 203 }
        assertTrue(203 in user.rentedEpisodes)
        assertEquals(1, user.videoViews[LocalDate.now()])
        assertEquals(100, user.point)
        assertEquals(0, manager.episodeId)
    }
}
