package X7

/**
 * kotlin-reflect's Java type erasure attributes under their shrunk name: c is the flexibility, d
 * tells a raw type, f the type parameters already visited.
 */
class a_2(@JvmField val c: Int, @JvmField val d: Boolean, @JvmField val f: Set<J7.Q_2>?) {

    /** These attributes with the given flexibility. */
    fun b(flexibility: Int): a_2 = a_2(flexibility, d, f)

    companion object {
        /** attributes with visited as the visited type parameters (the shrunk copy$default). */
        @JvmStatic
        fun a(attributes: a_2, howThisTypeIsUsed: Int, isRaw: Boolean, visited: Set<J7.Q_2>?, defaultType: Any?, mask: Int): a_2 =
            a_2(attributes.c, attributes.d, visited)
    }
}
