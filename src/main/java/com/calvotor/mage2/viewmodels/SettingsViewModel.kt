/*
 * Backs the settings screen: the push-notification and login flags are mapped from one user-data
 * LiveData, and the image cache size is loaded into a private holder and exposed as plain data.
 * Push-notification updates and cache deletion return LiveData that are registered with the
 * loading repository, so progress is tracked while they run. Cache deletion chains two
 * asynchronous steps through one MediatorLiveData.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import app.content2.EpisodeRepository as BibliographyRepository
import mage.app.core.data.repository.LoadingRepository
import mage.app.core.data.repository.UserRepo
import app.state.Resource
import app.state.LoadState as ResourceStatus
import app.core.common.util.ImageLoader

class SettingsViewModel : ViewModel() {
    private val repositories = MageApplication.instance.repositories
    private val userRepo: UserRepo = repositories.userRepo
    private val loadingRepo: LoadingRepository = repositories.loadingRepository
    private val bibliographyRepo: BibliographyRepository = repositories.bibliographyRepository

    val pushNotificationNotice: LiveData<Boolean?>
    val isLoggedIn: LiveData<Boolean?>

    /**
     * This must stay declared above the init block. init calls updateImageCacheSize, which hands
     * this holder to the image loader.
     */
    private val cacheSizeLiveData = MutableLiveData<Resource<Long>>()
    val imageCacheSize: LiveData<Long?>

    /**
     * init blocks for LiveData
     */
    init {
        // One user-data source feeds both flags, so they come from the same response.
        val userData = userRepo.getUserData()
        pushNotificationNotice = userData.map { userResponse -> userResponse.data?.pushNotificationNotice }
        isLoggedIn = userData.map { response -> response.data?.isLoggedIn }

        updateImageCacheSize()
        imageCacheSize = cacheSizeLiveData.map { resource -> resource.data }
    }

    fun updatePushNotification(value: Boolean): LiveData<Resource<Unit>> {
        return userRepo.setPushNotification(value)
            .also { loadingRepo.track(LiveDataUtils.toMediator(it)) }
    }

    /**
     * Deletes the database cache first, then the image cache. SUCCESS is posted only after both
     * end. Any non-LOADING status counts as done; if a step fails, its result is posted instead.
     */
    fun deleteCache(): LiveData<Resource<Unit>> {
        val liveData = MediatorLiveData<Resource<Unit>>()
        liveData.value = Resource(ResourceStatus.LOADING, null, null)

        // Tracked before either deletion starts, so the loading state covers both steps.
        loadingRepo.track(LiveDataUtils.toMediator(liveData))
        val deleteBibliographyLiveData = bibliographyRepo.deleteAllLocalBibliography()
        liveData.addSource(deleteBibliographyLiveData) { bibliographyResult ->
            if (bibliographyResult.status == ResourceStatus.LOADING) return@addSource
            // Removing the source stops later emissions from adding the image deletion step again.
            liveData.removeSource(deleteBibliographyLiveData)

            val context = MageApplication.instance.applicationContext
            val deleteImageLiveData = ImageLoader.deleteImageCache(context)
            liveData.addSource(deleteImageLiveData) {
                if (it.status == ResourceStatus.LOADING) return@addSource
                liveData.removeSource(deleteImageLiveData)

                // The database result takes precedence: if it failed, it is posted even when the
                // image step succeeded. bibliographyResult is the value captured when the first
                // step ended.
                liveData.postValue(
                    if (bibliographyResult.status != ResourceStatus.SUCCESS) bibliographyResult
                    else if (it.status != ResourceStatus.SUCCESS) it
                    else Resource(ResourceStatus.SUCCESS, Unit, null)
                )
            }
        }
        return liveData
    }

    /**
     * Async update. result will be updated on the [cacheSizeLiveData]
     */
    fun updateImageCacheSize() {
        val context = MageApplication.instance.applicationContext
        ImageLoader.loadImageCacheSize(context, cacheSizeLiveData)
    }

    class Factory : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SettingsViewModel() as T
        }
    }
}
