/*
 * Click listener that runs its callback for every kind; kinds 0 and 1 assert it is non-null and
 * throw NullPointerException on click when it is null, while every other kind skips a null
 * callback.
 */
package app.base

import android.view.View

internal class CallbackClickListener(
    private val kind: Int,
    private val callback: (() -> Unit)?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val action = callback
                action!!.invoke()
                return
            }
            1 -> {
                val action = callback
                action!!.invoke()
                return
            }
            2 -> {
                val action = callback
                action?.invoke()
                return
            }
            3 -> {
                val action = callback
                action?.invoke()
                return
            }
            4 -> {
                val action = callback
                action?.invoke()
                return
            }
            else -> {
                val action = callback
                action?.invoke()
                return
            }
        }
    }
}
