/*
 * Handles events from the usage-history screen, and the constructor's kind chooses the branch.
 * Kind 0 reads the payload as a tab id and asks for the next page of that tab's list. Kind 1
 * applies a new sort order. The other kinds copy a delivered list into the view model's matching
 * item data. All state read or written lives in the fragment's useHistoryViewModel.
 */
package app.settings

class HistoryListObserverLambda(
    private val viewModelOwner: UseHistoryFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> {
                val id = (payload as Number).toInt()
                if (id == 0) {
                    val vm = viewModelOwner.useHistoryViewModel
                    val items = vm.episodeList.value as List<*>?
                    val currentCount = if (items == null) {
                        0
                    } else {
                        items.size
                    }
                    // Paging goes on only when at least 100 rows are shown and that count has not
                    // been requested yet. For example, 100 rows with a recorded count of 0 loads
                    // from offset 100, but the same 100 rows seen again are skipped. A null list
                    // counts as 0 and never pages.
                    val shouldPageMore = currentCount >= 100 && vm.episodeLoadedCount < currentCount
                    if (shouldPageMore) {
                        // The count is recorded before the request, so a repeated event for the
                        // same list size cannot ask for the same page twice.
                        vm.episodeLoadedCount = currentCount
                        vm.historyRepository.loadEpisodes(currentCount)
                    }
                } else if (id == 1) {
                    val vm = viewModelOwner.useHistoryViewModel
                    val items = vm.comicList.value as List<*>?
                    val currentCount = if (items == null) {
                        0
                    } else {
                        items.size
                    }
                    val shouldPageMore = currentCount >= 100 && vm.magazineLoadedCount < currentCount
                    if (shouldPageMore) {
                        vm.magazineLoadedCount = currentCount
                        vm.historyRepository.loadMagazines(currentCount)
                    }
                } else if (id == 2) {
                    val vm = viewModelOwner.useHistoryViewModel
                    val items = vm.comicStatus.value as List<*>?
                    val currentCount = if (items == null) {
                        0
                    } else {
                        items.size
                    }
                    val shouldPageMore = currentCount >= 100 && vm.comicLoadedCount < currentCount
                    if (shouldPageMore) {
                        vm.comicLoadedCount = currentCount
                        // Purchase history takes the offset plus a page size of 100, unlike the
                        // other two loads.
                        vm.titleRepository.loadPurchaseHistory(currentCount, 100)
                    }
                }
            }
            1 -> {
                val sortType = (payload as Number).toInt()
                val fragment = viewModelOwner
                // The sort type is stored on the view model before the reload and is also passed
                // to loadHistory directly.
                fragment.useHistoryViewModel.sortType = sortType
                fragment.loadHistory(sortType)
                fragment.useHistoryViewModel.refresh()
            }
            2 -> {
                // A null payload is ignored, which leaves the current items in place.
                val episodes = payload as List<*>?
                if (episodes != null) {
                    viewModelOwner.useHistoryViewModel.episodeItems.value = episodes
                }
            }
            3 -> {
                val magazines = payload as List<*>?
                if (magazines != null) {
                    viewModelOwner.useHistoryViewModel.comicItems.value = magazines
                }
            }
            else -> {
                val list = payload as List<*>?
                if (list != null) {
                    viewModelOwner.useHistoryViewModel.comicStatusItems.value = list
                }
            }
        }
    }
}
