package A2

/** Shrunk static helper: r is kotlin-reflect's FqName tail. */
object u0 {

    /**
     * The part of fqName after prefix: fqName itself when prefix is the root or not a prefix of it,
     * the root name when they are equal.
     */
    @JvmStatic
    fun r(prefix: h8.c_2, fqName: h8.c_2): h8.c_2 {
        val name = fqName.b()
        val start = prefix.b()
        return when {
            prefix.d() -> fqName
            name == start -> h8.c_2("")
            name.startsWith("$start.") -> h8.c_2(name.substring(start.length + 1))
            else -> fqName
        }
    }
}
