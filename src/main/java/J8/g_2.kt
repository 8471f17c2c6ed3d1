package J8

/** Kotlin's string functions under their shrunk names. */
object g_2 {

    /** text.startsWith(char). */
    @JvmStatic
    fun n0(text: CharSequence, char: Char): Boolean = text.startsWith(char)

    /** text.startsWith(prefix, ignoreCase). */
    @JvmStatic
    fun Q(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)

    /** text.trim(*chars). */
    @JvmStatic
    fun B0(text: String, vararg chars: Char): String = text.trim(*chars)
}
