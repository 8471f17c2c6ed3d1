package D2

/**
 * A shrunk Firebase class (Crashlytics and components) under its shrunk name, with the members the
 * app's merged callbacks reach: fields c, d, f and j hold its collaborators; j(qualified) looks a
 * dependency up, x persists a non-fatal event. Crash reports go to an outside service that this
 * build does not have, so x keeps nothing.
 */
open class e {
    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    @JvmField
    var f: Any? = null

    @JvmField
    var j: Any? = null

    /** The dependency registered under qualified, when this container holds one. */
    open fun j(qualified: Any?): Any? = null

    /** Persists a non-fatal event of sessionId; the stand-in keeps nothing. */
    open fun x(timestampSeconds: Long, thread: Thread, throwable: Throwable, sessionId: String, type: String, fatal: Boolean) {
    }
}
