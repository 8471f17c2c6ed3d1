/*
 * Loads episode data for one title into three LiveData lists: a remote list fetched page by page
 * in the requested sort order, read states from the local database, and episodes stored on the
 * device. Remote and local fetches are bridged into episodeList as MediatorLiveData sources.
 * viewedEpisodeList and localEpisodeList accumulate across calls until clearEpisodes resets all
 * three lists. Each per-call fetch also returns its own LiveData that carries only that call's
 * batch.
 */
package com.calvotor.mage2.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import b.v.m_2
import com.google.firebase.messaging.FcmExecutors
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Episode
import kotlinx.coroutines.launch
import app.core.common.data.local.DatabaseProvider
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import app.content2.EpisodeRepository as BibliographyRepository
import mage.model.domain.data.repository.BookshelfRepository
import app.state.Resource
import app.state.LoadState as ResourceStatus
import mage.model.domain.data.type.SortType

/**
 * 本棚：話状態 ViewModel class
 *
 * @param titleId 作品id
 */
class BookshelfEpisodeViewModel(
    application: Application,
    private val titleId: Int,
    private val isOffline: Boolean
) : AndroidViewModel(application) {

    // Repository
    private val loadingRepo = MageApplication.app.repositories.loadingRepository

    private val bibliographyRepo: BibliographyRepository =
        MageApplication.app.repositories.bibliographyRepository

    private val bookshelfRepo: BookshelfRepository =
        MageApplication.app.repositories.bookshelfRepository

    // LiveData
    val episodeList = MediatorLiveData<List<Episode>>()
    /**
     * Exposed as read-only LiveData, and the class casts it back to MutableLiveData whenever it
     * writes.
     */
    val viewedEpisodeList: LiveData<List<ViewedEpisode>> = MutableLiveData()
    val localEpisodeList: LiveData<List<Episode>> = MutableLiveData()


    /**
     * Private function to show loading sign if the flag is true
     */
    private fun <T>showLoadingSign(liveData: LiveData<Resource<T>>, isShowLoadingSign: Boolean) {
        // When the flag is false, the request runs without being registered with the loading
        // repository.
        if (isShowLoadingSign) {
            loadingRepo.register(LiveDataUtils.toMediator(liveData))
        }
    }

    /**
     * Clear LiveData objects
     */
    fun clearEpisodes() {
        // Lists are reset to null, not to empty lists, so observers must handle null.
        episodeList.value = null
        (viewedEpisodeList as? MutableLiveData<List<ViewedEpisode>>)?.value = null
        (localEpisodeList as? MutableLiveData<List<Episode>>)?.value = null
    }

    /**
     * 話IDのリストから、読了状態のリストを取得する。
     * データが取得完了となったら、LiveData<List<ViewedEpisode>>に値が設定される。
     *
     */
    fun getEpisodeViewedList(
        episodeIdList: List<Int>,
        context: Context
    ): LiveData<List<ViewedEpisode>> {
        // This local holder shadows the property of the same name, so the property is reached
        // through this@BookshelfEpisodeViewModel.
        val viewedEpisodeList = MutableLiveData<List<ViewedEpisode>>()

        val db = DatabaseProvider
            .Companion
            .getInstance(context)
            .database

        // Runs on the application scope, so the query outlives this ViewModel. postValue is used
        // so the writes work from whatever thread the scope uses.
        MageApplication.app.coroutineScope.launch {
            val result = db.viewedEpisodeRepository().findByIds(episodeIdList)
            // Appends to the existing list, so repeated calls with overlapping ids add the same
            // records again.
            val viewedList = (this@BookshelfEpisodeViewModel.viewedEpisodeList.value
                ?: listOf()).toMutableList()

            viewedList.addAll(result)
            (this@BookshelfEpisodeViewModel.viewedEpisodeList as? MutableLiveData<List<ViewedEpisode>>)?.postValue(
                viewedList
            )
            // The returned LiveData gets only the rows found by this call.
            viewedEpisodeList.postValue(result)
        }

        return viewedEpisodeList
    }

    /**
     * 話データを指定されたソートで取得する
     *
     * @param sort ソートタイプ
     * @param isShowLoadingSign リクエストがローディングを表示する場合、Trueをセットする
     * @param loadMore 追加読み込みの場合、Trueをセットする
     */
    fun getEpisodes(sort: SortType, isShowLoadingSign: Boolean = true, loadMore: Boolean = false) {
        // Paging offset. For example, with 100 episodes already loaded, loadMore fetches from
        // offset 100; otherwise fetching starts at 0. The page size is fixed at 100.
        val count = if (loadMore) {
            episodeList.value?.size ?: 0
        } else {
            0
        }

        val dataSource = bookshelfRepo.fetchEpisodeList(titleId, count, 100, sort, isOffline)

        showLoadingSign(dataSource, isShowLoadingSign)

        episodeList.addSource(dataSource) { result ->
            // 途中状態の場合、何もしない
            if (result.status == ResourceStatus.LOADING) {
                return@addSource
            } else {
                // The source is removed on the first non-LOADING result, success or error, so each
                // request feeds the list at most once after loading.
                episodeList.removeSource(dataSource)
            }

            // Null or empty data leaves episodeList unchanged, so a refresh that returns nothing
            // keeps the previous list instead of clearing it.
            result.data?.also { data ->
                if (data.isNotEmpty()) {
                    // A refresh replaces the list, while load-more appends to it; for example, 100
                    // existing episodes plus 100 new ones gives 200.
                    val currentEpisodeList = if (loadMore) {
                        (episodeList.value ?: listOf()).toMutableList()
                    } else {
                        mutableListOf()
                    }

                    currentEpisodeList.addAll(data)

                    episodeList.value = currentEpisodeList
                }
            }
        }
    }

    /**
     * 端末に保存済みの話IDのリストから、該当話データのリストを取得する。
     *
     * @param episodeIdList 取得したい話IDのリスト
     * @return [LiveData]は、null(処理途中)、またはList<Episode>（処理完了）の状態をもつ
     */
    fun getLocalEpisodeList(episodeIdList: List<Int>): LiveData<List<Episode>> {

        val localEpisodesComplete = MutableLiveData<List<Episode>>()
        val dataSource = FcmExecutors.W0(bibliographyRepo, m_2.t0(episodeIdList), true, null, 4, null)

        // Attached to episodeList even though results go to localEpisodeList, so the fetch is only
        // observed while episodeList has an active observer.
        episodeList.addSource(dataSource) { result ->
            if (result.status != ResourceStatus.LOADING) {
                // Unlike getEpisodes, any data carried by a LOADING result is still applied below.
                episodeList.removeSource(dataSource)
            }

            result.data?.also { data ->
                // 古いデータをコピーし、新規データを追加する
                val localEpisodes = (localEpisodeList.value ?: listOf()).toMutableList()
                // Accumulates across calls, so requesting the same ids twice stores them twice.
                localEpisodes.addAll(data)

                // オブジェクトを更新する
                (localEpisodeList as? MutableLiveData<List<Episode>>)?.value = localEpisodes

                // 通知する
                localEpisodesComplete.value = data
            }
        }

        return localEpisodesComplete
    }

    /**
     * コンストラクターへの引数有りViewModelのためFactoryが必要
     */
    class Factory(
        private val application: Application,
        private val titleId: Int,
        private val isOffline: Boolean
    ) : ViewModelProvider.Factory {
        /**
         * Unchecked cast: a BookshelfEpisodeViewModel is returned whatever modelClass is
         * requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return BookshelfEpisodeViewModel(
                application,
                titleId,
                isOffline
            ) as T
        }
    }
}
