/*
 * Runs an optional zero-argument action chosen by kind: most kinds run it and return Unit, kind 24
 * passes the action's result through, and any other kind unwraps an adapter scope.
 */
package app.home.section

import kotlin.reflect.jvm.internal.impl.resolve.scopes.AbstractScopeAdapter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class ActionCallback(
    private val kind: Int,
    private val action: (() -> Any?)?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> { action!!.invoke() }
            // Only these kinds accept a null action and then skip the call.
            1, 2, 3, 4, 6 -> { action?.invoke() }
            5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23 -> { action!!.invoke() }
            24 -> { return action!!.invoke() }
            else -> {
                // Unwraps the produced value when it is the wrapping subtype
                val value = action!!.invoke() as MemberScope?
                return if (value is AbstractScopeAdapter) value.getActualScope() else value
            }
        }
        return Unit
    }
}
