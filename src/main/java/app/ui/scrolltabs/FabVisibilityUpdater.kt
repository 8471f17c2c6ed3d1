package app.ui.scrolltabs

import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton

// Mode 0 shows the FAB when the value is true; any other mode shows it when the value is false.
class FabVisibilityUpdater(private val owner: FloatingButtonController, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // value must be a Boolean. Null or any other type throws ClassCastException.
                val isVisible = value as Boolean
                // INVISIBLE rather than GONE, so the FAB keeps its space in the layout.
                val visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
                // Visibility is written only when it changes. With no fab, nothing happens.
                if (owner.button?.visibility != visibility) {
                    owner.button?.visibility = visibility
                }
            }
            else -> {
                val isHidden = value as Boolean
                val visibility = if (!isHidden) View.VISIBLE else View.INVISIBLE
                if (owner.button?.visibility != visibility) {
                    owner.button?.visibility = visibility
                }
            }
        }
    }
}
