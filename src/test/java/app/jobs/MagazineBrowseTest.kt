/*
 * Checks, against a stub API server, that the magazine view models list two categories, then one
 * issue from each, then one issue's header and its episodes in the order asked.
 */
package app.jobs

import app.content2.awaitValue
import app.content2.registerUser
import app.content2.startForApp
import com.calvotor.mage2.viewmodels.MagazineEpisodeViewModel
import com.calvotor.mage2.viewmodels.MagazineViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The magazine shelf's categories with each category's latest issue and subscription
 * (MagazineViewModel, MagazineLiveData, EpisodeRepository, SubscriptionRepository), then an issue's
 * episodes in the issue's order (MagazineEpisodeViewModel).
 */
@RunWith(RobolectricTestRunner::class)
class MagazineBrowseTest {
    private val server = ApiStubServer()

    /**
     * Each test's stub server is shut down afterwards so the next test starts its own.
     */
    @After
    fun stop() = server.shutdown()

    @Test
    fun listsCategoriesTheirIssuesAndAnIssuesEpisodes() {
        server.startForApp()
        registerUser("uuid-magazine")
        val catalogue = server.state.catalogue

        val shelf = MagazineViewModel()
        val categories = awaitValue(shelf.getMagazineCategoryListLiveData())!!
        assertEquals(listOf(1, 2), categories.map { it.magazineCategoryId })
        // Each element is a pair whose first part is the issue; they are compared as a set, so the
        // order across categories is not checked.
        val issues = awaitValue(shelf.getMagazineDataListLiveData(categories))!!
        assertEquals(setOf(12, 22), issues.map { it.first.magazineId }.toSet())

        val issue = catalogue.magazine(12)
        val model = MagazineEpisodeViewModel()
        assertEquals("No.2", awaitValue(model.getMagazine(issue.id))!!.issueText)
        // Asking for the ids reversed shows the list follows the order requested, not the
        // catalogue's: ids 1,2,3 asked as 3,2,1 must come back as 3,2,1.
        val order = issue.episodeIds.reversed().toTypedArray()
        assertEquals(order.toList(), awaitValue(model.getEpisodeList(order))!!.map { it.episodeId })
    }
}
