package A2

import kotlin.reflect.jvm.internal.impl.name.FqName

/** Shrunk static helper: r is kotlin-reflect's FqName tail. */
object u0 {

    /**
     * The part of fqName after prefix: fqName itself when prefix is the root or not a prefix of it,
     * the root name when they are equal.
     */
    @JvmStatic
    fun r(prefix: FqName, fqName: FqName): FqName {
        val name = fqName.asString()
        val start = prefix.asString()
        return when {
            prefix.isRoot -> fqName
            name == start -> FqName("")
            name.startsWith("$start.") -> FqName(name.substring(start.length + 1))
            else -> fqName
        }
    }
}
