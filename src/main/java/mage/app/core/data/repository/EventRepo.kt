/*
 * Fetches one page of event banners at a time; the repository keeps no state between calls.
 */
package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import app.content2.EpisodeResponseMapper
import app.content2.EventListCall
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.model.EventInfo

/** The event banners, a page at a time. */
@Suppress("UNCHECKED_CAST")
class EventRepo {
    /**
     * Unlike the identity mappers elsewhere, EpisodeResponseMapper.eventList shapes the response.
     * Its result is cast to an EventInfo array, and limit and offset pass through unchanged.
     */
    fun getEvents(limit: Int, offset: Int): LiveData<Resource<Array<EventInfo>>> =
        NetworkManager.request(EventListCall(limit, offset, null), EpisodeResponseMapper.eventList)
            as LiveData<Resource<Array<EventInfo>>>
}
