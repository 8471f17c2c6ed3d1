package app.push

import O8.N_2
import app.imageload.AdvertisingIdFetcher
import kotlinx.coroutines.withContext

/**
 * Suspends until the AdvertisingIdFetcher completes on the N_2.a context, then returns its result.
 */
suspend fun PermissionCheckLambda(): Any? {
    return withContext(N_2.a) { AdvertisingIdFetcher.getDeviceTrackingInfo() }
}
