package app.jobs

import app.content2.awaitValue
import app.content2.registerUser
import app.content2.startForApp
import com.calvotor.mage2.generated.api.ComicApi
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.viewmodels.BookshelfViewModel
import lib.core.app.data.model.TitleSortType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.api.ApiStubServer

/**
 * J28: the purchased titles list of My Page's bookshelf (BookshelfViewModel.getTitles, BookshelfRepo,
 * FetchPurchasedTitles) after an episode and a comic volume of two titles are bought, newest first
 * and by name.
 */
@RunWith(RobolectricTestRunner::class)
class PurchasedTitlesTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun listsTheBoughtTitlesInTheChosenOrder() {
        server.startForApp()
        registerUser("uuid-purchased")
        val catalogue = server.state.catalogue
        val episode = catalogue.episode(303)
        EpisodeApi().execEpisodePaid(episode.id, episode.point)
        server.state.users.values.single().freePoint = 1000
        val comic = catalogue.titles[3].comics.first()
        ComicApi().comicPaid(comic.id, comic.point)

        val shelf = BookshelfViewModel(RuntimeEnvironment.getApplication(), false)
        shelf.getTitles(TitleSortType.PURCHASED_DATE_DESC)
        assertEquals(listOf(comic.title.id, episode.title.id), awaitValue(shelf.titleListLiveData).map { it.titleId })
        shelf.clearTitles()
        shelf.getTitles(TitleSortType.ABC_ORDER)
        assertEquals(listOf(comic.title.name, episode.title.name), awaitValue(shelf.titleListLiveData).map { it.titleName })
    }
}
