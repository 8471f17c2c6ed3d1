package app.bookshelf

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import app.capi.LiveDataUtils
import app.core.common.data.local.DatabaseProvider
import app.viewer3.LiveDataExtensions
import app.util.helpers.DimensionValue
import app.comic.model.PlanType
import app.purchase.ComicViewer
import purchase.OpenComicCallback
import purchase.ViewerSource
import app.content2.RoomIdQueryLambda
import app.base.ResultHandlerLambda
import app.search.FunctionObserver
import app.state.LoadState
import app.state.Resource
import app.theme.AppScaffold

// Two-argument callbacks of the purchased-title bookshelf screen; [type] selects the action.
class PurchasedTitleFunction2 internal constructor(
    private val fragment: BookshelfFragment,
    val type: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(value: Any?, value2: Any?): Any? {
        val frag = fragment
        when (this.type) {
            0 -> {
                val page = (value as Number).toInt()
                val detail = value2 as ComicDetail
                val viewModel = frag.purchasedTitleViewModel
                // The page is scaled by 3 before it is stored, so page 2 stores 6. Case 1 stores
                // its page unscaled.
                viewModel.episodePage = page * 3
                val source = ViewerSource.ANY
                val plan = PlanType.BASIC
                val comicIds = intArrayOf(detail.comicId)
                val store = ComicViewer.dataContainer().comicStore
                val loader = DatabaseProvider.getLoader(null)
                val query = RoomIdQueryLambda(comicIds, 0)
                // Loads only the single comic of the tapped volume.
                val comicLiveData = loader.load(store.comicsLiveData as MutableLiveData<*>, query)
                // Tracked so the shared loading state covers the comic fetch.
                ComicViewer.stateView.track(LiveDataUtils.toObservable(comicLiveData))
                // Opens the volume once its comic data has been loaded.
                LiveDataUtils.observeOnce(comicLiveData, OpenComicCallback(detail, null, true, source, plan))
                BookshelfFragment.logVolumeClick(frag, 1, detail.volume)
                return Unit
            }
            1 -> {
                val page = (value as Number).toInt()
                val item = value2 as Episode
                val viewModel = frag.purchasedTitleViewModel
                viewModel.comicPage = page
                val ep = ComicViewer.instance
                // The episode opens with the PURCHASED_EPISODE source.
                ComicViewer.openEpisode(ep, item, null, null, true, true, ViewerSource.PURCHASED_EPISODE, null, 398)
                BookshelfFragment.logTitleClick(frag, 1)
                return Unit
            }
            2 -> {
                val incoming = value as Composer
                val query = value2 as Number
                // When the masked flags equal 2 and incoming.j() holds, incoming.F() runs and no
                // screen is built.
                if (((query.toInt() and 0xb) == 2) && incoming.j()) {
                    incoming.F()
                } else {
                    val filterLabel = frag.sortIconLazy.value as String
                    val sortLabel = frag.sortLabelLazy.value as String
                    val viewModel = frag.purchasedTitleViewModel
                    val openClick = frag.onDismissClick
                    val onCloseClick = frag.onOpenClick
                    val dialogCallback = frag.onVolumeClick
                    val hostCallback = frag.onDeleteClick
                    val checkedCallback = frag.onTitleClick
                    val viewModel2 = frag.onSortClick
                    val closeCallback = frag.onCloseClick
                    val retryCallback = frag.onRetryClick
                    val premiumFlag = frag.isPremium
                    // The fragment's click handlers are passed to the screen as they stand, so
                    // each keeps the fragment's own wiring.
                    PurchasedTitleScreen(filterLabel, sortLabel, openClick, onCloseClick, dialogCallback, hostCallback, checkedCallback, viewModel2, closeCallback, retryCallback, premiumFlag, viewModel, null, incoming, 0, 64)
                }
                return Unit
            }
            3 -> {
                val incoming = value as Composer
                val query = value2 as Number
                if (((query.toInt() and 0xb) == 2) && incoming.j()) {
                    incoming.F()
                } else {
                    // Builds case 2 of this class as the scaffold content.
                    val contentCallback = ComposableLambdaKt.b(incoming, -1515108924, PurchasedTitleFunction2(frag, 2))
                    AppScaffold.Content(null, false, false, false, false, false, contentCallback, incoming, 1572864)
                }
                return Unit
            }
            else -> {
                val requestKey = value as String
                val fragmentResultListener = value2 as Bundle
                val intCode = fragmentResultListener.getInt("fragment_result_code")
                // Only a result code of -1 starts the delete. Bundle.getInt returns 0 for a
                // missing key, so a result without a code does nothing.
                if (intCode == -1) {
                    val sortKey = frag.offlineViewModel
                    val ctx = frag.requireContext()
                    val outputLiveData = MediatorLiveData<Resource<*>>()
                    // LOADING is set before tracking starts, so the tracker's first value is the
                    // loading state.
                    outputLiveData.setValue(Resource(LoadState.LOADING, null, null))
                    val obs = LiveDataUtils.toObservable(outputLiveData)
                    val stateTracker = sortKey.loadingTracker
                    stateTracker.track(obs)
                    val genresLiveData = DimensionValue.load(sortKey.offlineRepository)
                    val lambda = ResultHandlerLambda(14, outputLiveData, genresLiveData, ctx)
                    // The source's results are forwarded into outputLiveData through the handler.
                    outputLiveData.addSource(genresLiveData, FunctionObserver(9, lambda))
                    val text = frag.viewLifecycleOwner
                    // Type 0 shows the completion dialog and resets the screen on SUCCESS.
                    val lifecycleObserver = PurchasedTitleFunction1(frag, 0)
                    LiveDataExtensions.observeResource(outputLiveData, text, lifecycleObserver)
                }
                return Unit
            }
        }
    }
}
