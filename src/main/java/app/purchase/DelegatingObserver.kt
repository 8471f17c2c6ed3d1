/*
 * Adapts the ResultHandler.purchaseResult function into a LiveData observer. Each change is passed
 * to that function, and equality and hash come from it, so any adapter wrapping the same function
 * compares equal.
 */
package app.purchase

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class DelegatingObserver : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        ResultHandler.purchaseResult(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return ResultHandler.purchaseResult == other.functionDelegate
    }

    override fun getFunctionDelegate(): Function<*> = ResultHandler.purchaseResult

    override fun hashCode(): Int = ResultHandler.purchaseResult.hashCode()
}
