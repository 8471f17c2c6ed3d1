/*
 * Singleton () -> Unit whose invoke does nothing, for callbacks that need no action.
 */
package app.favorite.ui

internal object EmptyLambda : () -> Unit {
    override fun invoke() {}
}
