package app.base

/**
 * Application-wide hand-off to the current activity: the status code listener that the latest
 * BaseActivity registers, and the notice message that code 1096 shows.
 */
class AppCoordinator {
    var statusCodeListener: ((Any?) -> Unit)? = null
    var noticeMessage: String? = null
}
