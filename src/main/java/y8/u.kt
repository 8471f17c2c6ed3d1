package y8

/**
 * kotlin-reflect's IntersectionTypeConstructor under its shrunk name: b holds the intersected
 * types, a the alternative type that stands for them; f makes the intersection type.
 */
class u(types: Collection<v_2>) : TypeConstructor {
    @JvmField
    val b: List<v_2> = LinkedHashSet(types).toList()

    @JvmField
    var a: v_2? = null

    override fun b(): J7.g_2? = null

    override fun c(): Collection<v_2> = b

    override val parameters: List<J7.Q_2>
        get() = emptyList()

    fun f(): v_2 {
        val constructor = this
        return object : v_2 {
            override fun t0(): TypeConstructor = constructor
        }
    }

    override fun equals(other: Any?): Boolean = other is u && other.b.toSet() == b.toSet()
    override fun hashCode(): Int = b.toSet().hashCode()
    override fun toString(): String = b.joinToString(" & ", "{", "}")
}
