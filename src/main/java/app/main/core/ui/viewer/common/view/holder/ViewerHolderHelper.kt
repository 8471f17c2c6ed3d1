package app.main.core.ui.viewer.common.view.holder

import android.view.View

/** What makes an episode viewer item's view: the view that a recycler holder holds. */
interface ViewerHolderHelper {
    val containerView: View
}
