package J7

/**
 * kotlin-reflect's TypeParameterDescriptor under its shrunk name: s is the variance (1 invariant,
 * 2 in, 3 out), upperBounds the declared bounds.
 */
interface Q_2 : g_2 {
    fun s(): Int
    val upperBounds: List<y8.v_2>
}
