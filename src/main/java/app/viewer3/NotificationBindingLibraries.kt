/*
 * One class does three unrelated jobs, chosen by kind. It keeps its inputs in the untyped slots
 * value, extra and callbackOrHost, and what each slot holds depends on the constructor used. The
 * kind 5 constructor fills them with app info and a host for settingsUrl. The kind 4 constructor
 * stores a ConnectivityManager and callbacks and registers a network callback at once; shutdown
 * later removes it, and a() and onConnectivityChange read the same manager. encode reads value and
 * extra as hash maps and callbackOrHost as a fallback encoder, so it works only on an instance
 * whose slots hold those types.
 */
package app.viewer3

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase_Impl
import com.google.firebase.encoders.ObjectEncoder
import o.e
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.HashMap

/**
 * The library roles that the shrinker merged into NotificationBinding: Crashlytics' settings URL
 * (kind 5), Coil's network observer (kind 4, the o.e members) and the Firebase encoders' object
 * encoding. The libraries run their own; nothing in the app builds these kinds, so they stand
 * aside here and stay out of the build.
 */
class NotificationBindingLibraries : e {
    /**
     * Selects which role the slots below play; each method casts the slots as if they held its own
     * kind.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the ConnectivityManager for kind 4, the u3.b_2 app info for kind 5, or the
     * class-to-encoder map that encode reads.
     */
    @JvmField
    val value: Any?

    @JvmField
    val extra: Any?

    @JvmField
    val callbackOrHost: Any?

    constructor(kind: Int, value: Any?, extra: Any?, callbackOrHost: Any?) {
        this.kind = kind
        this.value = value
        this.extra = extra
        this.callbackOrHost = callbackOrHost
    }

    public companion object {
        @JvmStatic
        @Throws(MalformedURLException::class)
        public fun settingsUrl(fetcher: NotificationBindingLibraries): URL {
            // The path is spi/v2/platforms/android/gmp, then appInfo.a and settings, under the
            // host held in callbackOrHost over https; versionInfo.c and versionInfo.b then become
            // the build_version and display_version query parameters.
            val builder: Uri.Builder = Uri.Builder().scheme("https").authority(fetcher.callbackOrHost as String).appendPath("spi").appendPath("v2").appendPath("platforms").appendPath("android").appendPath("gmp")
            val appInfo = fetcher.value as u3.b_2
            val builder2: Uri.Builder = builder
                .appendPath(appInfo.a)
                .appendPath("settings")
            val versionInfo = appInfo.d
            val builder3: Uri.Builder = builder2
                .appendQueryParameter("build_version", versionInfo.c)
                .appendQueryParameter("display_version", versionInfo.b)
            return URL(builder3.build().toString())
        }

        @JvmStatic
        public fun onConnectivityChange(observer: NotificationBindingLibraries, network: Network, isOnline: Boolean) {
            // The changed network takes the reported isOnline instead of its capabilities. Every
            // other network counts as online when it has capability 12. The loop stops at the
            // first online network, so an empty network list leaves online false.
            val allNetworks: Array<Network> = (observer.value as ConnectivityManager).allNetworks
            var online = false

            for (candidate in allNetworks) {
                val candidateOnline: Boolean = if (candidate == network) isOnline else {
                    val networkCapabilities: NetworkCapabilities? = (observer.value as ConnectivityManager).getNetworkCapabilities(candidate)
                    networkCapabilities != null && networkCapabilities.hasCapability(12)
                }
                if (candidateOnline) {
                    online = true

                    break
                }
            }
            // When callbacks.c yields a non-null value, the result is stored in callbacks.f;
            // otherwise callbacks.a() is called and the result is not stored.
            val callbacks = observer.extra as s.k_2
            (callbacks.c.get() as f.k_2?)?.let { callbacks.f = online } ?: callbacks.a()
        }
    }

    constructor(appInfo: u3.b_2, context: k7.j_2): this(5, appInfo, context, "firebase-settings.crashlytics.com")

    constructor(connectivityManager: ConnectivityManager, callbacks: s.k_2) {
        kind = 4
        value = connectivityManager
        extra = callbacks
        // Set before registering, because the registration below and shutdown both cast this slot
        // to the callback.
        callbackOrHost = o.f_2(this)
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), callbackOrHost as ConnectivityManager.NetworkCallback)
    }

    @Throws(IOException::class)
    public fun encode(obj: Any?, outputStream: ByteArrayOutputStream) {
        val map = extra as HashMap<*, *>
        val encoders = value as HashMap<*, *>
        val fallback = callbackOrHost as ObjectEncoder<*>
        // The encoding context is built before the null check, so a null object writes nothing to
        // the stream.
        val context = N2.f_2(outputStream, encoders, map, fallback)
        if (obj == null) {
            return
        }
        val cls = obj.javaClass
        // The lookup uses the exact runtime class. An object whose own class has no entry throws
        // K2.b_2 naming that class, even if a supertype has an encoder.
        val encoder = encoders.get(cls) as K2.d_2?
        if (encoder != null) {
            encoder.a(obj, context)
        } else {
            val message = "No encoder for " + cls.toString()
            throw K2.b_2(message)
        }
    }

    public override fun shutdown() {
        (value as ConnectivityManager).unregisterNetworkCallback((callbackOrHost as o.f_2))
    }

    /**
     * Returns true as soon as any network reports capability 12; an empty network list gives
     * false.
     */
    public override fun a(): Boolean {
        val connectivityManager = value as ConnectivityManager
        val networks: Array<Network> = connectivityManager.allNetworks
        var z = false
        for (network in networks) {
            val networkCapabilities: NetworkCapabilities? = connectivityManager.getNetworkCapabilities(network)
            if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                z = true
                break
            }
        }
        return z
    }
}
