package app.client.data.source.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.comic.model.ViewedTitleEntity
import app.content2.ApiResponseHandler
import app.content2.PagedLiveDataLoader
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.ViewedTitle
import repository.HistoryReloadCall
import repository.HistoryResponseHandler
import repository.TitleViewedDeleteCall

/**
 * The user's viewed-title history as the history screen reads it: the application's history
 * loader (RepositoryContainer.orderRepository, which the top page's viewed block also reads), split
 * into the titles and their view times.
 */
@Suppress("UNCHECKED_CAST")
class TitleViewedHistoryRepo(private val loader: PagedLiveDataLoader) {

    private val entries: LiveData<Resource<List<ViewedTitleEntity>>>
        get() = loader.liveData as LiveData<Resource<List<ViewedTitleEntity>>>

    val titlesLiveData: LiveData<Resource<List<Title>>> = entries.map { resource ->
        Resource(resource.status, resource.data?.map { it.title }, resource.message)
    }

    val viewedTitlesLiveData: LiveData<Resource<List<ViewedTitle>>> = entries.map { resource ->
        Resource(resource.status, resource.data?.map { ViewedTitle(it.title.titleId, it.viewedTime) }, resource.message)
    }

    /** Loads the history again up to [offset] + [limit] titles (the loader answers the first n). */
    fun loadHistory(offset: Int, limit: Int): LiveData<Resource<Any>> =
        loader.loadPage(offset + limit) as LiveData<Resource<Any>>

    /** Deletes one title from the history on the server, and from the history held. */
    fun deleteHistory(titleId: Int): LiveData<Resource<Unit>> {
        val held = entries.value
        held?.data?.let { list ->
            loader.liveData.value = Resource(held.status, list.filter { it.title.titleId != titleId }, held.message)
        }
        val result = MutableLiveData<Resource<Unit>>()
        NetworkManager.request(TitleViewedDeleteCall(titleId, null), ApiResponseHandler.titleViewedDelete, result)
        return result
    }

    /** Deletes the whole history on the server; once it is deleted the history held is dropped. */
    fun deleteHistoryAll(): LiveData<Resource<Unit>> {
        val result = MutableLiveData<Resource<Unit>>()
        NetworkManager.request(HistoryReloadCall(1, null), HistoryResponseHandler(loader, 3), result)
        return result
    }

    /** Drops the history held, so that the next load starts again. */
    fun clearHistory() = loader.reset()
}
