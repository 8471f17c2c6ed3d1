/*
 * A shared function with no arguments that does nothing when invoked.
 */
package app.push

import kotlin.jvm.internal.Lambda

class EmptyLambda(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {
    companion object {
        @JvmField
        val INSTANCE = EmptyLambda(0)
    }

    override fun invoke() {
    }
}
