/*
 * Reads the device's advertising id through Google Play services, returning an empty string when
 * the user limits ad tracking, the id is null, or Play services is missing, needs repair or throws
 * an IOException.
 */
package app.imageload

import com.calvotor.mage2.app.MageApplication
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException

object AdvertisingIdFetcher {

    /**
     * The lookup blocks, so DateUtility.appendTrackingQuery runs it on the IO dispatcher.
     */
    fun getDeviceTrackingInfo(): String {
        var info = ""
        try {
            val adInfo =
                AdvertisingIdClient.getAdvertisingIdInfo(
                    MageApplication.getInstance().baseContext
                )

            if (!adInfo.isLimitAdTrackingEnabled) {
                adInfo.id?.let {
                    info = it
                }
            }
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Each handler only reads the message, so every caught failure ends with the empty
            // string.
            e.message
        } catch (e: GooglePlayServicesRepairableException) {
            e.message
        } catch (e: IOException) {
            e.message
        }
        return info
    }
}
