package app.imageload

/** The query parameters that carry the tracking value on the links the app opens. */
object InfoKeys {
    /** Set when tracking is on. */
    const val S_ADID = "s_adid"

    /** Set when tracking is off. */
    const val S_USE_TRACKING = "s_use_tracking"
}
