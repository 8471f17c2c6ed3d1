/*
 * Adapts stored lambdas of different shapes to one single-argument function. The type code given
 * at construction decides how the argument is cast and what comes back.
 */
package app.base

import app.state.LoadState
import app.state.Resource
import app.viewmodel.AccountAssets

class LambdaAdapter : (Any?) -> Any? {

    private val function: Any
    private val type: Int

    constructor(type: Int, action: () -> Any?) {
        this.type = type
        function = action
    }

    constructor(type: Int, function: (Any?) -> Any?) {
        this.type = type
        this.function = function
    }

    override fun invoke(obj: Any?): Any? {
        when (type) {
            0 -> {
                // Types 0 and 1 ignore the argument, so the stored function must take no
                // parameters or the cast fails when invoked.
                return (function as () -> Unit).invoke()
            }
            1 -> {
                return (function as () -> Any?).invoke()
            }
            2 -> {
                (function as (AccountAssets) -> Unit).invoke(obj as AccountAssets)
                return Unit
            }
            3, 4 -> {
                // Forwards only finished results and reports whether it did
                val resource = obj as Resource<*>
                // Example: a LOADING resource returns false and the function is not called; any
                // other status calls it and returns true.
                return if (resource.status == LoadState.LOADING) false else {
                    (function as (Resource<*>) -> Unit).invoke(resource)
                    true
                }
            }
            // Types 5 and above pass only a non-null payload of the Resource; a null payload
            // returns Unit without calling the function.
            5 -> {
                val data = (obj as Resource<*>).data
                return if (data != null) {
                    (function as (Any) -> Unit).invoke(data)
                } else Unit
            }
            else -> {
                val data = (obj as Resource<*>).data
                return if (data != null) {
                    (function as (Any) -> Unit).invoke(data)
                } else Unit
            }
        }
    }
}
