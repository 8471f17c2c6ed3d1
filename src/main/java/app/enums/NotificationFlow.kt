package app.enums

/**
 * How the app asks for the notification permission, chosen by the "push_setguide" setting's
 * key: a dialog that explains it first, or the system request at once (DEFAULT, also for a
 * missing or unknown key).
 */
enum class NotificationFlow(val key: String) {
    DEFAULT("default"),
    PRE_DIALOG("pre_dialog");

    companion object {
        val entriesLazy: Lazy<List<NotificationFlow>> = lazy { entries.toList() }
    }
}
