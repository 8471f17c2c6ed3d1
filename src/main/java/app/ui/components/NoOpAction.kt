package app.ui.components

/**
 * A single shared click handler that ignores every call.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
