/*
 * Turns a bookshelf fragment and an action id into a no-argument callback. Ids 0, 4 and the
 * fallback read the title's author, id and name from the fragment's arguments. Ids 1 and 3 change
 * the purchased-title view model and return Unit.
 */
package app.bookshelf

import app.comic.model.ReleaseDateSort
import app.comic.model.ReleaseDateSortOption
import app.comic.model.ContentKind

class TitleActionLambda(
    val fragment: BookshelfFragment,
    val actionId: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (actionId) {
            // Gives an empty string when there are no arguments or no "author" key.
            0 -> fragment.arguments?.getString("author") ?: ""
            1 -> {
                // Cycles the sort order of the current tab and reloads its content
                val vm = fragment.purchasedTitleViewModel
                // A page index outside ContentKind's range throws here instead of doing nothing.
                when (ContentKind.values()[vm.getPage()].ordinal) {
                    0 -> {
                        // The ordinal goes up by one and wraps: with three options, ordinal 2
                        // becomes (2 + 1) % 3 = 0.
                        vm.comicSort.value = ReleaseDateSortOption.values()[
                            (vm.comicSort.value.ordinal + 1) % ReleaseDateSortOption.values().size
                        ]
                        vm.reset()
                    }
                    1 -> {
                        vm.episodeSort.value = ReleaseDateSort.values()[
                            (vm.episodeSort.value.ordinal + 1) % ReleaseDateSort.values().size
                        ]
                        // Clearing the episodes and the collected comic ids before the reload
                        // makes it start from empty rather than add to the old order.
                        vm.episodes.value = null
                        vm.comicIds.clear()
                        vm.loadEpisodes(true, false)
                    }
                }
                Unit
            }
            2 -> fragment.updateEmptyState()
            3 -> {
                val vm = fragment.purchasedTitleViewModel
                // Pages other than 0 and 1 do nothing.
                when (vm.getPage()) {
                    0 -> vm.loadComics(false, true)
                    1 -> vm.loadEpisodes(true, false)
                }
                Unit
            }
            // -1 is returned only when there are no arguments; Bundle.getInt gives 0 for a missing
            // key.
            4 -> fragment.arguments?.getInt("title_id") ?: -1
            else -> fragment.arguments?.getString("title_name") ?: ""
        }
    }
}
