package app.main.core.ui.viewer.horizontal.holder.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ui.viewer.adapter.ClickListenerAdapter
import app.main.core.ui.viewer.common.page.SwipePage
import app.main.core.ui.viewer.common.view.holder.PageBinder
import com.calvotor.mage2.R

/** The empty item past the episode's ends that a swipe to the previous or next episode lands on. */
class SwipePageBinder(
    private val adapter: ClickListenerAdapter,
    container: ViewGroup
) : PageBinder<SwipePage> {
    override val view: View = LayoutInflater.from(container.context).inflate(R.layout.viewer_page_spacer, container, false)

    override fun bind(page: SwipePage) = Unit
}
