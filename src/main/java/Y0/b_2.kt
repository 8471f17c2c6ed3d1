package Y0

/**
 * Firebase datatransport's PersistedEvent under its shrunk name: a the row id, b the transport
 * context, c the event.
 */
class b_2(@JvmField val a: Long, @JvmField val b: Any?, @JvmField val c: Event) {

    /** The stored event: c starts a builder of a copy. */
    interface Event {
        fun c(): Builder
    }

    /** A builder of an event: a adds a metadata entry, c builds the event. */
    interface Builder {
        fun a(name: String?, value: String?): Builder
        fun c(): Event
    }
}
