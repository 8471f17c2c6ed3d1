/*
 * Gathers the data for the account resign screen. The session's user info is mapped into
 * pointLiveData, and the image cache size is posted into loadingLiveData and exposed as
 * resultLiveData. assets is the holder that AccountPointCallback fills with formatted texts.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.content2.AutoObserverRegistry
import app.content2.AccountRepository
import app.content2.EpisodeRepository
import app.content2.UserSession
import app.imageloader.ImageCache
import app.imageloader.cacheSizeJob
import app.state.Resource
import com.calvotor.mage2.app.MageApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountResignViewModel : ViewModel() {

    private val userRepository: AccountRepository = MageApplication.mageApplication.appContainer.contentViewModel
    private val titleRepository: UserSession = MageApplication.mageApplication.appContainer.userSession
    private val prefs: AutoObserverRegistry = MageApplication.mageApplication.appContainer.autoObserverRegistry
    private val repository: EpisodeRepository = MageApplication.mageApplication.appContainer.episodeRepository

    val assets = AccountAssets()
    private val loadingLiveData = MutableLiveData<Resource<Long>>()
    private val pointLiveData: LiveData<Any?>

    val resultLiveData: LiveData<Any?>

    /**
     * loadData runs before resultLiveData is assigned. This works because loadingLiveData is
     * created by its field initializer before init, so the job already has a target.
     * resultLiveData maps it afterwards and receives its latest value once observed.
     */
    init {
        val userInfo = titleRepository.loadUserInfo()
        userInfo.map(LiveDataMapper(16))
        pointLiveData = userInfo.map(LiveDataMapper(17))
        loadData()
        resultLiveData = loadingLiveData.map(LiveDataMapper(18))
    }

    fun loadData() {
        val applicationContext = MageApplication.mageApplication.applicationContext
        // The job is launched in the application's scope, not a ViewModel scope, so clearing this
        // ViewModel does not cancel it.
        MageApplication.mageApplication.applicationScope.launch(Dispatchers.IO) {
            // The image caches' size on disk, for the settings screen's cache entry.
            ImageCache.cacheSizeJob(applicationContext, loadingLiveData)
        }
    }
}
