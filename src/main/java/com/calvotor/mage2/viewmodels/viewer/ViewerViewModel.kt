/*
 * Holds the shared state of an episode viewer. A subclass supplies getViewerPage and isOffline,
 * and initialize must run before anything reads modelLiveData, pageArray or episodeTitle. Each
 * viewer-page response goes through onGetViewerEntity into the current, previous and next episode
 * LiveData, a title lookup, the miscellaneous viewer settings, share data and, when a magazine
 * matches, a sorted magazine episode list. Support and favorite state are mediator LiveData: the
 * response or finish-read data fills them first, and user actions update them later. Every loading
 * status registered with the loading repository is removed again in onCleared, and the forever
 * observer on the model is detached there too.
 */
package com.calvotor.mage2.viewmodels.viewer

import android.app.Application
import androidx.lifecycle.map
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.calvotor.mage2.model.sqlite.entity.EpisodeSupportStatus as EpisodeSupportEntry
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import app.core.common.domain.entity.FavoriteStatus
import app.core.main.data.entity.FinishData
import app.core.data.common.entity.NotificationType
import com.calvotor.mage2.viewmodels.slideNotificationRepository
import app.billing.ShareDialogs
import app.comic.model.ScrollDirection as Orientation
import app.core.common.domain.entity.SupportStatus
import app.core.main.data.entity.ViewerEntity
import app.core.main.data.entity.ViewerMiscellaneousEntity
import app.state.LoadState as LoadingStatus
import app.state.Resource
import app.shared.core.data.preferences.AppPreferences
import app.content2.EpisodeRepository as BibliographyRepository
import app.core.main.manager.BookmarkManager
import app.core.main.manager.FavoriteUpdater
import app.core.main.manager.SupportManager
import app.purchase.TransitionSource
import app.core.main.manager.ViewerNavigator
import app.core.main.util.observeDataWhenFinished
import app.core.main.util.observeNonNull
import app.core.main.util.observeWhenFinished
import app.core.main.util.serverEnumFromValue
import com.facebook.appevents.EnumUtils
import app.core.main.util.toLoadingStatus
import app.magazine.MagazineEpisodeData as MagazineEpisode
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleShare
import java.text.NumberFormat
import org.json.JSONException
import org.json.JSONObject

/**
 * isOfflineViewerPrioritized is read only to pass it to ViewerNavigator whenever another episode
 * is opened, so the next viewer gets the same preference.
 */
