package app.jobs

import android.net.Uri
import app.content2.awaitUntil
import app.content2.awaitValue
import app.content2.registerUser
import app.content2.startForApp
import app.purchase.EventManager
import app.viewmodel.EventListViewModel
import com.calvotor.mage2.generated.model.EventInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stub.api.ApiStubServer

/**
 * The events screen's list (EventListViewModel, EventListCall, LiveDataUpdateLambda 6), then an
 * event's page as a link opens it (EventManager.resolveEventUrl, EventInfoCall).
 */
@RunWith(RobolectricTestRunner::class)
class EventListTest {
    private val server = ApiStubServer()

    @After
    fun stop() = server.shutdown()

    @Test
    fun listsTheEventsThenResolvesOnesPage() {
        server.startForApp()
        registerUser("uuid-events")
        val viewModel = EventListViewModel()
        @Suppress("UNCHECKED_CAST")
        val events = awaitValue(viewModel.events) { (it as Array<EventInfo>?).orEmpty().isNotEmpty() } as Array<EventInfo>
        assertEquals(listOf("Dawn Festival", "Goal Cup"), events.map { it.name })

        var page: Uri? = null
        CoroutineScope(Dispatchers.Main).launch {
            EventManager.resolveEventUrl(Uri.parse("app://event?event_id=${events[1].eventId}")) { page = it }
        }
        awaitUntil { page != null }
        assertEquals("${server.state.base}/event/page?event_id=${events[1].eventId}", page.toString())
    }
}
