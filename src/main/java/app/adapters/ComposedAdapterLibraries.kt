/*
 * One class serves many unrelated roles, and the constructor that builds an instance decides which
 * role it plays by setting kind and target. Most methods ignore kind and simply cast target to the
 * type they need. The kotlin-reflect builder setters return this and change nothing, so build
 * hands back whatever target already holds. The visitor returns null except for properties and
 * functions, which it wraps over a C_2 container. For metrics, a kind 20 instance owns an S.l_2
 * builder, and buildMetricsEvent wraps the payload of a second, kind 21 instance built over that
 * builder.
 */
package app.adapters

import D7.C_2
import D7.G_2
import D7.I_2
import D7.K_2
import D7.W_2
import D7.Z
import D7.c0_2
import D7.o0_2
import J7.s_2
import J7.t_2
import M7.B_2
import M7.D_2
import M7.F_2
import M7.L_2
import M7.M_2
import M7.x_2
import M7.z_2
import W7.r_2
import android.os.Build
import android.util.Log
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.crashlytics.internal.settings.Settings
import enums.EnumSupport
import java.io.IOException
import java.io.StringWriter
import java.util.EnumMap
import java.util.UUID
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.name.Name
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import y8.v_2

/**
 * The library roles that the shrinker merged into ComposedAdapter: kotlin-reflect's function copy
 * builder and descriptor visitor (property wrappers by receiver count), its supertype walk and
 * package fragment name, ZXing's UPC-A writer, a stream decrypter, the Amazon APS SDK's ad
 * callbacks, metrics event and payload, Firebase encoders and Crashlytics settings, and the ad
 * adapters' reward callbacks. The libraries run their own; nothing in the app builds these kinds,
 * so they stand aside here and stay out of the build.
 */
