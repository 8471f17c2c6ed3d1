package app.search

import androidx.lifecycle.Observer
import com.calvotor.mage2.generated.model.Title

/**
 * Shows the recommended titles that come when a search finds nothing: the result list switches to
 * its no-result rows followed by these titles. [kind] 0 is the only kind the screen uses.
 */
class FragmentObserver(private val fragment: SearchResultFragment, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val titles = value as List<Title>? ?: return
        fragment.adapter?.let { adapter ->
            adapter.recommendList = ArrayList(titles)
            adapter.recommendMode = true
            adapter.notifyDataSetChanged()
        }
    }
}
