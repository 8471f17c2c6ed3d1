/*
 * Type 0 runs on a BookshelfFragment that is not premium: it loads the items for the ids given as
 * its argument from the content store and attaches that source to the view model's comics, where
 * an IdCollector receives it through a FunctionObserver. Any other type runs on an
 * EvdaNorFragment. It takes the ids from the repository's selection state when that belongs to the
 * current title, or else from the bundle. It drops ids whose comic is not in the loaded list and
 * publishes the rest to comicIdsLive.
 */
package app.bookshelf

import android.os.Bundle
import app.webview.BaseFragment
import app.dorsatec.EvdaNorFragment
import com.calvotor.mage2.generated.model.ComicDetail
import app.comiclist.IdCollector
import app.comic.model.ForceMasterMode
import app.search.FunctionObserver

// Callbacks that apply a selection of comic ids to a screen; [type] selects the screen.
class ComicSelectionCallback internal constructor(
    val holder: BaseFragment,
    val argument: Cloneable?,
    val type: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (this.type) {
            0 -> {
                val loadedIds = value as List<*>
                val frag = holder as BookshelfFragment
                // Premium users get no reload, and the call just returns Unit.
                if (!frag.isPremium) {
                    val viewModel = frag.purchasedTitleViewModel
                    @Suppress("UNCHECKED_CAST")
                    val ids = argument as ArrayList<Int>
                    val intIds = ids.toIntArray()
                    val state = ForceMasterMode.NONE
                    val store = viewModel.comicRepository.contentStore
                    val result = store.loadItems(intIds, true, state)
                    val pool = viewModel.comics
                    // Detaching result before attaching it again keeps a repeated call from
                    // registering the same source twice.
                    pool.removeSource(result)
                    val idCollector = IdCollector(viewModel, result, 1)
                    pool.addSource(result, FunctionObserver(13, idCollector))
                }
                return Unit
            }
            else -> {
                val viewModel = (holder as EvdaNorFragment).viewModel
                val argID = argument as Bundle?
                val argIds = argID?.getIntArray("select_comic_id_list")
                val selectionState = viewModel.comicRepo.selectionState
                // A stored selection counts only when its titleId matches this view model's
                // titleId. A selection made for another title is ignored here.
                var finalIds: List<*>? = if (selectionState.titleId == viewModel.titleId) selectionState.selectedIds.toList() else null
                // Example: with no matching selection and a bundle array of [5, 7], finalIds
                // becomes [5, 7]. A missing or empty array instead calls refreshIds and publishes
                // nothing.
                if (finalIds == null && argIds != null && argIds.isNotEmpty()) {
                    finalIds = argIds.toList()
                } else if (finalIds == null) {
                    viewModel.refreshIds()
                    return Unit
                }
                // An empty list skips filtering and is published as is. When comicMediator holds
                // no list, the ids are published unfiltered.
                if (finalIds.isNotEmpty()) {
                    val episodeList = viewModel.comicMediator.value as List<*>?
                    if (episodeList != null) {
                        // Keep only the ids whose comic is in the loaded list.
                        val filtered = ArrayList<Any?>()
                        for (entry in finalIds) {
                            // Example: finalIds [5, 7] against loaded comics 7 and 9 leaves [7],
                            // kept in the original id order.
                            val doubleId = (entry as Number).toInt()
                            for (detail in episodeList) {
                                if ((detail as ComicDetail).comicId == doubleId) {
                                    filtered.add(entry)
                                    break
                                }
                            }
                        }
                        finalIds = filtered
                    }
                }
                viewModel.comicIdsLive.setValue(finalIds as List<Int>)
                return Unit
            }
        }
    }
}
