package app.format

import java.text.NumberFormat

/** Counts and points as the locale writes numbers (12345 is "12,345" in English). */
object NumberFormatter {
    /** [how] names the formatting applied; there is one, the locale's number format. */
    @JvmStatic
    fun format(value: Int, how: String): String = formatNumber(value)

    @JvmStatic
    fun formatNumber(value: Int): String = NumberFormat.getNumberInstance().format(value)
}
