package strings

/** Kotlin's string checks under the name the shrunk code calls them by. */
object StringChecks {
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()
}
