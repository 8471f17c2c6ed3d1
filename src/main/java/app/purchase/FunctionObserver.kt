/*
 * Adapts a plain function to a LiveData Observer that forwards each changed value to it. Equality
 * and hash follow the wrapped function.
 */
package app.purchase

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// kind tells which observer lambda this adapter wraps
class FunctionObserver(val function: (Any?) -> Any?, val kind: Int) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Matches any Observer that is also a FunctionAdapter, by its delegate.
        return if (other is Observer<*> && other is FunctionAdapter) {
            function == other.functionDelegate
        } else false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
