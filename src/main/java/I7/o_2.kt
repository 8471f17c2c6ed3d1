package I7

/**
 * kotlin-reflect's deserialized package-fragment provider under its shrunk name: c holds the
 * deserialization components, e finds the package fragment of a name.
 */
interface o_2 {
    val c: u8.i_2
    fun e(fqName: h8.c_2): v8.b_2?
}
