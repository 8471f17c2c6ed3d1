package J7

/** kotlin-reflect's protected visibility under its shrunk name; c is the instance. */
class b0_2 private constructor() : f0_2("protected", true) {
    companion object {
        @JvmField
        val c = b0_2()
    }
}