abstract class ViewerViewModel(
    application: Application,

    /**
     * 指定されたエピソード ID
     *
     */
    val episodeId: Int,

    /**
     * 指定されたマガジン ID。何らのマガジンから参照されていない場合はnull
     */
    val magazineId: Int?,

    private val isOfflineViewerPrioritized: Boolean,

    /**
     * 画面遷移時のコンテキスト
     *
     */
    val transitionSource: TransitionSource
) : AndroidViewModel(application) {

    /**
     * Repositories come from the application singleton. Any LoadingStatus added here to the
     * loading repository has to be removed in onCleared.
     */
    private val repos = MageApplication.getInstance().repositories
    val repo: BibliographyRepository = repos.bibliographyRepository
    /**
     * Holds the latest title list for the episodes in the response. Both episodeTitle and the
     * magazine episode list are built from it.
     */
    private val mediatorTitleListLiveData = MediatorLiveData<List<Title>>()
    private val mediatorMagazineEpisode = MediatorLiveData<List<MagazineEpisode>>()
    private val mutableTitleId = MutableLiveData<Int>()
    private val mutableTitleName = MutableLiveData<String>()
    private val mutableEpisode = MutableLiveData<Episode>()
    private val mediatorPrevEpisode = MediatorLiveData<Episode>()
    private val mediatorNextEpisode = MediatorLiveData<Episode>()
    private val mutableMagazineTitle = MutableLiveData<String>()
    private val mediatorViewerFinishData = MediatorLiveData<FinishData>()
    private val mediatorSupportStatus = MediatorLiveData<SupportStatus>()
    private val mediatorFavoriteStatus = MediatorLiveData<FavoriteStatus>()
    private val mediatorViewerMiscellaneousEntity = MediatorLiveData<ViewerMiscellaneousEntity>()
    private val mutableUseStatus = MutableLiveData<Int?>()
    private val mutableGenreName = MutableLiveData<String>()
    private val mediatorShareData = MediatorLiveData<TitleShare>()
    private val mutableViewerTopEventData = MutableLiveData<LinkedHashMap<String, Any>>()
    /**
     * Each local support-status read started by a non-APPLIED response adds its status here, so
     * onCleared can remove all of them.
     */
    private val supportLoadingStatusList = mutableListOf<LiveData<LoadingStatus>>()

    /**
     * Passes on any resource that carries data, whatever its status. A resource with null data,
     * such as a bare LOADING, never reaches onGetViewerEntity.
     */
    private val modelObserver = Observer<Resource<ViewerEntity>> { resource ->
        resource.data?.let { onGetViewerEntity(it) }
    }

    /**
     * 初期化時に読み込まれた Model データ
     *
     */
    private lateinit var modelLiveData: LiveData<Resource<ViewerEntity>>

    /**
     * Assigned only in initialize. onCleared reads it, so initialize must have run before the
     * ViewModel is cleared.
     */
    private lateinit var viewerPageLoadingStatus: LiveData<LoadingStatus>

    /**
     * 読了データ取得のローディング状態
     */
    private var finishLoadingStatus: LiveData<LoadingStatus>? = null

    /**
     * Becomes true only after a SUCCESS finish-data resource. After that, onFinishedReadEpisode
     * returns at once; a failed load leaves it false, so a later call tries again.
     */
    private var isFinishedReadEpisode: Boolean = false

    /**
     * 作品 ID
     */
    var titleId: Int = 0

    /**
     * Written only inside the episodeTitle mapping, and only while titleId is still 0. Whichever
     * sets titleId first, that mapping or onGetViewerEntity, decides whether this is filled or
     * stays 0 for onSupportClicked.
     */
    private var magazineCategory: Int = 0

    /**
     * 記事データ
     *
     */
    val episode: LiveData<Episode> = mutableEpisode

    /**
     * 作品 ID
     */
    val titleIdLiveData: LiveData<Int> = mutableTitleId

    /**
     * 作品名
     *
     */
    val titleName: LiveData<String> = mutableTitleName

    /**
     * マガジン名
     *
     */
    val magazineTitle: LiveData<String> = mutableMagazineTitle

    /**
     * マガジン内エピソード一覧
     */
    val magazineEpisodeList: LiveData<List<MagazineEpisode>> = mediatorMagazineEpisode

    /**
     * ビューワ用で使用するエピソード以外の記事データ
     *
     */
    val viewerMiscellaneousEntity: LiveData<ViewerMiscellaneousEntity> = mediatorViewerMiscellaneousEntity

    /**
     * Set directly in onGetViewerEntity from the response's prevEpisodeId/nextEpisodeId. It is
     * null when that id is not in the response's episode list.
     */
    val prevEpisode: LiveData<Episode> = mediatorPrevEpisode
    val nextEpisode: LiveData<Episode> = mediatorNextEpisode
    val viewerFinishData: LiveData<FinishData> = mediatorViewerFinishData

    /**
     * マンガ応援の状態
     *
     */
    val supportStatusData: LiveData<SupportStatus> = mediatorSupportStatus
    /**
     * Stays null until finish-read data supplies a status, and onFavoriteClicked does nothing
     * while it is null.
     */
    val favoriteStatusData: LiveData<FavoriteStatus> = mediatorFavoriteStatus

    val shareData: LiveData<TitleShare> = mediatorShareData

    var useStatus: LiveData<Int?> = mutableUseStatus

    var genreName: LiveData<String> = mutableGenreName

    val viewerTopEventData: LiveData<LinkedHashMap<String, Any>> = mutableViewerTopEventData

    val maxAdView1Loaded = MutableLiveData(false)

    val maxAdView2Loaded = MutableLiveData(false)

    /**
     * エピソードページの配列(ViewerEntity.pageList)を提供するライブデータ
     */
    lateinit var pageArray: LiveData<Array<EpisodePage>?>
        private set

    /**
     * Lazy mapping: the lookup, the viewed mark and the genre request inside it run only while
     * something observes this LiveData.
     */
    lateinit var episodeTitle: LiveData<Title?>
        private set

    var isFinishedSendingViewerTopEvent: Boolean = false

    /**
     * ViewModel の初期化を行う
     *
     */
    fun initialize() {
        // The model has to be assigned before anything below maps or observes it. observeForever
        // keeps onGetViewerEntity running without any view lifecycle until onCleared removes the
        // observer.
        modelLiveData = getViewerPage()
        modelLiveData.observeForever(modelObserver)
        // Starts at 0 until the response posts the current episode's titleId.
        mutableTitleId.value = 0

        viewerPageLoadingStatus = modelLiveData.toLoadingStatus()
        repos.loadingRepository.addLoading(viewerPageLoadingStatus)

        // Emits null while loading or after a failure, so observers never keep showing stale
        // pages. A SUCCESS without data also gives null.
        pageArray = modelLiveData.map { resource ->
            when (resource.status) {
                LoadingStatus.LOADING, LoadingStatus.FAILURE -> null
                LoadingStatus.SUCCESS -> resource.data?.pageList
            }
        }

        // マンガの応援状態をセット
        mediatorSupportStatus.addSource(modelLiveData) { resource ->
            val data = resource.data ?: return@addSource
            // Converts the server's numeric support code into the SupportStatus enum.
            val value: SupportStatus = serverEnumFromValue(data.supportStatus, SupportStatus.values())
            // The local database is checked only when the server does not already report APPLIED.
            // Every such response starts one more read and registers one more loading status.
            if (value !== SupportStatus.APPLIED) {
                val supportStatusLiveData = repo.loadTitle(episodeId, context)
                val supportLoadingStatus = supportStatusLiveData.toLoadingStatus()
                repos.loadingRepository.addLoading(supportLoadingStatus)
                supportLoadingStatusList.add(supportLoadingStatus)
                supportStatusLiveData.observeDataWhenFinished { dbSupportStatusList ->
                    if (dbSupportStatusList.isNotEmpty()) {
                        val supportStatus = dbSupportStatusList[0].supportStatus
                        // 2 is the value onSupportClicked writes locally. A local entry with 2
                        // therefore shows APPLIED even when the server response still says
                        // otherwise. This path can only raise the status to APPLIED, never lower
                        // it.
                        if (supportStatus == 2) {
                            mediatorSupportStatus.value = SupportStatus.APPLIED
                        }
                    }
                }
            }
            mediatorSupportStatus.value = value
        }

        episodeTitle = mediatorTitleListLiveData.map { valueList ->
            val filteredList: List<Title> = valueList.filter { episode.value?.titleId == it.titleId }
            val title = filteredList.getOrNull(0) ?: return@map null
            val genreIdList = title.genreIdList
            // onGetViewerEntity uses the same titleId == 0 guard, so whichever sets titleId first
            // also writes the viewed mark.
            if (titleId == 0) {
                titleId = title.titleId
                magazineCategory = title.magazineCategory
                // 既読登録
                val now = System.currentTimeMillis()
                repo.markViewed(episodeId, titleId, now, context)
            }

            // Offline, or when the title has no genre ids, no genre name is loaded and no
            // viewer-top event is posted, because the event is only sent from the genre callback
            // below.
            if (genreIdList == null || isOffline) {
                return@map title
            }

            // ジャンル名を取得（キャッシュを利用）
            val genreList = repo.loadGenreList(genreIdList.filterNotNull(), fromCache = true)
            genreList.observeWhenFinished { result ->
                val genreList = result.data
                if (genreList != null) {
                    val values = mutableListOf<String>()
                    genreList.forEach { values.add(it.genreName) }
                    // Genre names are joined in the order the list gives them, for example
                    // "Action" and "Drama" become "Action,Drama".
                    val genreName = values.joinToString(",")
                    mutableGenreName.postValue(genreName)
                    postViewerTopEventData(genreName)
                } else {
                    // A finished genre request without data still posts the event, just without
                    // the genrename key.
                    postViewerTopEventData(null)
                }

            }
            return@map title
        }
    }

    /**
     * Releases everything initialize and the other methods registered. Only the latest finish-read
     * status needs removing, because onFinishedReadEpisode already removes older ones.
     */
    public override fun onCleared() {
        super.onCleared()
        repos.loadingRepository.removeLoading(viewerPageLoadingStatus)
        modelLiveData.removeObserver(modelObserver)
        finishLoadingStatus?.let { repos.loadingRepository.removeLoading(it) }
        supportLoadingStatusList.forEach { repos.loadingRepository.removeLoading(it) }
    }

    /**
     * 記事情報のレスポンスをハンドル
     *
     * 必要に応じてオーバーライドすること
     *
     * @param viewerEntity レスポンスとして受信したデータ
     */
    open fun onGetViewerEntity(viewerEntity: ViewerEntity) {
        // titleName, titleId and useStatus are posted, so they arrive later. Previous, next and
        // current episode are set at once below, because updateMiscellaneousEntity reads
        // prevEpisode and nextEpisode in this same call.
        mutableTitleName.postValue(viewerEntity.titleName)
        val episodeList = viewerEntity.episodeList.asList()
        val currentEpisode = episodeList.firstOrNull { it.episodeId == episodeId }
        currentEpisode?.let {
            mutableTitleId.postValue(it.titleId)
            mutableUseStatus.postValue(it.useStatus)
        }
        mediatorNextEpisode.value = episodeList.firstOrNull { it.episodeId == viewerEntity.nextEpisodeId }
        mediatorPrevEpisode.value = episodeList.firstOrNull { it.episodeId == viewerEntity.prevEpisodeId }
        mutableEpisode.value = episodeList.firstOrNull { it.episodeId == episodeId }
        // Starts a new title request each time a response arrives.
        getTitles(episodeList)

        // The viewed mark uses the response's own titleId here when the episodeTitle mapping has
        // not set titleId yet.
        if (currentEpisode != null && titleId == 0) {
            titleId = currentEpisode.titleId
            val now = System.currentTimeMillis()
            repo.markViewed(episodeId, titleId, now, context)
        }

        updateMiscellaneousEntity(viewerEntity)
        // Only the first magazine that matches magazineId builds the list. No match leaves
        // magazineEpisodeList unchanged.
        getMagazinesFromViewerResponse(viewerEntity).observeDataWhenFinished { magazineList ->
            if (magazineList.isNotEmpty()) {
                updateMagazineEpisodeData(magazineList[0], episodeList)
            }
        }
        mediatorShareData.value = viewerEntity.titleShare
    }

    /**
     * エピソード以外の記事データを更新
     *
     * @param viewerPage         レスポンス受信データ
     */
    private fun updateMiscellaneousEntity(viewerPage: ViewerEntity) {
        val advertisements = viewerPage.advertisementList
        // Any nonzero status counts as true: endingBackStatus 1 gives true, 0 gives false. The
        // same holds for the reselect button and the page slider.
        val canEndingBack = viewerPage.endingBackStatus != 0
        val hasReselectButton = viewerPage.reselectButtonStatus != 0
        // Relies on onGetViewerEntity having set prev and next just before calling this method.
        val prevId = prevEpisode.value?.episodeId
        val nextId = nextEpisode.value?.episodeId
        mediatorViewerMiscellaneousEntity.value = ViewerMiscellaneousEntity(
                prevId,
                nextId,
                advertisements,
                canEndingBack,
                hasReselectButton,
                viewerPage.displayMagazineNext,
                viewerPage.displayNextMagazineCampaign,
                viewerPage.displayNextMagazineButton,
                viewerPage.magazineNewerButtonText,
                viewerPage.magazineOlderButtonText,
                viewerPage.displayMagazineOlderCampaign,
                viewerPage.extraAdvertisementList,
                pageSliderEnabled = viewerPage.enablePageSlider != 0
        )
    }

    /**
     * 表示対象の記事取得処理
     *
     * @return ViewerPageのレスポンス
     */
    abstract fun getViewerPage(): LiveData<Resource<ViewerEntity>>

    /**
     * When true, the genre lookup and titledescriptor are skipped, and it is passed to the title
     * list request.
     */
    abstract val isOffline: Boolean

    /**
     * Contextオブジェクトを取得
     * @return MageApplication.baseContext
     */
    private val context: Context get() = getApplication<MageApplication>().baseContext

    /**
     * ViewerEntityから指定マガジンIDのMagazineのデータを取り出してLiveDataでラップするユーティリティ関数
     *
     * @param entity ViewerEntity
     * @return ViewerEntityから取り出したMagazineデータのLiveData
     */
    open fun getMagazinesFromViewerResponse(entity: ViewerEntity): LiveData<Resource<List<Magazine>>> {
        // The result already holds a SUCCESS value when it is returned, so no request is made. If
        // the entity has no magazine list, the data is null.
        val result =
            MutableLiveData<Resource<List<Magazine>>>()
        val magazineList = entity.magazineList?.filter {
            it.magazineId == magazineId
        }
        result.value = Resource(LoadingStatus.SUCCESS, magazineList, null)
        return result
    }

    /**
     * The source is removed as soon as the status leaves LOADING, so each call follows one request
     * to its end. Data arriving with that final resource is still published, because removal
     * happens before the data check.
     */
    private fun getTitles(episodeList: List<Episode>) {
        val data =
            repo.getTitleList(
                episodeList.map { obj: Episode -> obj.titleId }.toIntArray(), isOffline
            )
        mediatorTitleListLiveData.addSource(data) { resource ->
            if (resource.status != LoadingStatus.LOADING) {
                mediatorTitleListLiveData.removeSource(data)
            }
            val titleList = resource.data ?: return@addSource
            mediatorTitleListLiveData.value = titleList
        }
    }

    /**
     * Keeps only the episodes listed in the magazine, in the magazine's order. For example, with
     * episodeIdList [30,10,20] and response episodes 20,10,40, the result is [10,20]: 40 is
     * dropped and 30 is not in the response.
     */
    private fun updateMagazineEpisodeData(magazine: Magazine, episodeList: List<Episode>) {
        val episodeIdList = magazine.episodeIdList.toIntArray()
        val sortedEpisodeList = episodeList
            .filter { episodeIdList.indexOf(it.episodeId) >= 0 }
            .sortedWith(EpisodeIdOrderComparator(episodeIdList))
        // Loads local viewed records for every episode id in the magazine, not only those in the
        // response.
        val viewedEpisodeLiveData =
            repo.loadViewedEpisodes(getApplication<Application>().baseContext, episodeIdList.toList())
        mutableMagazineTitle.postValue("${magazine.magazineCategoryName} ${magazine.issueText}")
        // A change in either the titles or the viewed records rebuilds the whole list from both.
        mediatorMagazineEpisode.addSource(mediatorTitleListLiveData) {
            mediatorMagazineEpisode.value =
                createMagazineEpisodeDataList(sortedEpisodeList, mediatorTitleListLiveData, viewedEpisodeLiveData)
        }
        mediatorMagazineEpisode.addSource(viewedEpisodeLiveData) {
            mediatorMagazineEpisode.value =
                createMagazineEpisodeDataList(sortedEpisodeList, mediatorTitleListLiveData, viewedEpisodeLiveData)
        }
    }

    private fun createMagazineEpisodeDataList(
        episodeList: List<Episode>,
        titleLiveData: LiveData<List<Title>>,
        viewedEpisodeLiveData: LiveData<Resource<List<ViewedEpisode>>>
    ): List<MagazineEpisode> {

        val result: MutableList<MagazineEpisode> = ArrayList()
        // Returns an empty list until both the titles and the viewed records have values.
        val titleList = titleLiveData.value ?: return result
        val viewedEpisodeList = viewedEpisodeLiveData.value?.data ?: return result
        for (episode in episodeList) {
            // Episodes whose title has not been loaded are left out.
            val magazineEpisodeTitle = titleList.firstOrNull { it.titleId == episode.titleId } ?: continue
            // An episode counts as new only when it has no local viewed record and the server's
            // isViewed is 0. Either source marking it viewed hides the flag.
            val isNew = viewedEpisodeList.firstOrNull { it.episodeId == episode.episodeId } == null &&
                episode.isViewed == 0
            result.add(
                MagazineEpisode(
                    episode.episodeId,
                    episode,
                    magazineEpisodeTitle.titleId,
                    magazineEpisodeTitle.titleName,
                    magazineEpisodeTitle.thumbnailImageUrl,
                    isNew
                )
            )
        }

        return result
    }

    /**
     * 指定したマガジンIDのマガジンを取得し、取得できた場合に callback を呼ぶ
     *
     * @param magazineId Int
     * @param callback マガジン取得時に呼ばれるコールバック
     */
    open fun verifyMagazineId(
        magazineId: Int,
        viewLifecycleOwner: LifecycleOwner,
        callback: ((Magazine) -> Unit)?
    ) {
        // The wrapper turns a null callback into a no-op, so the observer can always be registered
        // with the view lifecycle owner.
        getMagazine(magazineId).observeNonNull(viewLifecycleOwner,
            MagazineCallbackWrapper(callback)
        )
    }

    open fun onNextEpisodeIncludedMagazine(viewLifecycleOwner: LifecycleOwner) {
        // A magazineId of null or 0 means plain navigation by the response's next episode.
        // Otherwise the viewer steps through the magazine episode list.
        if (magazineId == null || magazineId == 0) {
            onNextClicked()
        } else {
            onMagazineNextEpisode(magazineId, viewLifecycleOwner)
        }
    }

    open fun onNextClicked() {
        // Does nothing when the response had no next episode.
        val nextEpisode = nextEpisode.value ?: return
        ViewerNavigator.openEpisode(
            nextEpisode.episodeId,
            isOfflineViewerPrioritized = isOfflineViewerPrioritized
        )
    }

    open fun onPrevEpisodeIncludedMagazine(viewLifecycleOwner: LifecycleOwner) {
        if (magazineId == null || magazineId == 0) {
            onPrevClicked()
        } else {
            onMagazinePrevEpisode(magazineId, viewLifecycleOwner)
        }
    }

    /**
     * Moves to the entry before the current episode in the magazine list. For example, with three
     * entries and the current one at index 2, index 1 opens. At index 0, or when the episode is
     * not found (-1), nothing happens.
     */
    private fun onMagazinePrevEpisode(magazineId: Int, viewLifecycleOwner: LifecycleOwner) {
        val magazineEpisodeList = magazineEpisodeList.value ?: return
        val currentPosition = magazineEpisodeList.indexOfFirst { it.episodeId == episodeId }
        if (currentPosition <= 0) {
            return
        }
        val nextEpisodeEntity = magazineEpisodeList[currentPosition - 1]

        ViewerNavigator.openMagazineEpisode(
            nextEpisodeEntity.episode,
            magazineId,
            viewLifecycleOwner,
            isOfflineViewerPrioritized
        )
    }

    private fun onMagazineNextEpisode(magazineId: Int, viewLifecycleOwner: LifecycleOwner) {
        val magazineEpisodeList = magazineEpisodeList.value ?: return
        val currentPosition = magazineEpisodeList.indexOfFirst { it.episodeId == episodeId }
        // Stops when the episode is missing or already last. With size 3 and position 2, 2 >= 2
        // returns. An empty list gives -1 and also returns.
        if (currentPosition < 0 || currentPosition >= magazineEpisodeList.size - 1) {
            return
        }
        val nextEpisodeEntity = magazineEpisodeList[currentPosition + 1]

        ViewerNavigator.openMagazineEpisode(
            nextEpisodeEntity.episode,
            magazineId,
            viewLifecycleOwner,
            isOfflineViewerPrioritized
        )
    }

    /**
     * Share data comes from the response's titleShare or from finish-read data. Before either
     * arrives, nothing happens.
     */
    open fun onShareClicked() {
        shareData.value?.let {
            ShareDialogs.share(MageApplication.getInstance().notifier.shareRequest, it)
        }
    }

    open fun onSupportClicked() {
        // Needs a status from a response first; until then the click is ignored.
        val status = supportStatusData.value ?: return
        val data = SupportManager.startSupport(
            status,
            titleId,
            episodeId,
            magazineCategory,
            true
        )

        // Values from the support request replace the current status as they arrive.
        mediatorSupportStatus.addSource(data) { value ->
            mediatorSupportStatus.value = value
        }
        // Writes local support status 2 at once. The support check in initialize treats this as
        // APPLIED on later responses.
        val episodeSupport = EpisodeSupportEntry()
        episodeSupport.episodeId = episodeId
        episodeSupport.titleId = titleId
        episodeSupport.supportStatus = 2
        repo.updateEpisode(episodeSupport, this.context)
    }

    open fun onFavoriteClicked() {
        // Ignored until finish-read data has supplied a favorite status.
        val status = favoriteStatusData.value ?: return
        val data = FavoriteUpdater.updateFavorite(
            status,
            0,
            titleId
        )
        // Only the status field of each update result is published.
        mediatorFavoriteStatus.addSource(data) { mediatorFavoriteStatus.value = it.status }
    }

    open fun onFinishedReadEpisode() {
        if (isFinishedReadEpisode) {
            return
        }
        val data = repo.getEpisodeFinishData(episodeId)
        // Every emission, including a LOADING one that carries data, updates finish data, share
        // data, favorite status, the point notice and the tracking event.
        mediatorViewerFinishData.addSource(data) { resource ->
            mediatorViewerFinishData.value = resource.data
            resource.data?.titleShare?.let { mediatorShareData.value = it }
            resource.data?.favoriteStatus?.let { favoriteStatus ->
                mediatorFavoriteStatus.value = serverEnumFromValue(favoriteStatus, FavoriteStatus.values())
            }
            resource.data?.point?.let { point ->
                val pointValue = point.toInt()
                // The point amount is shown with the default locale's grouping, for example 1500
                // becomes "1,500" where a comma is the separator. Zero or negative points show
                // nothing.
                if (pointValue > 0) {
                    repos.slideNotificationRepository.showNotification(
                        getApplication<Application>()
                            .getString(
                                R.string.common_point_get_message,
                                NumberFormat.getNumberInstance().format(pointValue)
                            ),
                        NotificationType.Kind.GET_POINT
                    )
                }
            }
            // Only finish counts of exactly 5, 10, 20 or 30 send a tracking event; any other count
            // sends none.
            when (resource.data?.finishReadingCount) {
                5 -> AdjustEvent(MageApplication.getInstance().resources.getString(R.string.adjust_key_finish_reading_5))
                10 -> AdjustEvent(MageApplication.getInstance().resources.getString(R.string.adjust_key_finish_reading_10))
                20 -> AdjustEvent(MageApplication.getInstance().resources.getString(R.string.adjust_key_finish_reading_20))
                30 -> AdjustEvent(MageApplication.getInstance().resources.getString(R.string.adjust_key_finish_reading_30))
                else -> null
            }?.let { adjustEvent -> Adjust.trackEvent(adjustEvent) }

            if (resource.status === LoadingStatus.SUCCESS) {
                isFinishedReadEpisode = true
            }
        }
        // The previous finish-read status is removed before the new one is added, so at most one
        // is registered at a time.
        finishLoadingStatus?.let { repos.loadingRepository.removeLoading(it) }
        val loadingStatus = data.toLoadingStatus()
        repos.loadingRepository.addLoading(loadingStatus)
        finishLoadingStatus = loadingStatus
    }

    /**
     * Records the finish locally with the current time. Unlike onFinishedReadEpisode it has no
     * guard, so each call records again.
     */
    open fun onFinishedReadViewerEpisode() {
        val now = System.currentTimeMillis()
        repo.registerViewerEpisodeFinished(episodeId, titleId, now, context)
    }

    open fun onPrevClicked() {
        val prevEpisode = prevEpisode.value ?: return
        ViewerNavigator.openEpisode(
            prevEpisode.episodeId,
            isOfflineViewerPrioritized = isOfflineViewerPrioritized
        )
    }

    /**
     * The page must match an index in pageArray. If it does not, or the pages are not loaded, the
     * stored bookmark is cleared instead.
     */
    open fun saveBookmark(page: Int) {
        val currentEpisode = episode.value ?: return
        val onTouchDown = pageArray.value?.firstOrNull { it.index == page }

        if (onTouchDown == null) {
            BookmarkManager.clear()
            return
        }
        val episodeId: Int = currentEpisode.episodeId
        val badge: Int = currentEpisode.badge
        val rentalTime: String? = currentEpisode.rentalFinishTime

        val magazineId = this.magazineId
        // The JSON looks like
        // {"isViewing":true,"episodeId":12,"magazineId":3,"page":5,"badge":0,"expired":...}.
        // magazineId is left out when null, and org.json drops "expired" when rentalTime is null.
        val value = try {
            val bookmarkJsonObject = JSONObject()
            bookmarkJsonObject.put("isViewing", true)
            bookmarkJsonObject.put("episodeId", episodeId)
            if (magazineId != null) {
                bookmarkJsonObject.put("magazineId", magazineId)
            }
            bookmarkJsonObject.put("page", page)
            bookmarkJsonObject.put("badge", badge)
            bookmarkJsonObject.put("expired", rentalTime)
            bookmarkJsonObject.toString()
        } catch (ignore: JSONException) {
            null
        }

        if (value != null) {
            AppPreferences.viewerBookmark = value
        }
    }

    open fun removeBookmark() {
        BookmarkManager.clear()
    }

    /**
     * Posts nothing until both the model data and the current episode exist. Optional keys are
     * left out when their value is null, and LinkedHashMap keeps the keys in insertion order.
     */
    private fun postViewerTopEventData(genreName: String?) {
        val model = modelLiveData.value?.data ?: return
        val episode = this.episode.value ?: return
        val entity = LinkedHashMap<String, Any>()
        entity["title"] = episode.titleId
        entity["episode"] = episodeId
        entity["way"] = episode.badge
        episode.useStatus?.let {
            entity["episodestatus"] = it
        }
        genreName?.let { entity["genrename"] = it }
        model.magazineCategory?.let { entity["magcategory"] = it }

        // publish_category
        model.publishCategory?.let { entity["publish_category"] = it }
        mutableViewerTopEventData.postValue(entity)
    }

    /**
     * Returns null until the model, the episode and episodeTitle all have values. episodeTitle
     * gets a value only while it is observed.
     */
    fun getViewerCompletedEventData(viewerDirection: Orientation): LinkedHashMap<String, Any>? {
        val model = modelLiveData.value?.data ?: return null
        val episode = this.episode.value ?: return null
        val title = episodeTitle.value ?: return null
        val entity = LinkedHashMap<String, Any>()
        entity["title"] = episode.titleId
        entity["episode"] = episodeId
        // Unlike the top event, the category here comes from the title rather than from the model.
        entity["magcategory"] = title.magazineCategory
        entity["direction"] = viewerDirection.code
        // Descriptors are added only when online, just as in getViewerTopClickCloseEventData.
        if (!isOffline) {
            entity["titledescriptor"] = convertToEventDataTitleDescriptor(model.titleDescriptorIdList)
        }
        return entity
    }

    fun getViewerTopClickCloseEventData(): LinkedHashMap<String, Any>? {
        val model = modelLiveData.value?.data ?: return null
        val episode = this.episode.value ?: return null
        val entity = LinkedHashMap<String, Any>()
        entity["title"] = episode.titleId
        episode.useStatus?.let {
            entity["episodestatus"] = it
        }
        genreName.value?.let {genreName->
            entity["genrename"] = genreName
        }
        entity["episode"] = episodeId
        if (!isOffline) {
            entity["titledescriptor"] = convertToEventDataTitleDescriptor(model.titleDescriptorIdList)
        }
        return entity
    }

    /**
     * Null or empty gives "0"; [3,7] gives "3,7".
     */
    private fun convertToEventDataTitleDescriptor(descriptorIdList: Array<Int>?): String {
        if (descriptorIdList.isNullOrEmpty()) return "0"
        return descriptorIdList.joinToString(",")

    }

    open fun getTitleDescriptor(): LiveData<Resource<Array<Int>>> {
        return repo.getEpisodeTitleDescriptor(episodeId)
     }

    /**
     * 指定された MagazineId から Magazine のデータを取得する LiveData を提供する
     *
     * @param magazineId MagazineId
     * @return MagazineEntity取得のLiveData
     */
    open fun getMagazine(magazineId: Int): LiveData<Magazine?> {
        // Yields the first magazine returned, or null when the resource has no data or an empty
        // list.
        return repo.getMagazines(intArrayOf(magazineId)).map<Resource<List<Magazine>>, Magazine?> { r ->
            r.data?.firstOrNull()
        }
    }

    /**
     * ローカルDBに保存された応援状態
     */
    fun getSupportStatusFromLocalDb(): LiveData<SupportStatus?> {
        // Reads the same local entries as the support check in initialize and converts the first
        // entry's supportStatus code. With no entry, the code passed is null.
        return repo.loadTitle(episodeId, this.context).map { r ->
            EnumUtils.fromCode(r.data?.firstOrNull()?.supportStatus, SupportStatus.values())
        }
    }
}
