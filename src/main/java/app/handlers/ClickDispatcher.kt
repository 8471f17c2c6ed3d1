package app.handlers

import android.os.SystemClock
import android.view.View
import com.google.android.material.datepicker.m_2
import navmenu.BottomNavMenuView
import throttle.ClickThrottle

/**
 * Click listener chosen by kind. The one-argument constructor uses kind 3, which takes the
 * throttled lambda branch, as does any kind above 2.
 */
class ClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val item = (view as NavigationItemView).itemData
                val c = target as BottomNavMenuView
                // When performItemAction reports the item as not performed, the item is checked
                // here directly.
                if (!c.menu.performItemAction(item, c.presenter, 0)) {
                    item.isChecked = true
                }
            }
            1 -> {
                val c = target as com.google.android.material.datepicker.k_2
                // Values 1 and 2 swap. Any other value of g leaves it unchanged.
                when (c.g) {
                    2 -> c.k(1)
                    1 -> c.k(2)
                }
            }
            2 -> (target as m_2).o()
            else -> {
                // Ignores clicks that come within a second of the last accepted one.
                val time = SystemClock.elapsedRealtime()
                // lastClickTime lives in ClickThrottle, so the one-second window is shared by
                // every throttled listener. Example: accepted at 5000, a click at 5600 is dropped,
                // one at 6000 runs.
                if (time - ClickThrottle.lastClickTime >= 1000) {
                    ClickThrottle.lastClickTime = SystemClock.elapsedRealtime()
                    (target as () -> Any?).invoke()
                }
            }
        }
    }

    constructor(action: () -> Any?) : this(action, 3)
}
