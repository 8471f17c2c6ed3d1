package tracking

import com.google.firebase.analytics.FirebaseAnalytics

/** The Firebase Analytics instance, set once the SDKs are started (after consent). */
object FirebaseTracker {
    @JvmStatic
    var analytics: FirebaseAnalytics? = null

    @JvmStatic
    var initialized = false
}
