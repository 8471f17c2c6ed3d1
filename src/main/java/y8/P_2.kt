package y8

/** kotlin-reflect's TypeProjectionImpl under its shrunk name: a projection of type with the given kind. */
open class P_2(private val kind: Int, private val type: v_2) : O_2 {
    override fun a(): Int = kind
    override fun b(): v_2 = type
    override fun c(): Boolean = false
}
