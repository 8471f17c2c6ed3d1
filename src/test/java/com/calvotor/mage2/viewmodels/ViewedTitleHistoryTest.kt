/*
 * Drives the app's network stack against ApiStubServer. It registers a user and loads the viewer
 * for two episodes. Through TitleViewedHistoryViewModel it then checks what the history lists and
 * what one delete leaves, both in the view model and in the stub's own record of the user.
 */
package com.calvotor.mage2.viewmodels

import app.comic.model.ForceMasterMode
import app.content2.FetchEpisodeViewer
import app.content2.awaitValue
import app.content2.startForApp
import app.content2.registerUser
import app.state.LoadState
import app.state.NetworkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The viewed-title history that the server keeps: the viewer's loads (GET /episode/viewer)
 * feed it, the history screen's view model lists it (GET /title/viewed/list), newest first, and
 * deletes one title from it (POST /title/viewed/delete).
 */
@RunWith(RobolectricTestRunner::class)
class ViewedTitleHistoryTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun openedTitlesAreListedNewestFirstAndOneIsDeleted() {
        server.startForApp()
        val userId = registerUser()
        for (episodeId in listOf(101, 301)) {
            // Each load is awaited until it leaves LOADING, so episode 301 is read after 101 and
            // the order of the history is fixed.
            val read = awaitValue(NetworkManager.request(FetchEpisodeViewer(episodeId, 0, ForceMasterMode.NONE, null), { it: Any -> it })) { it.status != LoadState.LOADING }
            assertEquals(LoadState.SUCCESS, read.status)
        }

        val viewModel = TitleViewedHistoryViewModel()
        viewModel.getHistoryIfNotYet()
        // Title 3 comes first because its episode was read last.
        assertEquals(listOf(3, 1), awaitValue(viewModel.viewedTitleList) { it != null }!!.map { it.titleId })

        val deleted = awaitValue(viewModel.deleteHistory(3)) { it.status != LoadState.LOADING }
        assertEquals(LoadState.SUCCESS, deleted.status)
        assertEquals(listOf(1), awaitValue(viewModel.viewedTitleList)!!.map { it.titleId })
        // Reads the stub's state directly, so the delete must have reached the server and not only
        // the local list.
        assertEquals(listOf(1), server.state.users.getValue(userId).viewedTitles.keys.toList())
    }
}
