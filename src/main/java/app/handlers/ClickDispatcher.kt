package app.handlers

import android.os.SystemClock
import android.view.View
import throttle.ClickThrottle

/**
 * Click listener chosen by kind. The one-argument constructor uses kind 3, which takes the
 * throttled lambda branch.
 */
class ClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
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
