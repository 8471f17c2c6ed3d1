package mage.app.core.ui.titledetail.observer

import android.os.Bundle
import androidx.lifecycle.Observer
import com.calvotor.mage2.ui.search.fragments.TitleSearchResultFragment
import com.calvotor.mage2.ui.titledetail.fragments.AuthorListFragment
import com.calvotor.mage2.ui.titledetail.fragments.TitleDetailFragment

/**
 * Takes the title's author names once (the author text was tapped): one author opens the search
 * for that name, several open the author list. No names, nothing opens.
 */
class AuthorListObserver(private val fragment: TitleDetailFragment) : Observer<Array<String>?> {
    override fun onChanged(value: Array<String>?) {
        fragment.viewModel.authorList.removeObserver(this)
        val authors = value ?: return
        if (authors.isEmpty()) return
        val next = if (authors.size == 1) {
            TitleSearchResultFragment().apply {
                arguments = Bundle().apply {
                    putInt("search_type", 6)
                    putString("search_word", authors[0])
                }
            }
        } else {
            AuthorListFragment().apply {
                arguments = Bundle().apply { putStringArray(AuthorListFragment.KEY_AUTHORS, authors) }
            }
        }
        fragment.activityInteraction?.addFragment(next)
    }
}
