package d6

import app.presenter.LastPageHolder
import app.presenter.SupportPageHolder
import app.presenter.ViewerPageHolder
import app.viewer.model.ApplicableResult
import app.viewer.model.LastPageItem

/** What the horizontal viewer's pager keeps for one item: the holder whose view it shows. */
open class PageHolder(val holder: ViewerPageHolder)

class SimplePageHolder(holder: ViewerPageHolder) : PageHolder(holder)

/** The last page at [position]; [info] is rebound when the page's item changes. */
class LastPageViewHolder(val info: LastPageHolder, val position: Int, val page: LastPageItem) : PageHolder(info)

/** The support page at [position], bound to its item when created. */
class SupportPageViewHolder(val support: SupportPageHolder, val position: Int, val page: ApplicableResult) :
    PageHolder(support) {
    init {
        support.bindState(page)
        support.bindActions(page)
    }
}
