package f.a.a.i

import android.content.res.Resources
import android.net.Uri
import com.calvotor.mage2.R
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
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
    fun parse(text: String, pattern: String, locale: Locale = Locale.US, timeZone: TimeZone = SERVER_TIME_ZONE): Date? {
        val format = SimpleDateFormat(pattern, locale)
        format.timeZone = timeZone
        return try {
            format.parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    /** The server's date-time texts ("yyyy-MM-dd HH:mm:ss") are in this fixed zone. */
    private const val SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss"
    private val SERVER_TIME_ZONE: TimeZone = TimeZone.getTimeZone("GMT-0500")

    /** [text] read with [inputFormat] and written again with [outputFormat]; null where it is null or does not parse. */
    fun toFormattedDate(
        text: String?,
        inputFormat: String,
        outputFormat: String,
        timeZone: TimeZone = SERVER_TIME_ZONE
    ): String? {
        val date = text?.let { parse(it, inputFormat, Locale.US, timeZone) } ?: return null
        val format = SimpleDateFormat(outputFormat, Locale.US)
        format.timeZone = timeZone
        return format.format(date)
    }

    /** A server text in [inputFormat] shown in [outputFormat]. */
    fun format(text: String?, inputFormat: String = SERVER_PATTERN, outputFormat: String): String? =
        toFormattedDate(text, inputFormat, outputFormat)

    /** A server date-time text shown in [format]. */
    fun format(date: String?, format: String): String? = toFormattedDate(date, SERVER_PATTERN, format)

    /** [date] moved by [hours] hours. */
    fun addHours(date: Date, hours: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.HOUR_OF_DAY, hours)
        return calendar.time
    }

    /** A count with the locale's grouping. */
    fun formatCount(count: Int): String = NumberFormat.getNumberInstance().format(count)

    /** An amount (points, yen) with the locale's grouping. */
    fun formatNumber(value: Number): String = NumberFormat.getNumberInstance().format(value)

    /** [url] with the query parameter [key]=[value] added (the support pages read the user's id so). */
    fun appendQuery(url: String, key: String, value: String): String =
        url + (if (url.contains('?')) "&" else "?") + key + "=" + Uri.encode(value)
}
