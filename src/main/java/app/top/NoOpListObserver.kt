/*
 * Shared one-argument callback that accepts any list and ignores it, for observers that need no
 * reaction.
 */
package app.top

import kotlin.jvm.internal.Lambda

class NoOpListObserver(
    arity: Int,
) : Lambda<Unit>(arity),
    Function1<List<*>, Unit> {
    override fun invoke(list: List<*>) = Unit

    companion object {
        @JvmField
        val INSTANCE = NoOpListObserver(1)
    }
}
