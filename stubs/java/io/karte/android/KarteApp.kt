// Stand-in for the KARTE customer-engagement SDK (io.karte.android), which is not served. There is
// no KARTE service here: the app's setup, opt-in state, visitor id and push token are kept in memory.
package io.karte.android

import android.app.Application
import java.util.UUID

class KarteApp private constructor() {

    companion object {
        @JvmStatic
        var application: Application? = null
            private set

        @JvmStatic
        var isOptOut: Boolean = false
            private set

        @JvmStatic
        var visitorId: String = UUID.randomUUID().toString()
            private set

        @JvmStatic
        var fcmToken: String? = null

        @JvmStatic
        fun setup(app: Application) {
            application = app
        }

        @JvmStatic
        fun optIn() {
            isOptOut = false
        }

        @JvmStatic
        fun optOut() {
            isOptOut = true
        }

        @JvmStatic
        fun renewVisitorId() {
            visitorId = UUID.randomUUID().toString()
        }
    }
}
