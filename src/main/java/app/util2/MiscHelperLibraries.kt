/*
 * Implements several unrelated interfaces in one class; the kind field selects what get, toString
 * and h do, and several other overrides return a fixed value or do nothing. f turns a JSON answer
 * into a Profile. The companion object holds standalone helpers: choosing a type projection,
 * opening an HTTP body as a stream, multiplying an array, filling an auth logging Bundle and
 * packing 6-bit groups. h reads characters of context.a starting at context.d. It hands output
 * characters to context.d(...) or appends them to the StringBuilder context.c, and it leaves
 * context.e as the next mode; encodeGroup does its packing.
 */
package app.util2

import J7.Q_2
import U3.G_2
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import coil.memory.MemoryCache
import com.facebook.Profile
import com.facebook.internal.H_2
import com.facebook.z_2
import com.google.android.gms.stats.zzd
import com.google.firebase.perf.config.RemoteConfigManager
import app.storage.f_2
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import y8.O_2
import y8.P_2
import y8.Y

/**
 * The library roles that the shrinker merged into MiscHelper: Coil's empty memory cache, Facebook's
 * profile request, access token cache and auth logging, Instagram token refresh names, ZXing's
 * encoders, Firebase Performance's clock and executors, and small helpers of those libraries.
 * The libraries run their own; nothing in the app builds these kinds, so they stand aside here and
 * stay out of the build. Behaviour of get, toString and h depends on kind; the secondary
 * constructors ignore their arguments and fix kind at 6 and 22.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class MiscHelperLibraries(val kind: Int) : E3.c_2, G2.a_2, T0.b_2, F4.o_2, a1.a_2,
    com.facebook.d_2, H_2, a7.a_2, n.h_2, zzd {

    constructor(values: IntArray, animator: ValueAnimator) : this(6)

    constructor(holder: p4.v_2) : this(22)

    /**
     * Stores nothing. Because c below always returns null, every lookup in this cache misses.
     */
    override fun e(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, size: Int) {
    }

    override fun c(key: MemoryCache.Key): n.b_2? {
        return null
    }

    public override fun b(level: Int) {
    }

    /**
     * Gives the time since boot, which wall-clock changes do not move, so intervals measured with
     * it stay consistent.
     */
    override fun a(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun k(): String {
        return "refresh_access_token"
    }

    override fun d(): String {
        return "ig_refresh_token"
    }

    public override fun j(uri: Uri): P4.d_2 {
        return X4.s_2()
    }

    override fun i(error: com.facebook.i_2?) {
        Log.e("Profile", "Got unexpected exception: $error")
    }

    /**
     * A null JSON or a null id logs a warning and builds nothing. Otherwise the name fields and
     * the optional link and picture URIs form a Profile, which is passed with true to
     * com.facebook.A_2.d.r().a.
     */
    override fun f(json: JSONObject?) {
        val id: String? = json?.optString("id")
        if (json == null || id == null) {
            Log.w("Profile", "No user ID returned on Me request")
            return
        }
        val link: String? = json.optString("link")
        // Because the fallback is null, a missing profile_picture leaves the picture Uri null.
        // link is read without a fallback.
        val picture: String? = json.optString("profile_picture", null)
        val profile = Profile(
            id,
            json.optString("first_name"),
            json.optString("middle_name"),
            json.optString("last_name"),
            json.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        com.facebook.A_2.d.r().a(profile, true)
    }

    fun logImpl(logger: z_2?, priority: Int, tag: String, string: String) {
        synchronized(com.facebook.o_2.b) {
        }
    }

    fun log(logger: z_2?, tag: String, string: String) {
        logImpl(logger, 3, tag, string)
    }

    fun logVarargs(logger: z_2?, tag: String, message: String?, vararg args: Any?) {
        synchronized(com.facebook.o_2.b) {
        }
    }

    fun getScale(position: Float, parallaxFactor: Float): Float {
        return 1.0f
    }

    companion object {

        var instance: MiscHelperLibraries? = null

        fun computeProjection(
            typeParameter: Q_2,
            typeAttr: X7.a_2,
            typeParameterUpperBoundEraser: p4.l_2,
            erasedUpperBound: y8.v_2
        ): O_2 {
            // If attr.d is false, the replacement from attr.b(1) is what the mode, the projection
            // and the Y.k fallback all use.
            var attr = typeAttr
            if (!attr.d) {
                attr = attr.b(1)
            }
            // Modes 0 and 1 depend on the type parameter's variance, mode 2 always projects the
            // erased upper bound with 1, and any other mode throws.
            val mode = f_2.c(attr.c)
            val projection: O_2
            if (mode != 0 && mode != 1) {
                if (mode != 2) {
                    throw F.a_2(0)
                }
                projection = P_2(1, erasedUpperBound)
            } else {
                // Variance 1 or 3 keeps the upper-bound path and 2 leaves it; any other value
                // throws NullPointerException.
                val variance = typeParameter.s()
                var usesUpperBound = true
                if (variance != 1) {
                    if (variance != 2) {
                        if (variance != 3) {
                            throw NullPointerException()
                        }
                    } else {
                        usesUpperBound = false
                    }
                }
                if (!usesUpperBound) {
                    projection = P_2(1, o8.d_2.e(typeParameter).n())
                } else {
                    // An upper bound that has parameters is projected with 3. One without
                    // parameters falls back to Y.k with the possibly replaced attr.
                    val parameters = erasedUpperBound.t0().parameters
                    projection = if (!parameters.isEmpty()) P_2(3, erasedUpperBound) else Y.k(typeParameter, attr)
                }
            }
            return projection
        }

        @Throws(IOException::class)
        fun openStream(url: String): InputStream {
            // The read timeout is J8.n_2.C of this value, or 120 when that gives null.
            val connectTimeout = G_2.a(2)
            val readTimeout = J8.n_2.C(connectTimeout) ?: 120L
            val response: Response = i4.b_2.a(readTimeout, url)
            // A failed response is closed before the throw, so its connection is released. On
            // success the caller owns the returned stream and must close it.
            if (!response.isSuccessful) {
                response.close()
                throw IOException(a4.a_2.h(response.code, "invalid response code "))
            }
            val body: ResponseBody = response.body ?: throw IOException("failed to get response body")
            return body.byteStream()
        }

        /**
         * Returns the left-to-right product, for example [2, 3, 4] gives 24, and a single element
         * is returned unchanged. Int overflow wraps silently. The continue and break only end the
         * loop where the range ends anyway.
         */
        fun multiplyAll(incrementSteps: IntArray): Int {
            if (incrementSteps.isEmpty()) throw UnsupportedOperationException("Empty array can't be reduced.")
            var accumulator: Int = incrementSteps[0]
            val accumulatorIndex = 1
            val last = incrementSteps.size - 1
            if (accumulatorIndex <= last) {
                for (index in accumulatorIndex..last) {
                    accumulator *= incrementSteps[index]
                    if (index != last) {
                        continue
                    } else {
                        break
                    }
                }
            }
            return accumulator
        }

        /**
         * Only the timestamp and the logger id carry data; the other five keys are present with
         * empty values. The numeric key prefixes order the fields.
         */
        fun createLoggingBundle(loggerRef: String): Bundle {
            val handler: ScheduledExecutorService = com.facebook.login.s_2.c
            val extras = Bundle()
            extras.putLong("1_timestamp_ms", System.currentTimeMillis())
            extras.putString("0_auth_logger_id", loggerRef)
            extras.putString("3_method", "")
            extras.putString("2_result", "")
            extras.putString("5_error_message", "")
            extras.putString("4_error_code", "")
            extras.putString("6_extras", "")
            return extras
        }

        // Packs up to four 6-bit values into up to three 8-bit characters
        fun encodeGroup(symbols: StringBuilder): String {
            // The output has min(length, 3) characters. Every input code must be below 64 so that
            // the shifted fields do not overlap; h only passes codes 0 to 63. Example: codes 1, 2,
            // 3, 4 give v = 270532, which splits into the characters 4, 32 and 196.
            val length = symbols.length
            if (length == 0) {
                throw IllegalStateException("StringBuilder must not be empty")
            }
            val c1: Int = symbols.get(0).code
            val c2: Int = if (length >= 2) symbols.get(1).code else 0 // Padding
            val c3: Int = if (length >= 3) symbols.get(2).code else 0 // Padding
            val c4: Int = if (length >= 4) symbols.get(3).code else 0 // Padding
            val v: Int = (((c1 shl 18) + (c2 shl 12)) + (c3 shl 6)) + c4
            val shift2: Int = (v shr 16) and 255
            val shift1: Int = (v shr 8) and 255
            val shift0: Int = v and 255
            val result = StringBuilder(3)
            result.append(shift2.toChar())
            if (length >= 2) {
                result.append(shift1.toChar())
            }
            if (length >= 3) {
                result.append(shift0.toChar())
            }
            return result.toString()
        }
    }

    public override fun get(): Any? {
        when (kind) {
            // Each call creates a new single-thread executor, so callers must keep and reuse the
            // result.
            8 -> return R0.q_2(Executors.newSingleThreadExecutor(), 0)
            else -> {
                // Every kind except 8 returns the RemoteConfigManager singleton after passing it
                // to com.facebook.appevents.i_2.b.
                val configManager = RemoteConfigManager.getInstance()
                com.facebook.appevents.i_2.b(configManager)
                return configManager
            }
        }
    }

    override fun toString(): String {
        when (kind) {
            9 ->  return "EmptyConsumer"
            else -> return super.toString()
        }
    }

    fun removeAccessToken(accessToken: String) {
        synchronized(this) {
            com.facebook.o_2.a_5
            synchronized(com.facebook.o_2.b) {
            }
            synchronized(this) {
                // Marks the token as removed by storing a fixed value under it, rather than
                // deleting the entry.
                com.facebook.internal.A_2.d.put(accessToken, "ACCESS_TOKEN_REMOVED")
            }
        }
    }

    override fun h(context: E3.d_2) {
        // Kind 2 handles one step of character-by-character encoding. Every other kind runs the
        // grouped 6-bit encoding below.
        if (kind == 2) {
            var digits = 0
            val msg = context.a
            val startPos = context.d
            val len = msg.length
            var idx = startPos
            // Counts how many characters in a row, starting at context.d, p4.h_2.w accepts.
            while (idx < len) {
                val c = msg.get(idx)
                if (!p4.h_2.w(c)) break
                digits++
                idx++
            }
            val lookAheadTest = digits
            // Two accepted characters become one output character, and context.d moves past both.
            // Example: '4' and '2' give (50 - 48) + (52 - 48) * 10 + 130 = 172.
            if (lookAheadTest >= 2) {
                val n1: Int = msg.get(context.d).code
                val _n2: Int = msg.get(context.d + 1).code
                if (!p4.h_2.w(n1.toChar()) || !p4.h_2.w(_n2.toChar())) {
                    throw IllegalArgumentException("not digits: " + n1.toChar() + _n2.toChar())
                }
                context.d(((_n2 - 48) + (n1 - 48) * 10 + 130).toChar())
                context.d += 2
                return
            }
            val c = context.a()
            val newMode: Int = p4.h_2.A(context.d, 0, msg)
            // Mode 0 writes one character for the current one. If p4.h_2.x accepts it, the output
            // is 235 followed by its code minus 127; otherwise it is its code plus 1, so 'A' (65)
            // becomes 66.
            if (newMode == 0) {
                if (p4.h_2.x(c)) {
                    context.d(235.toChar())
                    context.d((c.code - 127).toChar())
                    context.d++
                } else {
                    context.d((c.code + 1).toChar())
                    context.d++
                }
                return
            }
            // A change to mode 1 to 5 writes that mode's marker character and stores the mode in
            // context.e without advancing context.d. Any other mode throws.
            when (newMode) {
                1 -> {
                    context.d(230.toChar())
                    context.e = 1
                }
                2 -> {
                    context.d(239.toChar())
                    context.e = 2
                }
                3 -> {
                    context.d(238.toChar())
                    context.e = 3
                }
                4 -> {
                    context.d(240.toChar())
                    context.e = 4
                }
                5 -> {
                    context.d(231.toChar())
                    context.e = 5
                }
                else -> throw IllegalStateException("Illegal mode: $newMode")
            }
            return
        }
        val symbols = StringBuilder()
        val msg = context.a
        val sb: StringBuilder = context.c
        while (context.b()) {
            val c = context.a()
            // Codes 32 to 63 are kept and codes 64 to 94 drop to 0 to 30, so every symbol fits in
            // 6 bits. Any other character throws.
            if (c.code >= 32 && c.code <= 63) {
                symbols.append(c)
            } else if (c.code >= 64 && c.code <= 94) {
                symbols.append((c.code - 64).toChar())
            } else {
                p4.h_2.v(c)
                throw NullPointerException()
            }
            context.d++
            if (symbols.length < 4) continue
            // Each full set of four symbols is packed into three characters. The loop stops, and
            // resets context.e to 0, once p4.h_2.A no longer reports mode 4 at the new position.
            sb.append(encodeGroup(symbols))
            symbols.delete(0, 4)
            if (p4.h_2.A(context.d, 4, msg) != 4) {
                context.e = 0
                break
            }
        }
        // Code 31 is appended after the leftover symbols and is packed together with them, so
        // count includes it.
        symbols.append('\u001f')
        try {
            val count: Int = symbols.length
            if (count == 0) {
                return
            }
            // With no leftover symbols, the lone 31 is left out when the rest of the input fits in
            // at most two remaining places of context.f.b. context.c is called again with one more
            // place when the remaining input does not fit.
            if (count == 1) {
                context.c(sb.length)
                var remaining1: Int = context.f.b - sb.length
                val remaining2: Int = ((msg.length - context.g) - context.d)
                if (remaining2 > remaining1) {
                    context.c(sb.length + 1)
                    remaining1 = context.f.b - sb.length
                }
                if (remaining2 <= remaining1 && remaining1 <= 2) {
                    return
                }
            }
            if (count > 4) {
                throw IllegalStateException("Count must not exceed 4")
            }
            val symbolCount = count - 1
            val str = encodeGroup(symbols)
            // Without further input and with at most two symbols left, the position is rewound instead
            var rewind = !(context.b() || symbolCount > 2)
            // With at most two symbols, the group is still written if context.f.b leaves at least
            // three places after context.c. In that case the rewind is cancelled.
            if (symbolCount <= 2) {
                context.c(sb.length + symbolCount)
                if (context.f.b - sb.length >= 3) {
                    context.c(sb.length + str.length)
                    rewind = false
                }
            }
            // Rewinding clears context.f and moves context.d back by the leftover count, so those
            // characters are read again under the next mode.
            if (rewind) {
                context.f = null
                context.d -= symbolCount
            } else {
                sb.append(str)
            }
        } finally {
            // Runs on every exit, including the early returns, so the mode always goes back to 0
            // after this step.
            context.e = 0
        }
    }
}
