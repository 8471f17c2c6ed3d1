package app.bookshelf

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import app.viewer3.LiveDataExtensions
import app.comic.model.PlanType
import app.purchase.ComicViewer
import app.purchase.TransitionSource as ViewerSource
import app.theme.AppScaffold

// Two-argument callbacks of the purchased-title bookshelf screen; [type] selects the action.
class PurchasedTitleBiCallback internal constructor(
    private val fragment: BookshelfFragment,
    val type: Int,
) : Function2<Any?, Any?, Any?> {
    /** Type 2 draws the purchased-title screen, and type 3 draws it inside the app scaffold. */
    @Composable
    fun Content() {
        val frag = fragment
        when (type) {
            2 -> {
                val filterLabel = frag.sortIconLazy.value as String
                val sortLabel = frag.sortLabelLazy.value as String
                // The fragment's click handlers are passed to the screen as they stand, so each
                // keeps the fragment's own wiring.
                PurchasedTitleScreen(
                    filterLabel, sortLabel, frag.onDismissClick, frag.onOpenClick, frag.onVolumeClick,
                    frag.onDeleteClick, frag.onTitleClick, frag.onSortClick, frag.onCloseClick,
                    frag.onRetryClick, frag.isPremium, frag.purchasedTitleViewModel,
                )
            }
            else -> AppScaffold { PurchasedTitleBiCallback(frag, 2).Content() }
        }
    }

    override fun invoke(value: Any?, value2: Any?): Any? {
        val frag = fragment
        when (this.type) {
            0 -> {
                val page = (value as Number).toInt()
                val detail = value2 as ComicDetail
                val viewModel = frag.purchasedTitleViewModel
                // The page is stored unscaled, as case 1 stores its page.
                viewModel.episodePage = page
                // Opens the volume from its locally stored comic data (only the tapped volume is
                // read), tracked by the shared loading state.
                ComicViewer.openComicWithViewType(detail.comicId, null, true, PlanType.BASIC)
                BookshelfFragment.logVolumeClick(frag, 1, detail.volume)
                return Unit
            }
            1 -> {
                val page = (value as Number).toInt()
                val item = value2 as Episode
                val viewModel = frag.purchasedTitleViewModel
                viewModel.comicPage = page
                // The episode opens with the PURCHASED_EPISODE source.
                ComicViewer.openEpisode(item, suppressLocked = true, origin = ViewerSource.PURCHASED_EPISODE, ignoreMembership = null)
                BookshelfFragment.logTitleClick(frag, 1)
                return Unit
            }
            else -> {
                val requestKey = value as String
                val fragmentResultListener = value2 as Bundle
                val intCode = fragmentResultListener.getInt("fragment_result_code")
                // Only a result code of -1 starts the delete. Bundle.getInt returns 0 for a
                // missing key, so a result without a code does nothing.
                if (intCode == -1) {
                    // Deletes the local episodes and then the image cache, the loading state
                    // tracked while it runs.
                    val outputLiveData = frag.offlineViewModel.deleteLocalEpisodeAll(frag.requireContext())
                    val text = frag.viewLifecycleOwner
                    // Type 0 shows the completion dialog and resets the screen on SUCCESS.
                    val lifecycleObserver = PurchasedTitleCallback(frag, 0)
                    LiveDataExtensions.observeResource(outputLiveData, text, lifecycleObserver)
                }
                return Unit
            }
        }
    }
}
