/*
 * Loads what is needed to open one comic: the item stored for its title, and its viewer response.
 * The viewer response comes from an in-memory cache when present and is otherwise requested from
 * the network. Two ViewerSourceObserver instances feed both sources into a mediator that starts as
 * LOADING. A ResultObserver watches that mediator forever, with onFinishedSuccessfully as its
 * action.
 */
package app.episode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.content2.ComicViewerPreviewCall
import app.content2.EpisodeRepository
import app.content2.ViewerCacheWriter
import download.DownloadProgress
import download.SuccessResult
import app.magazine.ui.TitleListAction
import app.purchase.ResultObserver
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import app.capi.LiveDataUtils
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicViewerResponse
import kotlin.jvm.internal.Ref

class ComicDetailViewModel(
    val comic: ComicDetail,
) : BaseViewModel(null) {

    /**
     * The comic id is wrapped once here, and state returns this same object on every read.
     */
    val detailSource = SuccessResult(comic.comicId)

    override val state: DownloadProgress
        get() = detailSource

    val repository: EpisodeRepository = MageApplication.mageApplication.notifier.episodeRepository

    /**
     * Loads the title and the viewer response and combines them into one result.
     */
    override fun load() {
        active = true

        val action = this::onFinishedSuccessfully

        if (!active) return

        val result = MediatorLiveData<Resource<*>>()
        /**
         * Create the result container.
         */
        result.setValue(Resource(LoadState.LOADING, null, null))

        val judge = ComicViewerCombiner(comic)

        val titleId = comic.titleId
        val comicDetailSource = repository.episodeStore.loadItem(titleId, false, null)

        val episodeId = comic.comicId
        val cache = repository.listCache
        val holder = cache.holder as LinkedHashMap<Int, ComicViewerResponse>
        // A cached viewer response is used as it is; otherwise it is requested.
        val viewerSource: LiveData<*> = if (holder[episodeId] != null) {
            val cached = holder[episodeId]
            MutableLiveData(Resource(LoadState.SUCCESS, cached, null))
        } else {
            NetworkManager.request(
                ComicViewerPreviewCall(episodeId, null),
                ViewerCacheWriter(cache, 0),
            )
        }

        val observer = TitleListAction(12, result, comicDetailSource, viewerSource)

        // By their argument types, this call builds kind 1 and the next one builds kind 3. Both
        // pass the title source first and the viewer source second to judge.
        LiveDataUtils.observeSource(
            comicDetailSource,
            ViewerSourceObserver(result, comicDetailSource, judge, viewerSource, observer)
        )

        LiveDataUtils.observeSource(
            viewerSource,
            ViewerSourceObserver(result, viewerSource, judge, comicDetailSource, observer)
        )

        /**
         * Start observing.
         */
        val handlerRef = Ref.ObjectRef<ResultObserver>()
        // observeForever delivers the current LOADING value at once. handlerRef is therefore
        // filled before that call, so the observer can reach its own instance from its very first
        // call.
        val handler = ResultObserver(result, handlerRef, this, action, 2)
        handlerRef.element = handler
        result.observeForever(handler)

    }

}
