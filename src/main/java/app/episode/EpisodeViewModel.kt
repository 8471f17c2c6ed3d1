/*
 * Loads one episode for a view model by merging three LiveData sources, two repository stores and
 * a direct network request for viewer info, into one MediatorLiveData that starts as LOADING. Each
 * source is registered with an observer that also gets the other two sources and a shared merger.
 * A forever-observer on the combined result is built with onFinishedSuccessfully as its callback.
 * state returns a single EpisodeUiState built from the episode id.
 */
package app.episode

import androidx.lifecycle.MediatorLiveData
import app.capi.LiveDataUtils
import app.content2.EpisodeResponseMapper
import app.content2.FetchEpisodeViewerSimple
import app.account.SaveAccountLambda
import app.purchase.ResultObserver
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import app.uistate.BaseUiState
import app.uistate.EpisodeUiState
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Episode
import kotlin.jvm.internal.Ref

class EpisodeViewModel(private val episode: Episode) : BaseViewModel(null) {

    private val startPage = 0
    /**
     * Created once, so every read of state returns this same object.
     */
    private val uiState: EpisodeUiState = EpisodeUiState(episode.episodeId, 0)

    private val repository = MageApplication.getInstance().notifier.episodeRepository

    override val state: BaseUiState
        get() = uiState


    /**
     * Each call creates fresh sources, a fresh combined LiveData and a fresh observer.
     */
    override fun load() {
        active = true
        if (!active) return

        val combined = MediatorLiveData<Resource<*>>()
        // Observers see LOADING, with the other two fields null, before any source reports.
        combined.value = Resource(LoadState.LOADING, null, null)

        // contentStore is keyed by the episode id and episodeStore by the title id.
        val episodeLiveData = repository.contentStore.loadItem(episode.episodeId, false, null)
        val titleLiveData = repository.episodeStore.loadItem(episode.titleId, false, null)

        // Viewer info is requested directly through the network layer
        val viewerLiveData = NetworkManager.request(
            FetchEpisodeViewerSimple(episode.episodeId, startPage, null),
            EpisodeResponseMapper.viewer
        )

        // Each source change re-evaluates the combined state from all three sources
        val merger = SaveAccountLambda(1, combined, episodeLiveData, titleLiveData, viewerLiveData)
        // Each observer takes the source it watches first and the other two after it.
        LiveDataUtils.observeSource(
            episodeLiveData,
            EpisodeSourceObserver(combined, episodeLiveData, titleLiveData, viewerLiveData, merger, 1)
        )
        LiveDataUtils.observeSource(
            titleLiveData,
            EpisodeSourceObserver(combined, titleLiveData, episodeLiveData, viewerLiveData, merger, 3)
        )
        LiveDataUtils.observeSource(
            viewerLiveData,
            EpisodeSourceObserver(combined, viewerLiveData, episodeLiveData, titleLiveData, merger)
        )

        // Observe the final combined result; the observer gets a reference to itself to detach later
        val observerRef = Ref.ObjectRef<ResultObserver>()
        val observer = ResultObserver(combined, observerRef, this, ::onFinishedSuccessfully, 3)
        // The reference is filled before observing, because observeForever delivers the current
        // LOADING value at once and the observer must already hold itself.
        observerRef.element = observer
        // observeForever is not bound to a lifecycle, so updates keep arriving until the observer
        // is removed.
        combined.observeForever(observer)
    }
}
