/*
 * Wraps bibliography repository calls for an episode list: episodes by id, the locally stored
 * viewed-episode rows for the same ids, and saving the chosen episode sort for a title. Calls that
 * need a Context get the Application's base context, never an Activity, and each result is mapped
 * to its nullable data.
 */
package com.calvotor.mage2.viewmodels

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map

import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Episode

import app.sort.SortOrder as EpisodeSortType
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode

class EpisodeListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * A getter, so the base context is read again from the Application on each access.
     */
    private val context: Context get() = getApplication<Application>().baseContext

    private val repositories = MageApplication.getInstance().repositories
    private val bibliographyRepo = repositories.bibliographyRepository

    fun getEpisodeList(episodeIdList: IntArray): LiveData<List<Episode>?> {
        return bibliographyRepo.fetchEpisodes(episodeIdList).map {
            it.data
        }
    }

    /**
     * The IntArray is turned into a List because this repository call takes a list plus a context,
     * while fetchEpisodes takes the array.
     */
    fun getViewedEpisodeList(episodeIdList: IntArray): LiveData<List<ViewedEpisode>?> {
        return bibliographyRepo.fetchViewedEpisodes(
            episodeIdList.toList(), context
        ).map {
            it.data
        }
    }

    /**
     * 話一覧の並び順
     */
    fun registerTitleEpisodeSort(titleId: Int, sort: EpisodeSortType) {
        // Passes the title, sort order and context to the repository; this method returns nothing,
        // so callers get no result or completion signal.
        bibliographyRepo.loadSeriesSorted(titleId, sort, context)
    }

    /**
     * Ignores modelClass and always builds an EpisodeListViewModel with the given Application.
     */
    @Suppress("UNCHECKED_CAST")
    class Factory(private val application: Application) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EpisodeListViewModel(application) as T
        }
    }
}
