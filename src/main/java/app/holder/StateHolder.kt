package app.holder

/**
 * State an activity keeps across its screens: keyed entries, and a link to open once the
 * offline-mode question is answered ([pendingUri]).
 */
class StateHolder(var state: Int, var index: Int) {
    var entries: MutableMap<String, Any?> = LinkedHashMap()
    var pendingUri: Any? = null
}
