package J7

/**
 * kotlin-reflect's Visibility under its shrunk name: a compares with another visibility (null when
 * they do not compare), b is the name shown in declarations, c the visibility this one normalizes to.
 */
abstract class f0_2(@JvmField val name: String, @JvmField val isPublicApi: Boolean) {
    open fun a(visibility: f0_2): Int? = e0_2.a.compare(this, visibility)

    open fun b(): String = name

    open fun c(): f0_2 = this

    override fun toString(): String = b()
}
