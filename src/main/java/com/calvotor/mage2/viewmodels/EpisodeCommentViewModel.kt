/*
 * Exposes one episode from the bibliography repository as LiveData of its nullable data; the
 * Factory passes the episode id into the constructor.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map

import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Episode

class EpisodeCommentViewModel(private val episodeId: Int): ViewModel() {
    private val bibliographyRepo =
        MageApplication.getInstance().repositories.bibliographyRepository
    /**
     * Built once when the ViewModel is constructed, so every observer of this instance shares the
     * same mapped LiveData.
     */
    val episodeLiveData: LiveData<Episode?> =
        bibliographyRepo.getEpisode(episodeId).map { it.data }

    /**
     * Ignores modelClass and always builds an EpisodeCommentViewModel for the id it was given.
     */
    @Suppress("UNCHECKED_CAST")
    class Factory(private val episodeId: Int) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EpisodeCommentViewModel(episodeId) as T
        }
    }
}
