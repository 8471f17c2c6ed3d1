package com.calvotor.mage2.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.EntityInsertionAdapter
import app.content2.AppLaunchHelper
import app.content2.EpisodeRepository
import app.content2.EpisodeResponseMapper
import app.content2.TitleEventListCall
import app.core.common.data.local.DatabaseProvider
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.api.EpisodeApi
import com.calvotor.mage2.generated.api.TitleApi
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.GetEpisodeListResponse
import com.calvotor.mage2.generated.model.GetTitleListResponse
import com.calvotor.mage2.generated.model.GetTitleSupplementResponse
import com.calvotor.mage2.generated.model.GetTitleTicketListResponse
import com.calvotor.mage2.generated.model.TicketInfo
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.entity.ReadStatus
import com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date

// The title detail screen's loads, read from the repositories as TitleDetailViewModel calls them.
// Network loads post LOADING first and then SUCCESS or FAILURE; database loads post SUCCESS.

@Suppress("UNCHECKED_CAST")
private fun <T> requestOf(call: () -> Any, mapper: (Any) -> Any?): LiveData<Resource<T>> =
    NetworkManager.request<Any>(call, mapper) as LiveData<Resource<T>>

fun EpisodeRepository.fetchEpisodes(episodeIds: IntArray): LiveData<Resource<List<Episode>>> =
    requestOf({ EpisodeApi().getEpisodeDetail(episodeIds.toTypedArray(), 0) }, { (it as GetEpisodeListResponse).episodeList.toList() })

fun EpisodeRepository.fetchTitle(titleId: Int): LiveData<Resource<Title>> =
    requestOf({ TitleApi().getTitleDetail(arrayOf(titleId)) }, { (it as GetTitleListResponse).titleList.firstOrNull() })

fun EpisodeRepository.fetchTitleSupplement(titleId: Int): LiveData<Resource<GetTitleSupplementResponse>> =
    requestOf({ TitleApi().getTitleSupplement(titleId) }, { it })

/** The title's ticket info; a title missing from the answer fails. */
fun EpisodeRepository.fetchTicketInfo(titleId: Int): LiveData<Resource<TicketInfo>> =
    requestOf({ TitleApi().getTitleTicket(arrayOf(titleId)) }, { response ->
        (response as GetTitleTicketListResponse).titleTicketList.firstOrNull { it.titleId == titleId }?.ticketInfo
    })

fun AppLaunchHelper.fetchEvents(titleId: Int): LiveData<Resource<List<EventInfo>>> =
    requestOf({ TitleApi().getTitleEventList(titleId) }, { EpisodeResponseMapper.titleEventList(it)?.let { (it as Array<*>).toList() } })

/** Runs [query] on the IO dispatcher and posts its result as SUCCESS. */
private fun <T> loadFromDatabase(query: () -> T): LiveData<Resource<T>> {
    val result = MutableLiveData<Resource<T>>()
    MageApplication.getInstance().applicationScope.launch(Dispatchers.IO) {
        result.postValue(Resource(LoadState.SUCCESS, query(), null))
    }
    return result
}

fun EpisodeRepository.fetchViewedEpisodes(episodeIds: List<Int>, context: Context): LiveData<Resource<List<ViewedEpisode>>> =
    loadFromDatabase { DatabaseProvider.persistent(context).database.viewedEpisodeRepository().findByIds(episodeIds) }

/** The saved ticket status of the title; a title with none gets a new status for it, not yet saved. */
fun EpisodeRepository.fetchTicketStatus(titleId: Int, context: Context): LiveData<Resource<TitleTicketStatus>> =
    loadFromDatabase {
        DatabaseProvider.persistent(context).database.ticketStatusDao().getByTitleId(titleId).firstOrNull() as TitleTicketStatus?
            ?: TitleTicketStatus().apply { this.titleId = titleId; localNotificateStatus = 0 }
    }

/** Saves the date the title's detail was last viewed, keeping its comic tab date, then calls [finishListener] on the main thread. */
fun EpisodeRepository.updateViewedTitleDate(titleId: Int, date: Date, context: Context, finishListener: (() -> Unit)?) {
    MageApplication.getInstance().applicationScope.launch(Dispatchers.IO) {
        val dao = DatabaseProvider.persistent(context).database.titleDetailLastViewedDao()
        val row = dao.getAllLastViewed().firstOrNull { (it as ReadStatus).titleId == titleId } as ReadStatus?
            ?: ReadStatus().apply { this.titleId = titleId }
        row.viewedDate = date
        @Suppress("UNCHECKED_CAST")
        (dao.second as EntityInsertionAdapter<ReadStatus>).insert(row)
        withContext(Dispatchers.Main) { finishListener?.invoke() }
    }
}
