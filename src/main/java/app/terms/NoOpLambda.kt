/*
 * A callback that does nothing, shared through one static instance.
 */
package app.terms

class NoOpLambda : () -> Unit {
    override fun invoke() {
        Unit
    }

    companion object {
        @JvmField
        val instance: NoOpLambda = NoOpLambda()
    }
}
