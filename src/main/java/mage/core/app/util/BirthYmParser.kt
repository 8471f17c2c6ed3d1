package mage.core.app.util

import java.util.Calendar

/** Reads the birth year and month that the profile keeps ("yyyy-MM"). */
object BirthYmParser {

    /**
     * The age in whole years today, one less while the birth month is still ahead this year (as
     * the age registration dialog shows it); a birth month after today counts as 0. Null when no
     * birth month is registered or it cannot be read.
     */
    @JvmStatic
    fun getAge(birthYm: String?): Int? {
        val parts = birthYm?.split('-') ?: return null
        val year = parts.getOrNull(0)?.toIntOrNull() ?: return null
        val month = parts.getOrNull(1)?.toIntOrNull()?.takeIf { it in 1..12 } ?: return null
        val calendar = Calendar.getInstance()
        val currentYear = calendar[Calendar.YEAR]
        val currentMonth = calendar[Calendar.MONTH] + 1
        val age = currentYear - year - if (currentMonth < month) 1 else 0
        return age.coerceAtLeast(0)
    }
}
