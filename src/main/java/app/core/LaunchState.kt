package app.core

/**
 * Whether a screen that was opened from outside (a link or a push) still stands in for home: back
 * from it leads home, and a tab switch ends it.
 */
class LaunchState {
    var isPending = false

    fun reset() {
        isPending = false
    }
}
