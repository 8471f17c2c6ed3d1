package Y2

/** A Firebase request deduplicator under its shrunk name: b maps each key to the task under way for it. */
class k_2 {
    @JvmField
    val b: androidx.collection.ArrayMap<String, Any?> = androidx.collection.ArrayMap()
}
