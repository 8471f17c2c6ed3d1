package u8

/**
 * kotlin-reflect's DeserializationComponents under its shrunk name: f finds package fragments, p
 * holds the deserialization settings.
 */
interface i_2 {
    val f: I7.o_2
    val p: Any?
}
