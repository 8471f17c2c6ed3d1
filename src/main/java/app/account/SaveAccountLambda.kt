/*
 * Wraps one of two deferred actions in a single function object. The action is picked by kind, and
 * the untyped target and three arguments are cast only when it is invoked. Kind 0 reads three
 * string states and hands them, in order, to a ComicAuthor; kind 1 detaches three sources from a
 * MediatorLiveData; any other kind throws.
 */
package app.account

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.common.ComicAuthor

// 0 = submit the form values, 1 = detach the mediator's sources (the request kind stands aside
// in SaveAccountLambdaLibraries)
class SaveAccountLambda(
    private val kind: Int,
    private val target: Any,
    private val first: Any,
    private val second: Any,
    private val third: Any,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Arguments of the wrong type are not caught when the object is built; these casts
                // fail only here, at invocation.
                val email = (first as MutableState<String>).value
                val password = (second as MutableState<String>).value
                val recheckPassword = (third as MutableState<String>).value
                (target as ComicAuthor)(email, password, recheckPassword)
                // Unit is returned explicitly, so this branch yields a defined value for the Any?
                // result whatever the call returns.
                Unit
            }
            1 -> {
                val mediator = target as MediatorLiveData<Any?>
                mediator.removeSource(first as MutableLiveData<Any?>)
                mediator.removeSource(second as MutableLiveData<Any?>)
                // The third source only needs to be a LiveData, while the first two must be
                // MutableLiveData.
                mediator.removeSource(third as LiveData<Any?>)
            }
            else -> throw IllegalArgumentException("SaveAccountLambda kind $kind")
        }
    }
}
