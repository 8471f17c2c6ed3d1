package app.main.core.ui.viewer.common.view.holder

import android.view.View
import app.main.core.ui.viewer.common.page.ViewPage

/** Makes the view of one kind of episode viewer item and binds an item of that kind to it. */
interface PageBinder<T : ViewPage> : ViewerHolderHelper {
    val view: View

    override val containerView: View get() = view

    fun bind(page: T)
}
