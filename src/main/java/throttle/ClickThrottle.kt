package throttle

/**
 * The time of the last click that a throttled listener accepted, shared by every such listener so
 * that one window covers them all.
 */
object ClickThrottle {
    @JvmStatic
    var lastClickTime: Long = 0L
}
