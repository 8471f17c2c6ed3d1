package u8

/** kotlin-reflect's ClassDeserializer under its shrunk name: a its components; classes whose ids are in c are not deserialized. */
class g_2(@JvmField val a: i_2) {
    companion object {
        @JvmField
        val c: Set<Any?> = setOf(I7.g_2.h)
    }
}
