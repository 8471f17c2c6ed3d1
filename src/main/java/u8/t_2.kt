package u8

/** kotlin-reflect's ProtoContainer under its shrunk name: a_5 is its name resolver. */
interface t_2 {
    val a_5: Any?
}
