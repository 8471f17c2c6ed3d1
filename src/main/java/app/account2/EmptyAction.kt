/*
 * A single shared zero-argument function whose call does nothing and returns Unit.
 */
package app.account2

object EmptyAction : Function0<Unit> {
    override fun invoke(): Unit {
    }
}
