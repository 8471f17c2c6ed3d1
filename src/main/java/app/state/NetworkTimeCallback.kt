package app.state

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Set as ApiClient.networkTimeCallback: takes the request and response times of a call (device
 * clock, ms) and the answer's Date header, and keeps the server's time at the middle of the call
 * in NetworkManager.lastTimestamp. A Date that cannot be read is skipped.
 */
object NetworkTimeCallback : (Long, Long, String) -> Unit {
    override fun invoke(requestTime: Long, responseTime: Long, date: String) {
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        format.timeZone = TimeZone.getTimeZone("GMT")
        val serverTime = try {
            format.parse(date)?.time ?: return
        } catch (e: ParseException) {
            return
        }
        NetworkManager.lock.lock()
        try {
            NetworkManager.lastTimestamp = serverTime + (responseTime - requestTime) / 2
        } finally {
            NetworkManager.lock.unlock()
        }
    }
}
