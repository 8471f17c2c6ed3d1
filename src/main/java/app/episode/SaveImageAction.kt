/*
 * Calls the function held in saveImageSequentially at run time, and both kinds behave the same. An
 * empty reference throws UninitializedPropertyAccessException, so the reference must be filled
 * before the first invocation.
 */
package app.episode

import kotlin.jvm.internal.Ref

class SaveImageAction(
    val saveImageSequentially: Ref.ObjectRef<*>,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val action = saveImageSequentially.element
                    ?: throw UninitializedPropertyAccessException("lateinit property saveImageSequentially has not been initialized")
                (action as Function0<*>).invoke()
            }
            else -> {
                val action = saveImageSequentially.element
                    ?: throw UninitializedPropertyAccessException("lateinit property saveImageSequentially has not been initialized")
                (action as Function0<*>).invoke()
            }
        }
    }

}
