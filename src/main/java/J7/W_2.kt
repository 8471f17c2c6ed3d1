package J7

/** kotlin-reflect's internal visibility under its shrunk name; c is the instance. */
class W_2 private constructor() : f0_2("internal", false) {
    companion object {
        @JvmField
        val c = W_2()
    }
}
