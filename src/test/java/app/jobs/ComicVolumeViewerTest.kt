package app.jobs

import app.comic.model.ForceMasterMode
import app.comic.model.PlanType
import app.content2.awaitUntil
import app.content2.awaitValue
import app.content2.registerUser
import app.content2.startForApp
import app.magazine.ComicViewModel
import app.purchase.ComicViewer
import app.purchase.EpisodeCategory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.api.ApiStubServer

/**
 * J19, reading a comic volume: the free trial of an unbought volume opens the comic viewer
 * (ComicViewer.openComicWithViewType: the comic detail, its status, ComicStatusHandler), whose view
 * model (ComicViewModel, EpisodeRepository.loadEpisodeList, ComicViewerCall) shows the preview
 * pages; a bought volume shows all its pages.
 */
@RunWith(RobolectricTestRunner::class)
class ComicVolumeViewerTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    private fun pagesOf(comicId: Int, plan: PlanType) =
        awaitValue(ComicViewModel(RuntimeEnvironment.getApplication(), 0, null, comicId, plan == PlanType.TRIAL,
            EpisodeCategory.ANY, plan, ForceMasterMode.NONE).pageComicArray).map { it.imageUrl }

    @Test
    fun theTrialShowsThePreviewPagesAndABoughtVolumeAllItsPages() {
        server.startForApp()
        ComicViewer.transitionEvents.value = null
        val user = server.state.users.getValue(registerUser("uuid-comic"))
        val comic = server.state.catalogue.titles[0].comics[0]

        ComicViewer.openComicWithViewType(comic.id, comicViewType = PlanType.TRIAL)
        awaitUntil { ComicViewer.transitionEvents.value?.comicId == comic.id }
        assertEquals(PlanType.TRIAL, ComicViewer.transitionEvents.value!!.comicViewType)
        assertEquals((1..2).map { "${server.state.base}/img/comic/${comic.id}/page/$it.png" }, pagesOf(comic.id, PlanType.TRIAL))

        user.boughtComics += comic.id
        assertEquals(8, pagesOf(comic.id, PlanType.BASIC).size)
    }
}
