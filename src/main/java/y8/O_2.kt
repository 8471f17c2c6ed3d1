package y8

/**
 * kotlin-reflect's TypeProjection under its shrunk name: a is the projection kind (0 invariant,
 * 1 in, 2 out), b the projected type, c tells a star projection.
 */
interface O_2 {
    fun a(): Int
    fun b(): v_2
    fun c(): Boolean
}
