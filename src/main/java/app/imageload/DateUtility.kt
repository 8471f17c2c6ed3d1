/*
 * Gathers date, password and URL helpers used across the app. Parsing and formatting use
 * SimpleDateFormat with Locale.JAPAN, and convertDateFormat and hoursUntil both go through
 * parseDate, which turns null, blank or unparsable text into null. Day arithmetic in daysBetween,
 * isSameDay and startOfDay maps instants to calendar days at GMT-05:00 through the private
 * Date.startOfDay extension. appendTrackingQuery picks a parameter name, fetches the advertising
 * id off the main thread and writes it into a URL through replaceQueryParameter.
 */
package app.imageload

import android.net.Uri
import android.util.Log
import com.kodansha.kmanga.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

object DateUtility {

    /**
     * Default pattern for parseDate, convertDateFormat and parseLocalDateTime.
     */
    private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
    /**
     * Pattern used by hoursUntil.
     */
    private const val POST_LATELY_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /**
     * 時間加算処理
     * @param hour 加算時間
     * @param date 処理対象の日時
     * @return 処理後の日時
     */
    fun addHours(hour: Int, date: Date): Date {
        // A negative hour subtracts, and the calendar rolls across days in the default time zone.
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.HOUR_OF_DAY, hour)
        return calendar.time
    }

    /**
     * Returns null when origDateStr is null or doesn't parse; originTimeZone applies only to
     * parsing, and the output is formatted in the default zone.
     */
    fun convertDateFormat(
        origDateStr: String?,
        originFormat: String = DATE_TIME_FORMAT,
        targetFormat: String,
        originTimeZone: TimeZone? = null
    ): String? {
        val locale = Locale.JAPAN
        var result: String? = null
        origDateStr?.let { str ->
            parseDate(str, originFormat, locale, originTimeZone)?.let {
                result = SimpleDateFormat(targetFormat, locale).format(it)
            }
        }
        return result
    }

    /**
     * パスワードバリデーション
     */
    fun validatePassword(value: String): Int? {
        // Accepts 10 to 64 characters.
        if (value.length < 10 || value.length >= 65)
            return R.string.error_message_password_by_length

        // Rejects any character outside the printable ASCII range from '!' to '~', space included.
        if (Pattern.compile("(?=.*?[^!-~])")
                .matcher(value).find()
        ) return R.string.error_message_password_by_symbols

        // Counts how many of four classes appear (upper case, lower case, digit, symbol);
        // "Abcdefghij" scores 2 and fails, "Abcdefghi1" scores 3 and passes.
        val count = listOf(
            Pattern.compile("[A-Z]").matcher(value).find(),
            Pattern.compile("[a-z]").matcher(value).find(),
            Pattern.compile("[0-9]").matcher(value).find(),
            Pattern.compile("[!-/:-@\\[-`{-~]").matcher(value).find()
        ).count { it }
        if (count < 3) {
            return R.string.error_message_password_by_type
        }
        return null
    }

    /**
     * 日付を比較し降順となる順序で返す
     */
    fun compareDates(date1: Date?, date2: Date?): Int {
        // Nulls sort last: a null date1 returns 1, so it sorts after any non-null date2.
        if (date1 == null && date2 == null) return 0
        if (date2 == null) return -1
        if (date1 == null) return 1
        // An earlier date1 gives a positive result, placing it after the later date2.
        return date2.compareTo(date1)
    }

    /**
     * Current time as "yyyy-MM-dd HH:mm:ss" at the fixed offset GMT-05:00.
     */
    fun now(): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).apply {
            timeZone = java.util.TimeZone.getTimeZone("GMT-0500")
        }.format(Date())
    }

    /**
     * Result is date minus dateTwo in whole calendar days at GMT-05:00; three days later gives 3,
     * three days earlier gives -3.
     */
    fun daysBetween(date: Date, dateTwo: Date): Int {
        val calBegin = Calendar.getInstance().apply {
            time = date.startOfDay("GMT-0500")
            timeZone = TimeZone.getTimeZone("GMT-0500")
        }

        val calEnd = Calendar.getInstance().apply {
            time = dateTwo.startOfDay("GMT-0500")
            timeZone = TimeZone.getTimeZone("GMT-0500")
        }

        // Both values are local midnights of the GMT-05:00 days, so rounding absorbs a one-hour
        // daylight-saving gap between them.
        return Math.round((calBegin.timeInMillis - calEnd.timeInMillis) / (24.0 * 60 * 60 * 1000)).toInt()
    }

    /**
     * True when both instants fall on the same GMT-05:00 calendar day.
     */
    fun isSameDay(date: Date, dateTwo: Date): Boolean {
        return date.startOfDay("GMT-0500") == dateTwo.startOfDay("GMT-0500")
    }

    /**
     * Reads dateStr at GMT-05:00; blank or unparsable text gives null.
     */
    fun hoursUntil(dateStr: String): Int? {
        val locale = Locale.JAPAN
        return if (dateStr == "")
            null
        else parseDate(
            dateStr,
            POST_LATELY_DATE_TIME_FORMAT,
            locale,
            TimeZone.getTimeZone("GMT-0500")
        )?.let {
            ((it.time - Date().time) / 3600000).toInt()
        }
    }

    fun replaceQueryParameter(url: String, queryName: String?, queryValue: String): String {
        // When the parameter is absent it is appended and the rest of the URL is kept.
        return if (Uri.parse(url).getQueryParameter(queryName) == null) {
            val uriBuilder = Uri.parse(url).buildUpon()
            val newUri = uriBuilder.appendQueryParameter(queryName, queryValue).build()
            newUri.toString()
        } else {
            // Otherwise the URI is rebuilt from scheme, authority and path, and every other
            // parameter is copied back.
            val clearUri = Uri.Builder()
            clearUri.scheme(Uri.parse(url).scheme)
            clearUri.authority(Uri.parse(url).authority)
            clearUri.path(Uri.parse(url).path)

            val keys: Set<String> = Uri.parse(url).queryParameterNames
            // queryParameterNames is a set, so each name is written once, with the first value Uri
            // reports for it.
            for (paramName in keys) {
                if (paramName == queryName) {
                    clearUri.appendQueryParameter(paramName, queryValue)
                } else {
                    clearUri.appendQueryParameter(
                        paramName,
                        Uri.parse(url).getQueryParameter(paramName)
                    )
                }
            }
            clearUri.build().toString()
        }
    }

    fun formatInteger(value: Int?): String {
        // Groups digits by the default locale, e.g. 1234567 becomes "1,234,567" in an English
        // locale; null gives "".
        return if (value == null) "" else NumberFormat.getNumberInstance().format(value)
    }

    fun parseDate(
        dateStr: String?,
        formatStr: String = DATE_TIME_FORMAT,
        locale: Locale = Locale.JAPAN,
        timeZone: TimeZone? = null
    ): Date? {
        return dateStr?.takeIf { !it.isBlank() }?.let {
            // An invalid pattern is logged and gives null rather than throwing.
            val dateFormat = try {
                SimpleDateFormat(formatStr, locale)
            } catch (e: IllegalArgumentException) {
                Log.e("Util", String.format("illegal pattern [%s]", formatStr), e)
                null
            }
            // With no timeZone the format keeps the default zone.
            timeZone?.let { timeZone -> dateFormat?.timeZone = timeZone }
            // A mismatch is logged and gives null.
            try {
                dateFormat?.parse(it)
            } catch (e: ParseException) {
                Log.e(
                    "Util",
                    String.format("pattern [%s] doesn't match to [%s]", formatStr, it),
                    e
                )
                null
            }
        }
    }

    fun parseLocalDateTime(origDateStr: String?): LocalDateTime? {
        val locale = Locale.JAPAN
        val defaultFormat = DATE_TIME_FORMAT
        return (origDateStr?.takeIf { !it.isBlank() }?.let {
            val format: DateTimeFormatter = try {
                DateTimeFormatter.ofPattern(defaultFormat, locale)
            } catch (e: IllegalArgumentException) {
                Log.e("DateUtility", String.format("illegal pattern [%s]", defaultFormat), e)
                return@let null
            }

            // Unlike parseDate, text that doesn't match throws DateTimeParseException.
            LocalDateTime.parse(it, format)
        })
    }

    fun startOfDay(date: Date, forceSetTimeZone: String): Date = date.startOfDay(forceSetTimeZone)

    /**
     * The extension compiles to the same JVM signature as the public startOfDay(Date, String), so
     * it needs a distinct JVM name.
     */
    @JvmName("startOfDayOf")
    private fun Date.startOfDay(forceSetTimeZone: String): Date {
        val c = Calendar.getInstance()
        c.time = this
        // Setting the zone after the time makes the fields below read at forceSetTimeZone; an
        // instant at 02:00 UTC reads as the previous day at 21:00 GMT-05:00.
        c.timeZone = TimeZone.getTimeZone(forceSetTimeZone)
        // The result is midnight of that calendar date in the default zone, not at
        // forceSetTimeZone.
        return GregorianCalendar(
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH),
            c.get(Calendar.DATE)
        ).time
    }

    suspend fun appendTrackingQuery(url: String, enableTracking: Boolean): String {
        val trackingParam = withContext(Dispatchers.Default) {
            if (enableTracking) {
                InfoKeys.S_ADID
            } else {
                InfoKeys.S_USE_TRACKING
            }
        }
        // The advertising id (empty when the user limits ad tracking); fetching it blocks.
        val trackingValue = withContext(Dispatchers.IO) { AdvertisingIdFetcher.getDeviceTrackingInfo() }
        // The parameter is replaced if present, otherwise appended.
        return replaceQueryParameter(url, trackingParam, trackingValue)
    }
}
