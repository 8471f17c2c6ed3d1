package J7

/** kotlin-reflect's private visibility under its shrunk name; c is the instance. */
class Z private constructor() : f0_2("private", false) {
    companion object {
        @JvmField
        val c = Z()
    }
}
