package f.a.a.i

import android.content.res.Resources
import com.calvotor.mage2.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Durations as the ticket texts show them, and dates read from the server's texts. */
object DateFormatter {
    /**
     * [seconds] as whole days (only with [withDays] and a whole number of days), else as hours
     * and minutes, leaving out a zero part.
     */
    fun formatDuration(seconds: Long, resources: Resources, withDays: Boolean = false): String {
        val minutes = seconds / 60
        val hours = minutes / 60
        val restMinutes = minutes % 60
        return when {
            withDays && hours >= 24 && hours % 24 == 0L && restMinutes == 0L ->
                resources.getString(R.string.text_time_day, (hours / 24).toString())
            hours == 0L -> resources.getString(R.string.text_time_minute, restMinutes.toString())
            restMinutes == 0L -> resources.getString(R.string.text_time_hour, hours.toString())
            else -> resources.getString(R.string.text_time_hour_and_minute, hours.toString(), restMinutes.toString())
        }
    }

    /** [text] read with [pattern] in [locale] and [timeZone]; null where it does not parse. */
    fun parse(text: String, pattern: String, locale: Locale, timeZone: TimeZone): Date? {
        val format = SimpleDateFormat(pattern, locale)
        format.timeZone = timeZone
        return try {
            format.parse(text)
        } catch (e: ParseException) {
            null
        }
    }
}
