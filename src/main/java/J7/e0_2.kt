package J7

/**
 * kotlin-reflect's Visibilities under its shrunk name: a is the instance; compare orders the
 * private, internal and protected, and public visibilities.
 */
class e0_2 private constructor() {

    fun compare(first: f0_2, second: f0_2): Int? {
        if (first === second) return 0
        val a = rank(first) ?: return null
        val b = rank(second) ?: return null
        return if (a == b) null else a - b
    }

    private fun rank(visibility: f0_2): Int? = when (visibility) {
        Z.c, a0.c -> 0
        W_2.c, b0_2.c -> 1
        else -> if (visibility.isPublicApi) 2 else null
    }

    companion object {
        @JvmField
        val a = e0_2()
    }
}
