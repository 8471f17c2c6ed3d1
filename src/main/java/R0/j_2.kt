package R0

/**
 * Firebase datatransport's TransportContext under its shrunk name: the backend name, its extras
 * and c, the priority; a gives the same context at another priority.
 */
data class j_2(@JvmField val backendName: String, @JvmField val extras: ByteArray?, @JvmField val c: Any?) {
    fun a(priority: Any?): j_2 = j_2(backendName, extras, priority)

    override fun equals(other: Any?): Boolean =
        this === other || (other is j_2 && backendName == other.backendName &&
            extras.contentEquals(other.extras) && c == other.c)

    override fun hashCode(): Int =
        (backendName.hashCode() * 31 + extras.contentHashCode()) * 31 + (c?.hashCode() ?: 0)
}
