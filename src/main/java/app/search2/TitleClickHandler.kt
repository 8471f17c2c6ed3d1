/*
 * Passes a title to the adapter's current onTitleClick at each call, if set.
 */
package app.search2

import com.calvotor.mage2.generated.model.Title

class TitleClickHandler(val adapter: TitleListAdapter) : (Title) -> Unit {

    override fun invoke(title: Title) {
        adapter.onTitleClick?.invoke(title)
    }
}
