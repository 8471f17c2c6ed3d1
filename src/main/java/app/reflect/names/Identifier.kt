package app.reflect.names

/**
 * A simple name of a declaration. Special names (such as "<init>") are written in angle brackets.
 */
class Identifier private constructor(private val name: String, val isSpecial: Boolean) : Comparable<Identifier> {
    fun asString(): String = name

    /** The name itself; special names have none. */
    val identifier: String
        get() {
            check(!isSpecial) { "not an identifier: $this" }
            return name
        }

    override fun compareTo(other: Identifier): Int = name.compareTo(other.name)

    override fun equals(other: Any?): Boolean =
        other is Identifier && other.name == name && other.isSpecial == isSpecial

    override fun hashCode(): Int = name.hashCode() * 31 + if (isSpecial) 1 else 0

    override fun toString(): String = name

    companion object {
        @JvmStatic
        fun of(name: String): Identifier {
            if (name.startsWith("<")) return special(name)
            return Identifier(name, false)
        }

        @JvmStatic
        fun special(name: String): Identifier {
            require(name.startsWith("<")) { "special name must start with '<': $name" }
            return Identifier(name, true)
        }
    }
}
