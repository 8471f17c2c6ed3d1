package y8

/**
 * kotlin-reflect's AbstractTypeConstructor under its shrunk name: h computes the supertypes, g is
 * the supertype used when there is none, k processes the supertypes found.
 */
interface g_2 : TypeConstructor {
    fun h(): Any?
    fun g(): v_2?
    fun k(types: List<v_2>): List<v_2>
}
