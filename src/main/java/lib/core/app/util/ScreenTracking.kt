package lib.core.app.util

/** Whether the shown screen is paused (set in onPause, cleared in onResume), so toolbar taps then open no dialog. */
object ScreenTracking {
    private var suspended = false

    @JvmStatic
    fun isSuspended(): Boolean = suspended

    @JvmStatic
    fun setSuspended(value: Boolean) {
        suspended = value
    }
}
