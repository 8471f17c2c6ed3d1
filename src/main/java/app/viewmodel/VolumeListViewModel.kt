/*
 * Holds the state of a title's volume list and wires its LiveData chain. loadTitle requests the
 * title into titleMediator; the init block forwards each title to TitleSelectionHandler, which
 * loads its comics into comicMediator. comicIdsLive, the ids toggled by that handler, drives the
 * PointCalculator mappings for points, bonus and status text. The terms observer added in
 * loadTitle is removed in onCleared, and title loads recorded in titleRequests can be detached
 * with clearRequests.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.capi.toLoadingLiveData
import app.content2.RepositoryResultCallback
import app.search.FunctionObserver
import app.search.LiveDataObserver
import com.facebook.appevents.EnumUtils
import com.facebook.appevents.ValueMapper
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitlePointback
import app.comic.model.PointStatus
import app.evdanor.model.EvdaNorOptions

class VolumeListViewModel(val titleId: Int, application: MageApplication) :
    AndroidViewModel(application) {

    val comicRepo = MageApplication.getInstance().repositories.comicRepository
    val historyRepo = MageApplication.getInstance().repositories.loadingRepository
    val accountRepo = MageApplication.getInstance().repositories.accountRepository
    val settingsRepo = MageApplication.getInstance().repositories.messageRepository

    val titleLiveData = MutableLiveData<Title>()
    val comicIdsLive = MutableLiveData<List<Int>>()
    val episodeListLive = MutableLiveData<List<ComicDetail>>()
    val sortLive = MutableLiveData<Boolean>()
    val checkedLive = MutableLiveData<Int>()
    val pointbackLive = MutableLiveData<PointStatus>()
    val selectionLive = MutableLiveData<EvdaNorOptions>()

    /**
     * These are aliases of the LiveData objects above, not copies.
     */
    val titleSource = titleLiveData
    val episodeSource = episodeListLive
    val comicSource = comicIdsLive
    val sortSource = sortLive
    val checkedSource = checkedLive
    val pointbackSource = pointbackLive
    val selectionSource = selectionLive

    val titleMediator = MediatorLiveData<Title>()
    val comicMediator = MediatorLiveData<List<ComicDetail>>()
    val selectionMediator = MediatorLiveData<List<TitlePointback>>()

    val selectionMerged = selectionMediator
    val titleNameLive = EnumUtils.map(titleMediator, ValueMapper(17))
    val favoriteLive = EnumUtils.map(comicMediator, ValueMapper(18))

    init {
        // titleMediator emissions reach the handler only while comicMediator has active observers.
        comicMediator.addSource(titleMediator, FunctionObserver(6, TitleSelectionHandler(this, 0)))
    }

    val pointLive = EnumUtils.map(comicSource, PointCalculator(this, 0)) as LiveData<Boolean>
    val unlockLive = EnumUtils.map(comicSource, PointCalculator(this, 1)) as LiveData<Int>
    val statusLive = EnumUtils.map(comicSource, PointCalculator(this, 2)) as LiveData<Int>
    /**
     * bonusLive chains on unlockLive and finalLive on bonusLive, so a change in comicSource passes
     * through three mappings before the text updates.
     */
    val bonusLive = EnumUtils.map(unlockLive, PointCalculator(this, 3)) as LiveData<Int>
    val finalLive = EnumUtils.map(bonusLive, PointCalculator(this, 4)) as LiveData<String>

    var pageNo: Int = 0

    fun loadTitle() {
        accountRepo.setLoadingState()
        accountRepo.loadTermsAndPolicy(false)
        // Repeat calls pass the same termsObserver, which LiveData registers only once.
        accountRepo.termsResult.observeForever(termsObserver)

        val titleList = comicRepo.episodeStore.loadFromSource(titleId, false, null, null)
        val history = titleList.toLoadingLiveData()
        historyRepo.track(history)

        titleMediator.addSource(titleList, FunctionObserver(6, RepositoryResultCallback(4, this, titleList)))
        // Recorded so clearRequests can later detach this load from titleMediator.
        titleRequests.add(titleList)
    }

    /** The single terms observer, registered at most once and removed in onCleared. */
    private val termsObserver = LiveDataObserver(this, 2)

    /** The title loads still attached to titleMediator. */
    private val titleRequests = ArrayList<LiveData<*>>()

    /** Detaches every pending title load, so its later responses no longer reach titleMediator. */
    fun clearRequests() {
        for (request in titleRequests) {
            titleMediator.removeSource(request)
        }
        titleRequests.clear()
    }

    fun refreshIds() {
        // Selects every listed comic; nothing happens while episodeListLive has no value.
        episodeListLive.value?.let {
            comicIdsLive.postValue(it.map { it.comicId })
        }
    }

    fun applySelection() {
        // Only saved when sortSource holds true, so null or false skip it; the store receives a
        // copy of the ids together with this titleId.
        if (sortSource.value != true) return
        val selection = comicIdsLive.value
        selection?.apply {
            val store = comicRepo.selectionState
            store.selectedIds = toList()
            store.titleId = titleId
        }
    }

    fun getContext(): Context = getApplication<Application>().baseContext

    override fun onCleared() {
        // observeForever has no lifecycle owner, so termsObserver is never removed automatically
        // and must be removed here.
        accountRepo.termsResult.removeObserver(termsObserver)
        super.onCleared()
    }

}
