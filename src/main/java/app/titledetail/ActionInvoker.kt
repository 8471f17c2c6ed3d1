/*
 * Wraps a click handler as a no-argument function, and invoking it calls the handler whatever
 * index was given.
 */
package app.titledetail

import app.titledetail2.TitleDetailClickHandler
import kotlin.jvm.internal.Lambda

class ActionInvoker(
    private val action: TitleDetailClickHandler,
    private val index: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> action.invoke()
            else -> action.invoke()
        }
    }
}
