package J7

/** kotlin-reflect's private-to-this visibility under its shrunk name; c is the instance. */
class a0 private constructor() : f0_2("private_to_this", false) {
    override fun b(): String = "private/*private to this*/"

    companion object {
        @JvmField
        val c = a0()
    }
}
