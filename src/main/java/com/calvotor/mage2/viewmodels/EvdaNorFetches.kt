package com.calvotor.mage2.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.content2.EpisodeRepository
import app.content2.EpisodeResponseMapper
import app.content2.EpisodePaidBulkExec
import app.repository.loadComicsByTitle
import app.sort.SortOrder
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.api.TitleApi
import com.calvotor.mage2.generated.model.Comic
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.ExecEpisodePaidBulkResponse
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitlePointback
import com.calvotor.mage2.generated.model.TitlePointbackResponse
import com.calvotor.mage2.model.sqlite.entity.EpisodeSortRow
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode

// The bulk purchase's loads and its kept selection, on the repository that the app's bulk
// purchase screen uses too.

/** Keeps the selection of the title [titleId] while the application runs (the repository's bulk-buy state). */
fun EpisodeRepository.saveSelectedEpisodeIds(titleId: Int, episodeIds: List<Int>) {
    evdaNorState.episodeIds = episodeIds.toList()
    evdaNorState.episodeBuyListId = titleId
}

/** The kept selection of the title [titleId]; null when none was kept for it. */
fun EpisodeRepository.getCachedEpisodeIds(titleId: Int): List<Int>? =
    if (evdaNorState.episodeBuyListId == titleId) evdaNorState.episodeIds.toList() else null

fun EpisodeRepository.getEpisodes(episodeIds: List<Int?>): LiveData<Resource<List<Episode>>> =
    getEpisodes(episodeIds.filterNotNull().toIntArray())

fun EpisodeRepository.getViewedEpisodes(episodeIds: List<Int?>, context: Context): LiveData<Resource<List<ViewedEpisode>>> =
    loadViewedEpisodes(context, episodeIds.filterNotNull())

/** The episode order that this device stored for the title; [defaultSort] when none is stored. */
fun EpisodeRepository.getEpisodeSort(titleId: Int, defaultSort: SortOrder, context: Context): LiveData<Resource<EpisodeSortRow>> =
    loadEpisodesByFilter(titleId, defaultSort, context)

fun EpisodeRepository.saveEpisodeSort(titleId: Int, sort: SortOrder, context: Context) = loadSeriesSorted(titleId, sort, context)

@Suppress("UNCHECKED_CAST")
fun EpisodeRepository.getComics(titleId: Int): LiveData<Resource<List<Comic>>> =
    loadComicsByTitle(titleId) as LiveData<Resource<List<Comic>>>

/** The point-back rates of the title [titleId]. */
@Suppress("UNCHECKED_CAST")
fun EpisodeRepository.getPointBack(titleId: Int): LiveData<Resource<List<TitlePointback>>> =
    NetworkManager.request<TitlePointbackResponse>(
        { TitleApi().titlePointback(titleId) },
        { it.pointBackRateList.toList() }
    ) as LiveData<Resource<List<TitlePointback>>>

fun EpisodeRepository.getTitle(titleId: Int): LiveData<Resource<Title>> =
    getTitleList(intArrayOf(titleId)).map { Resource(it.status, it.data?.firstOrNull(), it.message) }

/** Buys the episodes [episodeIds] at once for [totalPrice] points, earning [pointBack] points back. */
@Suppress("UNCHECKED_CAST")
fun EpisodeRepository.buyEpisodes(episodeIds: IntArray, totalPrice: Int, pointBack: Int): LiveData<Resource<ExecEpisodePaidBulkResponse?>> =
    NetworkManager.request(EpisodePaidBulkExec(episodeIds, totalPrice, pointBack, null), EpisodeResponseMapper.episodePaidBulk)
        as LiveData<Resource<ExecEpisodePaidBulkResponse?>>
