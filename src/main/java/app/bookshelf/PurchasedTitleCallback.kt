/*
 * Each type handles one event of the purchased-title bookshelf and works through the fragment's
 * purchasedTitleViewModel. Type 0 receives the delete-all result, which PurchasedTitleBiCallback
 * observes once the dialog returns code -1. On success it empties episodes, ids, selections and
 * BookshelfRepository, then reloads episodes. Types 1 and 2 register a loaded volume or episode in
 * BookshelfRepository. Type 4 collects episode ids, loads their viewed data and passes it to
 * ComicSelectionCallback type 0. The remaining types reload titles, navigate, or record download
 * results and progress in the view model's selection sets.
 */
package app.bookshelf

import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import app.comiclist.ComicGroupMapper
import app.comiclist.IdCollector
import app.dialog.DialogFactory
import download.DownloadProgress
import download.FailureResult
import download.PurchasedDownloaderInfo
import download.SuccessResult
import app.episode.ComicDetailViewModel
import app.episode.EpisodeViewModel
import app.viewer3.LiveDataExtensions
import app.util.helpers.DimensionValue
import app.comic.model.ContentKind
import app.purchase.BookshelfRepository
import app.search.FunctionObserver
import app.state.LoadState
import app.state.Resource

// Single-argument callbacks of the purchased-title bookshelf screen; [type] selects the action.
class PurchasedTitleCallback internal constructor(
    private val fragment: BookshelfFragment,
    val type: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // Only types 0, 1 and 2 return through output, and each sets it to Unit. The else branch
        // uses output only as the value written to selection and still returns Unit.
        val output: Any?
        val frag = fragment
        when (this.type) {
            0 -> {
                val result = value as Resource<*>
                // Loading and error states do nothing. Only success shows the completion dialog
                // and resets the screen.
                if (result.state == LoadState.SUCCESS) {
                    val dialog = DialogFactory.newResDialog(R.string.common_dialog_title_confirm, R.string.bookshelf_dialog_message_delete_dl_data_complete)
                    val host = frag.dialogHost
                    host?.show(dialog)
                    val viewModel = frag.purchasedTitleViewModel
                    // Episodes and comicIds are emptied before loadEpisodes(true, false) runs.
                    // Selections and BookshelfRepository are cleared next, so updateEmptyState
                    // runs last, on the emptied state.
                    viewModel.reset()
                    val viewModel2 = frag.purchasedTitleViewModel
                    viewModel2.episodes.value = null
                    viewModel2.comicIds.clear()
                    viewModel2.loadEpisodes(true, false)
                    val viewModel3 = frag.purchasedTitleViewModel
                    viewModel3.selection.value = null
                    viewModel3.episodeSelection.clear()
                    viewModel3.comicSelection.clear()
                    BookshelfRepository.clear()
                    frag.updateEmptyState()
                }
                output = Unit
            }
            1 -> {
                val item = value as ComicDetail
                // The loading indicator is turned off before the volume's view model is added to
                // BookshelfRepository.
                frag.setLoading(false)
                val comicVm = ComicDetailViewModel(item)
                BookshelfRepository.add(comicVm)
                // Logged with 2 here; opening a volume from PurchasedTitleBiCallback logs 1.
                BookshelfFragment.logVolumeClick(frag, 2, item.volume)
                frag.updateEmptyState()
                output = Unit
            }
            2 -> {
                val item = value as Episode
                frag.setLoading(false)
                val episodeVm = EpisodeViewModel(item)
                BookshelfRepository.add(episodeVm)
                BookshelfFragment.logTitleClick(frag, 2)
                frag.updateEmptyState()
                output = Unit
            }
            3 -> {
                val kind = value as ContentKind
                val viewModel = frag.purchasedTitleViewModel
                val intValue = kind.ordinal
                // pageState stores the enum ordinal, so the first ContentKind constant sets page
                // 0.
                viewModel.pageState.value = intValue
                BookshelfFragment.navigateByPurchaseType(frag)
                return Unit
            }
            4 -> {
                val items = value as List<*>
                val ids = ArrayList<Int>()
                // Every item must be an Episode, or the cast throws.
                for (episodeVm in items) {
                    val id = (episodeVm as Episode).episodeId
                    ids.add(id)
                }
                val viewModel = frag.purchasedTitleViewModel
                val repo = viewModel.comicRepository
                val ctx = frag.requireContext()
                val src = repo.loadViewedEpisodes(ctx, ids)
                val mapper = ComicGroupMapper(viewModel, 0)
                val mapped = com.facebook.appevents.EnumUtils.map(src, mapper)
                val owner = frag.viewLifecycleOwner
                // These ids are read back as ArrayList<Int> by ComicSelectionCallback type 0.
                val handler = ComicSelectionCallback(frag, ids, 0)
                // The observer is bound to the view lifecycle owner, so the handler follows the
                // fragment's view.
                LiveDataExtensions.observe(mapped, owner, handler)
                return Unit
            }
            5 -> {
                val items = value as List<*>
                // Premium users skip the title reload.
                if (!frag.isPremium) {
                    val viewModel = frag.purchasedTitleViewModel
                    val save = viewModel.pageSize
                    val threads = true
                    val groups = DimensionValue.requestTitle(viewModel.comicRepository, save, threads)
                    val live = viewModel.episodes
                    // The same detach-then-attach step as in ComicSelectionCallback keeps the
                    // groups source registered once.
                    live.removeSource(groups)
                    val handler = IdCollector(viewModel, groups, 0)
                    live.addSource(groups, FunctionObserver(13, handler))
                }
                return Unit
            }
            6 -> {
                val pair = value as Pair<*, *>
                val firstVal = pair.first as Boolean
                val secondVal = pair.second as Boolean
                // Navigation needs both flags. (true, false) or (false, true) does nothing.
                if (firstVal && secondVal) {
                    BookshelfFragment.navigateByPurchaseType(frag)
                }
                return Unit
            }
            7 -> {
                val result = value as DownloadProgress
                val viewModel = frag.purchasedTitleViewModel
                var episodeId: Int
                // The two checks are independent. A DownloadProgress that is neither a
                // FailureResult nor a SuccessResult adds no id.
                if (result is FailureResult) {
                    episodeId = result.episodeId
                    viewModel.comicSelection.add(episodeId)
                }
                if (result is SuccessResult) {
                    episodeId = result.comicId
                    viewModel.episodeSelection.add(episodeId)
                }
                return Unit
            }
            8 -> {
                frag.updateEmptyState()
                return Unit
            }
            9 -> {
                val viewModel = frag.purchasedTitleViewModel
                // Clears the same selection state as the success path of type 0, but does not
                // reload episodes.
                viewModel.selection.value = null
                viewModel.episodeSelection.clear()
                viewModel.comicSelection.clear()
                frag.updateEmptyState()
                return Unit
            }
            else -> {
                val info = value as PurchasedDownloaderInfo
                val viewModel = frag.purchasedTitleViewModel
                val progress = info.progress
                val max = info.progressMax
                // A finished download is recorded and clears the current progress.
                if (progress == max) {
                    val eid = info.episodeId
                    if (eid != null) { val _v = eid.toInt(); viewModel.episodeIds.add(_v) }
                    val cid = info.comicId
                    if (cid != null) { val _v2 = cid.toInt(); viewModel.comicIds.add(_v2) }
                    output = null
                } else {
                    output = info
                }
                viewModel.selection.value = output
                return Unit
            }
        }
        return output
    }
}
