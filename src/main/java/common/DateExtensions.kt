package common

import app.imageload.DateUtility
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** This text as a date in the given format and zone (DateUtility.parseDate); null when it does not parse. */
fun String?.parseDate(
    formatStr: String = "yyyy-MM-dd HH:mm:ss",
    locale: Locale = Locale.JAPAN,
    timeZone: TimeZone? = null
): Date? = DateUtility.parseDate(this, formatStr, locale, timeZone)

/** Midnight of this date's calendar day in forceSetTimeZone (DateUtility.startOfDay). */
fun Date.startOfDay(forceSetTimeZone: String): Date = DateUtility.startOfDay(this, forceSetTimeZone)