class ComposedAdapterLibraries : s_2, J7.l_2, OnUserEarnedRewardListener, y3.d_2, K.a_2, DTBAdCallback,
    H8.b_2, Z8.b_2, SourceElement {

    /**
     * Only storeAd, onUserEarnedReward and toString branch on kind; every other method depends
     * only on what target actually is.
     */
    @JvmField
    val kind: Int

    /**
     * Each method casts target to the one type its role expects, so calling a method that belongs
     * to another role throws ClassCastException.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * target stays null here, so only methods that never read target work on such an instance,
     * such as the this-returning setters and the visitor methods that return null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 4 over a container: e and o build their property and function wrappers on top of it.
     */
    constructor(container: C_2) {
        this.kind = 4
        this.target = container
    }

    /**
     * Kind 28: toString prints this fragment followed by the names of its parts.
     */
    constructor(packageFragment: r_2) {
        this.kind = 28
        this.target = packageFragment
    }

    /**
     * Kind 20 gets a fresh builder with b cleared, for buildMetricsEvent and setBuilderValue;
     * every other kind gets an F3.f_2 made with 0, which is the writer that p delegates to.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> {
                val builder = S.l_2()
                builder.b = null
                this.target = builder
            }
            else -> this.target = F3.f_2(0)
        }
    }

    override fun A(descriptor: ValueParameterDescriptor?, data: Any?): Any? {
        return null
    }

    /**
     * B, C and v all route their descriptors to o, so every function-like descriptor gets the same
     * D7.E_2 wrapper.
     */
    override fun B(descriptor: M7.N_2?, data: Any?): Any? {
        return o(descriptor, data)
    }

    override fun C(descriptor: M7.k_2?, data: Any?): Any? {
        return o(descriptor, data)
    }

    /**
     * This method and the other setters in the builder role discard their argument and return
     * this.
     */
    override fun D(owner: J7.e): s_2 {
        return this
    }

    override fun E(parameter: x_2?): s_2 {
        return this
    }

    @Throws(c9.a_2::class)
    override fun F(start: Int, length: Int, buffer: ByteArray?): Int {
        // Only negative bounds are rejected here; a range that runs past the end of the buffer
        // throws from the indexing in the loop instead.
        if (start < 0 || length < 0) {
            throw c9.a_2("one of the input parameters were null in standard decrypt data")
        }
        // Decrypts in place; each decrypted byte is passed back to the engine
        for (index in start until start + length) {
            // Each byte is XORed with the engine's next value from a(), and the plain byte is then
            // fed back through b. The key stream therefore depends on the bytes already decrypted,
            // and bytes must be processed in order. Example: 0x5A with a() returning 0x0F becomes
            // 0x55.
            val value = buffer!![index].toInt() and 0xff
            val engine = target as b9.b_2
            val plain = ((value xor engine.a()) and 0xff).toByte()
            engine.b(plain)
            buffer[index] = plain
        }
        // The result is the number of bytes decrypted in place, which always equals length.
        return length
    }

    override fun G(descriptor: D_2?, data: Any?): Any? {
        return null
    }

    override fun H(): s_2 {
        return this
    }

    /**
     * Needs a kind 20 instance. The event name comes from the first builder field set, checked in
     * the order i, h, k, g, j, l; if none is set the name is empty.
     */
    fun buildMetricsEvent(): JSONObject? {
        val builder = target as S.l_2
        try {
            val properties = ComposedAdapterLibraries(S.d_2(builder), 21).buildPayload()
            val eventName = when {
                builder.i != null -> "fe"
                builder.h != null -> "ae"
                builder.k != null -> "ce"
                builder.g != null -> "be"
                builder.j != null -> "ie"
                builder.l != null -> "vce"
                else -> ""
            }
            val event = JSONObject()
            val data = JSONObject()
            data.put("eventSource", "aps_android_sdk")
            data.put("eventTime", System.currentTimeMillis())
            data.put("eventName", eventName)
            data.put("eventCategory", "funnel")
            data.put("eventProperties", properties)
            event.put("Data", data)
            // PartitionKey is a second clock reading, taken after eventTime, so the two values can
            // differ.
            event.put("PartitionKey", System.currentTimeMillis())
            return event
        } catch (e: RuntimeException) {
            P.a_2.f(1, 1, "Error building the perf metrics object from builder", e)
            return null
        }
    }

    /**
     * target must be an M2.d_2 whose four settings pass straight to M2.e. With d set, null map
     * values are left out, so a map of a to 1 and b to null encodes as {"a":1}.
     */
    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = target as M2.d_2
            val context = M2.e(writer, config.a, config.b, config.c, config.d)
            context.h(value)
            context.j()
            context.b.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    /**
     * Every kind puts encoder f into config d's map under the key c.a, replacing any earlier entry
     * for that key. Kinds 2 and 3 need f to be an E6.f_2 and the rest an I6.c_2; any other type
     * throws ClassCastException.
     */
    fun storeAd() {
        when (kind) {
            2 -> {
                val request = target as C6.a_2
                (request.d as C6.c_2).b.put((request.c as A6.b_2).a, request.f as E6.f_2)
            }
            3 -> {
                val request = target as C6.a_2
                (request.d as C6.c_2).b.put((request.c as A6.b_2).a, request.f as E6.f_2)
            }
            10 -> {
                val request = target as C6.a_2
                (request.d as C6.c_2).b.put((request.c as A6.b_2).a, request.f as I6.c_2)
            }
            else -> {
                val request = target as C6.a_2
                (request.d as C6.c_2).b.put((request.c as A6.b_2).a, request.f as I6.c_2)
            }
        }
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): Settings {
        // getInt throws JSONException when settings_version is missing or is not a number.
        val version = json.getInt("settings_version")
        val transform: F2.g_2
        // Version 3 is read by e3.b_2. Any other version, for example 2, is logged and read by
        // P2.f_2; both transforms are made with 3.
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version +
                    ". Using default settings values.",
                null
            )
            transform = P2.f_2(3)
        } else {
            transform = e3.b_2(3)
        }
        // target must be the u4.a_2 that the transform takes as its time provider.
        return transform.b(target as u4.a_2, json)
    }

    @Throws(JSONException::class)
    fun buildPayload(): JSONObject {
        // The result has the shape {"v":1,"aps":{"t","id","di","s","m":[{name:value}]}}, and "di"
        // and "s" appear only when metric.b() is true.
        val payload = JSONObject()
        payload.put("v", 1)
        val aps = JSONObject()
        aps.put("t", System.currentTimeMillis())
        // Each payload gets a new random id.
        aps.put("id", UUID.randomUUID().toString())
        val metric = (target as S.d_2).a
        if (metric.b()) {
            val deviceInfo = P.a_2.a_5
            val device = JSONObject()
            device.put("os", deviceInfo.f)
            device.put("dp", deviceInfo.g)
            device.put("ov", Build.VERSION.SDK_INT.toString())
            device.put("dm", Build.MANUFACTURER)
            device.put("md", Build.MODEL)
            val pcv = deviceInfo.e
            // Optional device and sdk fields that are null are left out rather than written as
            // JSON null.
            if (pcv != null) {
                device.put("pcv", pcv)
            }
            val pc = deviceInfo.a
            if (pc != null) {
                device.put("pc", pc)
            }
            val ds = deviceInfo.b
            if (ds != null) {
                device.put("ds", ds)
            }
            val dt = deviceInfo.c
            if (dt != null) {
                device.put("dt", dt)
            }
            val ct = deviceInfo.d
            if (ct != null) {
                device.put("ct", ct)
            }
            aps.put("di", device)
            val sdkInfo = P.a_2.b
            val sdk = JSONObject()
            val cv = sdkInfo.a
            if (cv != null) {
                sdk.put("cv", cv)
            }
            val av = P.a_2.f
            if (av != null) {
                sdk.put("av", av)
            }
            aps.put("s", sdk)
        }
        val array = JSONArray()
        val entry = JSONObject()
        // The single metric entry maps metric.a() to metric.c().
        entry.put(metric.a(), metric.c())
        array.put(entry)
        // put returns aps itself, so "m" is added before aps goes into the payload.
        payload.put("aps", aps.put("m", array))
        return payload
    }

    fun setBuilderValue(value: String?) {
        // A null value leaves the builder's c unchanged.
        if (value != null) {
            (target as S.l_2).c = value
        }
    }

    override fun a(list: List<*>?): s_2 {
        return this
    }

    override fun build(): t_2 {
        // target must be a StubCallableDescriptor, and none of the setters alters it.
        return target as StubCallableDescriptor
    }

    override fun c(name: Name): s_2 {
        return this
    }

    override fun d(newKind: Int): s_2 {
        // The kind is checked, not stored, so the built descriptor keeps its own kind; q treats
        // modality the same way.
        EnumSupport.checkNotNull(newKind, "kind")
        return this
    }

    override fun e(descriptor: L_2, data: Any?): Any? {
        // Properties w and x each add one receiver, giving a count from 0 to 2. Example: a mutable
        // property with only w set gets I_2, and an immutable one with neither gets W_2.
        val receiverCount = (if (descriptor.w != null) 1 else 0) + (if (descriptor.x != null) 1 else 0)
        val isMutable = descriptor.i
        val container = target as C_2
        if (isMutable) {
            if (receiverCount == 0) {
                return G_2(container, descriptor)
            }
            if (receiverCount == 1) {
                return I_2(container, descriptor)
            }
            if (receiverCount == 2) {
                return K_2(container, descriptor)
            }
        } else {
            if (receiverCount == 0) {
                return W_2(container, descriptor)
            }
            if (receiverCount == 1) {
                return Z(container, descriptor)
            }
            if (receiverCount == 2) {
                return c0_2(container, descriptor)
            }
        }
        throw o0_2("Unsupported property: $descriptor", 0)
    }

    override fun f(descriptor: x_2?, data: Any?): Any? {
        return null
    }

    override fun g(): s_2 {
        return this
    }

    override fun h(): s_2 {
        return this
    }

    override fun i(descriptor: B_2?, data: Any?): Any? {
        return null
    }

    override fun k(descriptor: z_2?, data: Any?): Any? {
        return null
    }

    override fun l(): s_2 {
        return this
    }

    override fun m(additionalAnnotations: Annotations): s_2 {
        return this
    }

    override fun n(): s_2 {
        return this
    }

    override fun o(descriptor: t_2?, data: Any?): Any? {
        // target must be the C_2 that the kind 4 constructor stores.
        return D7.E_2(target as C_2, descriptor)
    }

    override fun onAdClicked(ad: I.b_2?) {
        // Each APS ad event logs "<event> called" through holder.b, then passes the same ad to the
        // matching method of holder.c; the handlers below follow the same pattern.
        val holder = target as I.d_2
        I.k_2.a(holder.b, "onAdClicked called")
        holder.c.onAdClicked(ad)
    }

    override fun onAdClosed(ad: I.b_2?) {
        val holder = target as I.d_2
        I.k_2.a(holder.b, "onAdClosed called")
        holder.c.onAdClosed(ad)
    }

    override fun onAdError(ad: I.b_2?) {
        val holder = target as I.d_2
        I.k_2.a(holder.b, "onAdError called")
        holder.c.onAdError(ad)
    }

    override fun onAdFailedToLoad(ad: I.b_2?) {
        val holder = target as I.d_2
        I.k_2.a(holder.b, "onAdFailedToLoad called")
        holder.c.onAdFailedToLoad(ad)
    }

    override fun onAdLoaded(ad: I.b_2?) {
        val holder = target as I.d_2
        I.k_2.a(holder.b, "onAdLoaded called")
        holder.c.onAdLoaded(ad)
    }

    override fun onAdOpen(ad: I.b_2?) {
        val holder = target as I.d_2
        I.k_2.a(holder.b, "onAdOpen called")
        holder.c.onAdOpen(ad)
    }

    override fun onFailure(error: AdError?) {
        val callbackHolder = target as I.g_2
        // With no listener the failure is dropped; otherwise its code, message and loader are
        // copied into an I.e.
        val listener = callbackHolder.a
        if (listener != null) {
            val code = error!!.code
            val message = error.message
            val adLoader = error.adLoader
            listener.onFailure(I.e(code, message, adLoader))
        }
    }

    override fun onImpressionFired(ad: I.b_2?) {
        val holder = target as I.d_2
        I.k_2.a(holder.b, "onImpressionFired called")
        holder.c.onImpressionFired(ad)
    }

    override fun onSuccess(response: DTBAdResponse?) {
        val callbackHolder = target as I.g_2
        if (callbackHolder.a != null) {
            val adFormat = callbackHolder.b
            val apsAd = I.b_2(response)
            // d and e stay at -1 unless the holder's format b is set, in which case p4.h_2.s and t
            // derive them from it.
            apsAd.d = -1
            apsAd.e = -1
            if (adFormat != null) {
                apsAd.c = adFormat
                apsAd.d = p4.h_2.s(adFormat)
                apsAd.e = p4.h_2.t(adFormat)
            }
            // A failure reading the first ad's slot id, including a null response or an empty ad
            // list, is only logged, and the listener still receives the ad.
            try {
                (response!!.getDTBAds()[0] as DTBAdSize).getSlotUUID()
            } catch (e: Exception) {
                P.a_2.f(1, 1, "Error in setting up slot id in ApsAd", e)
            }
            callbackHolder.a.onSuccess(apsAd)
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // Kind 5 notifies E6.k_2's c and every other kind notifies I6.e's c; rewardItem itself is
        // not passed on.
        when (kind) {
            5 -> (target as E6.k_2).c.onUserEarnedReward()
            else -> (target as I6.e).c.onUserEarnedReward()
        }
    }

    override fun onVideoCompleted(ad: I.b_2?) {
        val holder = target as I.d_2
        I.k_2.a(holder.b, "onVideoCompleted called")
        holder.c.onVideoCompleted(ad)
    }

    override fun p(contents: String?, format: Int, hints: EnumMap<*, *>?): B3.b_2 {
        // Any format other than 15 throws an error naming that format. Otherwise a leading zero is
        // added and the text goes to the F3.f_2 in target with format 8, so 12 digits reach it as
        // 13.
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got ".plus(EnumSupport.formatName(format)))
        }
        val padded = "0" + contents
        return (target as F3.f_2).p(padded, 8, hints)
    }

    override fun q(modality: Int): s_2 {
        EnumSupport.checkNotNull(modality, "modality")
        return this
    }

    override fun r(descriptor: F_2?, data: Any?): Any? {
        return null
    }

    override fun s(descriptor: w8.r_2?, data: Any?): Any? {
        return null
    }

    override fun t(node: Any?): Iterable<*> {
        // Keeps the direct supertypes of node whose original classifier is a class that the n_2 in
        // target maps to a Java class descriptor. The base n_2 maps none, so only a subclass that
        // overrides f yields entries.
        val descriptor: J7.g_2 = node as J7.e
        val owner = target as I7.n_2
        val supertypes: Collection<*> = descriptor.n().c()
        val result = ArrayList<Any>()
        @Suppress("UNCHECKED_CAST")
        for (supertype in supertypes as Iterable<v_2>) {
            val classifier = supertype.t0().b()
            var javaClassDescriptor: W7.j_2? = null
            val original = classifier?.a()
            val classDescriptor = original as? J7.e
            if (classDescriptor != null) {
                javaClassDescriptor = owner.f(classDescriptor)
            }
            if (javaClassDescriptor != null) {
                result.add(javaClassDescriptor)
            }
        }
        return result
    }

    override fun toString(): String {
        when (kind) {
            28 -> {
                val packageFragment = target as r_2
                // Appends the key set of the map that k2.b_2.v reads from l through the first
                // entry of r_2.p.
                return "$packageFragment: " + (k2.b_2.v(packageFragment.l, r_2.p[0]) as Map<*, *>).keys
            }
            else -> return super.toString()
        }
    }

    override fun u(visibility: DescriptorVisibility): s_2 {
        return this
    }

    override fun v(descriptor: M_2?, data: Any?): Any? {
        return o(descriptor, data)
    }

    override fun w(descriptor: M7.j_2?, data: Any?): Any? {
        return null
    }

    override fun x(): s_2 {
        return this
    }

    override fun y(): s_2 {
        return this
    }

    override fun z(type: v_2): s_2 {
        return this
    }
}
