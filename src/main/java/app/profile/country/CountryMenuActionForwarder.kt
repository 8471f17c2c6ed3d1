/*
 * Runs the wrapped action when invoked; both branches call it the same way, so kind never changes
 * the outcome.
 */
package app.profile.country

class CountryMenuActionForwarder(
    private val action: CountryMenuAction,
    private val kind: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                action.invoke()
            }
            else -> {
                action.invoke()
            }
        }
    }
}
