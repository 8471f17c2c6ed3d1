/*
 * Runs one of several reload actions on the owning BookcaseFragment, chosen by the kind number
 * fixed at construction. Each branch ends in the fragment's loadFavorites or loadPurchasedTop.
 */
package bookcase

import app.comic.model.BundleFactory
import app.storage.BadgeTypeMapper
import com.applovin.impl.ViewHelpers

class BookcaseCallback(
    private val owner: BookcaseFragment,
    private val kind: Int
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {

            // Moves to the next sort value. The modulo wraps the last ordinal back to index 0. The
            // limit is then reset to 100, both page lists are cleared and the list is reloaded
            // from the start.
            0 -> {
                val viewModel = owner.purchasedTopViewModel
                if (viewModel.enabled) {
                    viewModel.pageSize =
                        BadgeTypeMapper.values(2)[(BadgeTypeMapper.ordinal(viewModel.pageSize) + 1) % BadgeTypeMapper.values(2).size]
                    // Finds the page value whose sort key matches the offline key of the new
                    // pageSize. If none matches, the method reloads and returns early, leaving the
                    // limit and the lists as they were.
                    val typeKey = BadgeTypeMapper.values(5).firstOrNull {
                        BundleFactory.sortKey(it) == ViewHelpers.offlineSortKey(viewModel.pageSize)
                    }
                    when (typeKey) {
                        null -> {
                            owner.loadPurchasedTop(false, true, true)
                            return
                        }
                        else -> viewModel.page = typeKey
                    }
                } else {
                    viewModel.page =
                        BadgeTypeMapper.values(5)[(BadgeTypeMapper.ordinal(viewModel.page) + 1) % BadgeTypeMapper.values(5).size]
                }
                viewModel.limit = 100
                viewModel.apply {
                    currentPage.value = emptyList()
                    selectedPage.value = emptyList()
                }
                owner.loadPurchasedTop(false, true, true)
            }

            1 -> owner.loadFavorites(true, false)

            2 -> owner.loadFavorites(false, false)

            3 -> owner.loadPurchasedTop(false, false, false)

            else -> if (!owner.isPhone) {
                owner.loadPurchasedTop(false, true, true)
            }
        }
    }
}
