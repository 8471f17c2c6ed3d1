package app.main.core.ui.viewer.horizontal.holder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.main.core.ui.viewer.common.page.AdPage
import app.main.core.ui.viewer.common.page.EndPage
import app.main.core.ui.viewer.common.page.EpisodeViewPage
import app.main.core.ui.viewer.common.page.MaxAdPage
import app.main.core.ui.viewer.common.page.SupportPage
import app.main.core.ui.viewer.common.page.SwipePage
import app.main.core.ui.viewer.common.page.ViewPage
import app.main.core.ui.viewer.common.view.holder.PageBinder

/** What the horizontal viewer's pager keeps for the item at [position]: the view that [binder] made and bound. */
open class PageViewHolder<T : ViewPage>(val binder: PageBinder<T>, val position: Int, page: T?) {
    val view: View get() = binder.view

    init {
        page?.let { binder.bind(it) }
    }
}

class EpisodePageViewHolder(binder: PageBinder<EpisodeViewPage>, position: Int, page: EpisodeViewPage) :
    PageViewHolder<EpisodeViewPage>(binder, position, page)

class AdPageViewHolder(binder: PageBinder<AdPage>, position: Int, page: AdPage) :
    PageViewHolder<AdPage>(binder, position, page)

/** A MAX ad page, bound again each time its ad view's load result changes while [owner] lives. */
class MaxAdViewHolder(binder: PageBinder<MaxAdPage>, position: Int, owner: LifecycleOwner, page: MaxAdPage) :
    PageViewHolder<MaxAdPage>(binder, position, page) {
    init {
        page.maxAdViewLoaded.observe(owner) { binder.bind(page) }
    }
}

class SupportPageViewHolder(binder: PageBinder<SupportPage>, position: Int, page: SupportPage) :
    PageViewHolder<SupportPage>(binder, position, page)

class EndPageViewHolder(binder: PageBinder<EndPage>, position: Int, page: EndPage) :
    PageViewHolder<EndPage>(binder, position, page)

class SwipePageViewHolder(binder: PageBinder<SwipePage>, position: Int) :
    PageViewHolder<SwipePage>(binder, position, null)
