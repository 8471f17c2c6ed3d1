package app.ui.scrolltabs

import android.view.View
import app.base.ClickDispatcher

/**
 * A floating button that stands for one item. A click (ClickDispatcher kind 11) hands the item to
 * the listener, then hides the button; INVISIBLE keeps its space, as FabVisibilityUpdater does.
 */
class FloatingButtonController(
    @JvmField var button: View?,
    @JvmField val item: Any?,
    @JvmField var listener: Listener?,
) {
    fun interface Listener {
        fun onFloatingButtonClick(item: Any?)
    }

    init {
        button?.setOnClickListener(ClickDispatcher(this, 11))
    }
}
