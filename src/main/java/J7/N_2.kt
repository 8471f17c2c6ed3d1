package J7

/** kotlin-reflect's SourceElement under its shrunk name: P7_3 is the element of a declaration without source. */
interface N_2 {
    companion object {
        @JvmField
        val P7_3: N_2 = object : N_2 {
            override fun toString(): String = "NO_SOURCE"
        }
    }
}
