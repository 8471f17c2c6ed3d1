/*
 * Clears downloaded content by deleting all local bibliography data and then the image cache,
 * reporting the outcome as a single `Resource<Unit>` LiveData. The returned MediatorLiveData
 * observes one step at a time and removes each source once it reports a non-LOADING status. It
 * then posts the first failing result, or SUCCESS if both steps succeed.
 */
package com.calvotor.mage2.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import app.content2.EpisodeRepository as BibliographyRepository
import mage.app.core.data.repository.LoadingRepository
import app.state.Resource
import app.state.LoadState as ResourceStatus
import app.core.common.util.ImageLoader

class OfflineDownloadViewModel : ViewModel() {
    private val bibliographyRepo: BibliographyRepository = MageApplication.mageApplication.repositories.bibliographyRepo
    private val loadingRepo: LoadingRepository = MageApplication.mageApplication.repositories.loadingRepo


    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return OfflineDownloadViewModel() as T
        }
    }

    /**
     * The steps run in order: local bibliography, then images, then SUCCESS. Any non-LOADING
     * status counts as finished; if a step fails, its result is posted instead of SUCCESS.
     */
    fun deleteLocalEpisodeAll(context: Context): LiveData<Resource<Unit>> {
        // delete bibliography first
        val onBibliographyDeleted = { out: MediatorLiveData<Resource<Unit>>,
                                      bibliographyLiveData: LiveData<Resource<Unit>>,
                                      bibliographyResult: Resource<Unit> ->
            if (bibliographyResult.status != ResourceStatus.LOADING) {
                // Removing the source here stops any later emission from starting the image
                // deletion a second time.
                out.removeSource(bibliographyLiveData)

                val onImagesDeleted = { out1: MediatorLiveData<Resource<Unit>>,
                                        imageDeleted: MutableLiveData<Resource<Unit>>,
                                        imageResult: Resource<Unit> ->
                    if (imageResult.status != ResourceStatus.LOADING) {
                        out1.removeSource(imageDeleted)
                        out1.postValue(
                            when {
                                // A failed bibliography result takes precedence: for example,
                                // bibliography ERROR with images SUCCESS posts the bibliography
                                // result.
                                bibliographyResult.status != ResourceStatus.SUCCESS -> bibliographyResult
                                imageResult.status != ResourceStatus.SUCCESS -> imageResult
                                else -> Resource(ResourceStatus.SUCCESS, Unit, null)
                            }
                        )
                    }
                }
                // The image cache deletion runs even when the bibliography step did not succeed;
                // only the result that gets posted differs.
                val deleteImageLiveData = ImageLoader.deleteImageCache(context)
                out.addSource(deleteImageLiveData) { result ->
                    onImagesDeleted(out, deleteImageLiveData, result)
                }
            }
        }

        return MediatorLiveData<Resource<Unit>>().apply {
            // The LOADING value is set synchronously before registration, so the loading
            // repository and any observer see it as in progress right away.
            value = Resource(ResourceStatus.LOADING, null, null)
            loadingRepo.add(LiveDataUtils.toMediator(this))
            val bibliographyLiveData: LiveData<Resource<Unit>> = bibliographyRepo.deleteAllLocalBibliography()
            addSource(bibliographyLiveData) { result ->
                onBibliographyDeleted(this, bibliographyLiveData, result)
            }
        }
    }
}
