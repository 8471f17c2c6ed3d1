package app.registry

/** Entries kept under an index; the IndexedAction of kind 6 drops the entry of its index. */
class IndexedRegistry {
    val items = LinkedHashMap<Int, Any?>()
}
