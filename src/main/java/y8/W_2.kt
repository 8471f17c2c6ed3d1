package y8

/** kotlin-reflect's TypeSubstitutor under its shrunk name: a is its substitution, d creates one. */
class W_2(@JvmField val a: Any?) {
    companion object {
        @JvmStatic
        fun d(substitution: Any?): W_2 = W_2(substitution)
    }
}
