package app.ui.common

import android.os.Bundle
import app.search.SearchResultFragment
import app.titledetail2.AuthorListFragment
import app.titledetail2.TitleDetailInfoFragment

/**
 * Observer callbacks of the title information screen, selected by [kind]. 18: the title's authors
 * were asked for (an author link was tapped); one author opens the search for that name, any other
 * count the author list.
 */
class PricesInfoObserver(private val fragment: TitleDetailInfoFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            18 -> {
                val authors = value as Array<String>
                val host = fragment.dialogHost() ?: return
                if (authors.size == 1) {
                    host.navigate(SearchResultFragment().apply {
                        arguments = Bundle().apply {
                            putInt("search_type", 6)
                            putString("search_word", authors[0])
                        }
                    })
                } else {
                    host.navigate(AuthorListFragment().apply {
                        arguments = Bundle().apply { putStringArray("authors", authors) }
                    })
                }
            }
            else -> throw IllegalArgumentException("PricesInfoObserver kind $kind")
        }
    }
}
