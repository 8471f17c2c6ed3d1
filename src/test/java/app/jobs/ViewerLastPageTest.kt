package app.jobs

import androidx.activity.ComponentActivity
import app.ads.reward.RewardedAdWrapper
import app.comic.model.FavoriteShareInfo
import app.comic.model.FavoriteState
import app.comic.model.ForceMasterMode
import app.comic.model.PlanType
import app.content2.awaitUntil
import app.content2.awaitValue
import app.content2.registerUser
import app.content2.startForApp
import app.magazine.ComicViewModel
import app.purchase.ComicViewer
import app.purchase.EpisodeCategory
import minigame.VideoEpisodeManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.api.ApiStubServer

/**
 * J12, the episode viewer's last page (ViewerViewModel as BaseViewerFragment drives it): the next
 * episode from the viewer's answer, the finish data (loadRelatedTitles, ViewerFinishCall) with the
 * favourite state, the favourite button (loadShelfItems) and the next-episode button
 * (goToNextEpisode, which opens it through ComicViewer).
 */
@RunWith(RobolectricTestRunner::class)
class ViewerLastPageTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun theLastPageOffersTheNextEpisodeAndMakesTheTitleAFavorite() {
        server.startForApp()
        ComicViewer.transitionEvents.value = null
        val user = server.state.users.getValue(registerUser("uuid-last"))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        VideoEpisodeManager.instance = VideoEpisodeManager(RewardedAdWrapper(activity, "video_episode"))

        val viewModel = ComicViewModel(RuntimeEnvironment.getApplication(), 101, null, null, false,
            EpisodeCategory.ANY, PlanType.BASIC, ForceMasterMode.NONE)
        assertEquals(102, awaitValue(viewModel.nextEpisode).episodeId)

        // The last page is reached: the finish data, then the favourite button.
        viewModel.loadRelatedTitles()
        val finish = awaitValue(viewModel.shareInfo) as FavoriteShareInfo
        assertEquals(FavoriteState.NONE, viewModel.favoriteStatus.value)
        assertEquals(1, finish.favoriteCount)
        viewModel.loadShelfItems()
        awaitValue(viewModel.favoriteStatus) { it == FavoriteState.FAVORITE }
        assertEquals(listOf(1), user.favorites)

        viewModel.goToNextEpisode(activity)
        awaitUntil { ComicViewer.transitionEvents.value?.episodeId == 102 }
    }
}
