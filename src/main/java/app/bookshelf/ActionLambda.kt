/*
 * Wraps a callback so invoking it runs f, whatever kind holds.
 */
package app.bookshelf

class ActionLambda(val f: () -> Unit, val kind: Int) : Function0<Unit> {
    override
    fun invoke() {
        when(kind) {
            0 -> f()
            else -> f()
        }
    }
}
