package h8

/** kotlin-reflect's Name under its shrunk name: a simple declaration name; e makes one from an identifier. */
class f_2 private constructor(@JvmField val name: String) {
    override fun equals(other: Any?): Boolean = other is f_2 && other.name == name
    override fun hashCode(): Int = name.hashCode()
    override fun toString(): String = name

    companion object {
        @JvmStatic
        fun e(name: String): f_2 = f_2(name)
    }
}
