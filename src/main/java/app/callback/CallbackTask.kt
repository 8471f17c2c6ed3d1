package app.callback

import androidx.recyclerview.widget.RecyclerView
import app.hub.SerialBodyFragment

/**
 * kind picks both the action and the type target must have. A mismatched target throws
 * ClassCastException only when run() is called. The library roles merged here (kinds 0 to 6 and 8
 * to 28, the default) stand in CallbackTaskLibraries.
 */
class CallbackTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        val t = target
        when (kind) {
            7 -> {
                val fragment = t as SerialBodyFragment
                val binding = fragment.binding
                // With a null binding the task does nothing.
                if (binding != null) {
                    (binding.listener as RecyclerView).scrollToPosition(0)
                    fragment.adapter?.notifyDataSetChanged()
                }
            }
            else -> throw IllegalArgumentException("CallbackTask has no kind $kind")
        }
    }
}
