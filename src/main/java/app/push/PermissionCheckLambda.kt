package app.push

import app.imageload.AdvertisingIdFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspends until the AdvertisingIdFetcher completes on Dispatchers.IO, then returns its result.
 */
suspend fun PermissionCheckLambda(): Any? {
    return withContext(Dispatchers.IO) { AdvertisingIdFetcher.getDeviceTrackingInfo() }
}
