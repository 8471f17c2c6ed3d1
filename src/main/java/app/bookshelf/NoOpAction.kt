/*
 * A shared no-argument action whose invocation does nothing at all.
 */
package app.bookshelf

object NoOpAction : Function0<Unit> {
    override
    fun invoke() {}
}
