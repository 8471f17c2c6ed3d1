/*
 * Starts the app against ApiStubServer with a registered user, a RewardedAdWrapper on a bare
 * activity and a VideoEpisodeManager set as the shared instance. It then plays two cases through
 * ComicViewer's episode confirm. The ad SDK's callbacks are fed by hand through
 * RewardedAdListenerAdapter. Each case is judged by the stub user's rented episodes and video
 * count, ComicViewer's transition events and the manager's result.
 */
package minigame

import android.app.Activity
import app.ads.reward.RewardedAdListenerAdapter
import app.ads.reward.RewardedAdWrapper
import app.content2.awaitUntil
import app.content2.registerUser
import app.content2.startForApp
import app.purchase.ComicViewer
import app.purchase.PurchaseRequestResult
import app.purchase.ViewerConfirmArgument
import app.purchase.ApiErrorCode
import app.state.LoadState
import app.state.NetworkManager
import com.facebook.appevents.EnumUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxReward
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.api.EpisodeApi
import com.facebook.internal.FacebookInitProvider
import java.lang.reflect.Proxy
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * What a reward video unlocks (VideoEpisodeManager, SafeAdListener): a video closed before its
 * reward sends no finish and opens nothing; once the day's videos are used up the server refuses
 * the start, and no video is loaded.
 */
@RunWith(RobolectricTestRunner::class)
class RewardVideoRuleTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    /**
     * Fetches the episode from the server and opens it, then waits until ComicViewer posts a
     * confirm for that episode. It confirms with that confirm's own id, as the dialog's button
     * would.
     */
    private fun chooseVideo(episodeId: Int) {
        val episode = EpisodeApi().getEpisodeDetail(arrayOf(episodeId), 0).episodeList.single()
        ComicViewer.openEpisode(episode)
        awaitUntil { (ComicViewer.dialogEvents.value as? ViewerConfirmArgument)?.episode?.episodeId == episodeId }
        ComicViewer.confirmPurchase(PurchaseRequestResult.PURCHASED, (ComicViewer.dialogEvents.value as ViewerConfirmArgument).confirmId)
    }

    @Test
    fun onlyARewardedVideoWithinTheDaysLimitUnlocks() {
        server.startForApp()
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.calvotor.mage2.FacebookInitProvider")
        // The !! requires that the startup controller has a fallbackStep by now.
        MageApplication.instance.startupController.fallbackStep!!.invoke()
        // Cleared so that any transition seen later comes from this test.
        ComicViewer.transitionEvents.value = null
        val user = server.state.users.getValue(registerUser("uuid-video-rule"))
        val wrapper = RewardedAdWrapper(Robolectric.buildActivity(Activity::class.java).setup().get(), "video_episode")
        val manager = VideoEpisodeManager(wrapper)
        VideoEpisodeManager.instance = manager
        // One object serves as both MaxAd and MaxReward, and each of its methods returns null.
        val ad = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MaxAd::class.java, MaxReward::class.java)) { _, _, _ -> null } as MaxAd
        val sdk = RewardedAdListenerAdapter(wrapper)

        // The video is closed before its reward: no finish is sent, nothing opens.
        chooseVideo(203)
        awaitUntil { manager.resultLiveData.value == LoadState.LOADING }
        // Hidden with no reward callback before it.
        sdk.onAdHidden(ad)
        // The sleep and an awaitUntil that is met at once give pending work time to send any
        // finish before the checks.
        Thread.sleep(500)
        awaitUntil { true }
        assertTrue(user.rentedEpisodes.isEmpty())
        assertEquals(null, user.videoViews[LocalDate.now()])
        assertNull(ComicViewer.transitionEvents.value)

        // The day's videos are used up (a new viewer's manager): the start is refused and no video loads.
        user.videoViews[LocalDate.now()] = 100
        val next = VideoEpisodeManager(wrapper)
        VideoEpisodeManager.instance = next
        // The wait below ends only when a new error object is posted, because !== compares
        // identity.
        val before = NetworkManager.errorLiveData.value
        chooseVideo(204)
        awaitUntil { NetworkManager.errorLiveData.value !== before }
        assertEquals(ApiErrorCode.VIDEO_EPISODE_OVER_LIMIT_PER_DAY, EnumUtils.apiErrorCodeOf(NetworkManager.errorLiveData.value?.message))
        // A null result shows that the new manager never reached LOADING, so no video was loaded.
        assertNull(next.resultLiveData.value)
        assertTrue(user.rentedEpisodes.isEmpty())
        assertNull(ComicViewer.transitionEvents.value)
    }
}
