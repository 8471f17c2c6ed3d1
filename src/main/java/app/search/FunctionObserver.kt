package app.search

/**
 * Wraps a function as a LiveData observer; equality and hash code follow the
 * wrapped function.
 */
class FunctionObserver(
    @JvmField val observerType: Int,
    @JvmField val function: (Any?) -> Any?
) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {

    override fun onChanged(p1: Any?) {
        function(p1)
    }

    /**
     * Two wrappers of the same function compare equal, whatever their observerType.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is androidx.lifecycle.Observer<*>) return false
        if (other !is kotlin.jvm.internal.FunctionAdapter) return false
        return function == other.functionDelegate
    }

    /**
     * Hashes the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
