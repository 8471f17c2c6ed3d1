// Stand-in for the KARTE SDK's push-token registration (io.karte.android.notifications), which is
// not served: the token is kept on KarteApp.
package io.karte.android.notifications

import io.karte.android.KarteApp

fun KarteApp.Companion.registerFCMToken(fcmToken: String?) {
    KarteApp.fcmToken = fcmToken
}
