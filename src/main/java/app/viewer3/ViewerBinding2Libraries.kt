/*
 * A multi-role holder whose constructor fixes kind and fills value and extra, and each method
 * casts those two fields to the types its kind stored. Kind 10 answers annotation and constant
 * lookups: it reads an annotation list off a protobuf message through an extension held in the
 * v8.a_2 in value, and passes each entry through m0 of the s_2 in extra. Kind 2 builds a map from
 * backend names to factory class names out of service metadata on first use, then creates
 * factories by reflection. Kind 9 derives bitmap request options from a request and a target size.
 * Kinds 1 and 3 only store their arguments, and a method called on the wrong kind fails its cast.
 */
package app.viewer3

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.BaseBundle
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import c8.G_2
import c8.Q_2
import c8.W_2
import c8.Z
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase_Impl
import com.calvotor.mage2.ui.common.views.ImageCenteredTextView
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import u8.a_2

/**
 * The library roles that the shrinker merged into ViewerBinding2: kotlin-reflect's annotation and
 * constant loader (kind 10, the a_2 members), Coil's error result, request options and hardware
 * bitmap service (kind 9), the transport runtime's backend registry (kind 2), and kinds 1 and 3.
 * The libraries run their own; nothing in the app builds these kinds, so they stand aside here and
 * stay out of the build.
 */
class ViewerBinding2Libraries : a_2
{
    // Set by the constructor to 1, 2, 3, 9 or 10, and it tells which casts of value and extra
    // hold.
    @JvmField
    var kind: Int

    @JvmField
    val value: Any?

    @JvmField
    var extra: Any?

    companion object
    {
        // Picks the error drawable by throwable type: a p.k_2 throwable takes options.l and falls
        // back to options.k when l is null, and any other throwable takes only options.k. The
        // drawable may still be null when passed to p.d_2.
        @JvmStatic
        fun createErrorResult(request: p.h_2, throwable: Throwable): p.d_2
        {
            var error: Drawable?

            if (throwable is p.k_2)
            {
                val options = request.u

                error = options.l
                if (error == null)
                {
                    error = options.k
                }
            }
            else
            {
                error = request.u.k
            }
            return p.d_2(error, request, throwable)
        }
    }

    // Kind 3 keeps the list in value and the holder in extra, and no method in this class reads
    // them.
    constructor(holder: U.f_2, arrayList: ArrayList<*>)
    {
        kind = 3
        value = arrayList
        extra = holder
    }

    // Kind 9 keeps callbacks in value, which createRequest reads for its flag f. extra is
    // s.h_2(false) when s.a_2.a is set, s.i_2() on SDK 26 or 27, and s.h_2(true) otherwise; for
    // example, SDK 29 with the flag clear gets s.h_2(true).
    constructor(owner: f.k_2, callbacks: s.k_2)
    {
        kind = 9

        value = callbacks

        val sdk = Build.VERSION.SDK_INT
        extra = if (s.a_2.a)
        {
            s.h_2(false)
        }
        else if (sdk != 26 && sdk != 27)
        {
            s.h_2(true)
        }
        else
        {
            s.i_2()
        }
    }

    // Kind 1 stores the function together with an empty concurrent map that starts with no
    // entries.
    constructor(factory: Function1<*, *>)
    {
        kind = 1

        value = factory
        extra = ConcurrentHashMap<Any, Any>()
    }

    // Kind 10: value holds the extension set that every lookup method reads, and extra holds the
    // s_2 used to convert each annotation.
    constructor(module: J7.y_2, lookup: v_2, protocol: v8.a_2)
    {
        kind = 10
        value = protocol
        extra = s_2(module, lookup)
    }

    // Kind 2 starts with extra null, which findBackendFactory reads as the signal that the backend
    // map has not been loaded yet.
    constructor(context: Context)
    {
        kind = 2
        extra = null
        value = context
    }

    // Always returns null, whatever the proto holds.
    override fun a(container: u8.t_2, proto: G_2, expectedType: y8.v_2): Any?
    {
        return null
    }

    // Accepts a c8.y_2 as is, and accepts a G_2 only when h.f_2.c(kind) gives 1, 2 or 3. Any other
    // message type, or a G_2 with another ordinal, throws. Any call that does not throw returns an
    // empty list.
    override fun b(container: u8.t_2, proto: i8.l_2, kind: Int): List<*>
    {
        if (proto !is c8.y_2)
        {
            if (proto !is G_2)
            {
                throw IllegalStateException("Unknown message: $proto")
            }
            val ordinal = h.f_2.c(kind)

            if (ordinal != 1 && ordinal != 2 && ordinal != 3)
            {
                // Turns the raw kind 1 to 4 into a readable name for the message, and any other
                // value prints as "null".
                val kindName = when (kind)
                {
                    1 -> "FUNCTION"
                    2 -> "PROPERTY"
                    3 -> "PROPERTY_GETTER"
                    4 -> "PROPERTY_SETTER"
                    else -> "null"
                }
                throw IllegalStateException("Unsupported callable kind with property proto for receiver annotations: $kindName")
            }
        }
        return emptyList<ProtoBuf.Annotation>().map { (extra as s_2).m0(it, container.a_5) }
    }

    // Reads the class's annotations through extension h, and a missing list gives an empty result.
    override fun c(container: u8.r_2, proto: c8.t_2): List<*>
    {
        val list = proto.i((value as v8.a_2).h) as List<ProtoBuf.Annotation>?

        return (list ?: emptyList()).map { (extra as s_2).m0(it, container.a_5) }
    }

    override fun d(container: u8.t_2, proto: G_2): List<*>
    {
        return emptyList<ProtoBuf.Annotation>().map { (extra as s_2).m0(it, container.a_5) }
    }

    // Chooses the extension by message type: c8.l_2 reads b and c8.y_2 reads d. A G_2 reads e, f
    // or g for ordinals 1, 2 or 3. For example, a G_2 whose kind maps to ordinal 2 reads
    // protocol.f, while ordinal 4 or an unknown message type throws.
    override fun e(container: u8.t_2, proto: i8.l_2, kind: Int): List<*>
    {
        val protocol = value as v8.a_2
        val list: List<ProtoBuf.Annotation>?

        if (proto is c8.l_2)
        {
            list = proto.i(protocol.b) as List<ProtoBuf.Annotation>?
        }
        else if (proto is c8.y_2)
        {
            list = proto.i(protocol.d) as List<ProtoBuf.Annotation>?
        }
        else
        {
            if (proto !is G_2)
            {
                throw IllegalStateException("Unknown message: $proto")
            }
            list = when (h.f_2.c(kind))
            {
                1 -> proto.i(protocol.e) as List<ProtoBuf.Annotation>?
                2 -> proto.i(protocol.f) as List<ProtoBuf.Annotation>?
                3 -> proto.i(protocol.g) as List<ProtoBuf.Annotation>?
                else -> throw IllegalStateException("Unsupported callable kind with property proto")
            }
        }
        return (list ?: emptyList()).map { (extra as s_2).m0(it, container.a_5) }
    }

    // Reads from container.d through extension c rather than from a proto argument, and sizes the
    // ArrayList to the list's length.
    override fun f(container: u8.r_2): ArrayList<*>
    {
        val property = (value as v8.a_2).c

        val list = (container.d.i(property) as List<ProtoBuf.Annotation>?) ?: emptyList()

        return list.mapTo(ArrayList<Any?>(list.size)) { (extra as s_2).m0(it, container.a_5) }
    }

    // Uses the given nameResolver directly, because no container is passed here.
    override fun g(proto: W_2, nameResolver: e8.f_2): ArrayList<*>
    {
        val list = (proto.i((value as v8.a_2).l) as List<ProtoBuf.Annotation>?) ?: emptyList()

        return list.mapTo(ArrayList<Any?>(list.size)) { (extra as s_2).m0(it, nameResolver) }
    }

    override fun h(container: u8.t_2, proto: G_2): List<*>
    {
        return emptyList<ProtoBuf.Annotation>().map { (extra as s_2).m0(it, container.a_5) }
    }

    override fun i(container: u8.t_2, callableProto: i8.l_2, kind: Int, parameterIndex: Int, parameterProto: Z): List<*>
    {
        val list = parameterProto.i((value as v8.a_2).j) as List<ProtoBuf.Annotation>?

        return (list ?: emptyList()).map { (extra as s_2).m0(it, container.a_5) }
    }

    // Reads a single argument value through extension i. When it is absent the result is null;
    // otherwise s0 converts it against the expected type.
    override fun j(container: u8.t_2, proto: G_2, expectedType: y8.v_2): Any?
    {
        val annotation = c0.d_2.k(proto, (value as v8.a_2).i) as ProtoBuf.Annotation.Argument.Value?

        if (annotation == null)
        {
            return null
        }
        return (extra as s_2).s0(expectedType, annotation, container.a_5)
    }

    override fun k(proto: Q_2, nameResolver: e8.f_2): ArrayList<*>
    {
        val list = (proto.i((value as v8.a_2).k) as List<ProtoBuf.Annotation>?) ?: emptyList()

        return list.mapTo(ArrayList<Any?>(list.size)) { (extra as s_2).m0(it, nameResolver) }
    }


    // The first call loads the backend map and caches it in extra even when the map is empty, so
    // later calls skip the PackageManager. A missing PackageManager, service info or package is
    // logged and yields an empty map, after which every lookup returns null.
    fun findBackendFactory(str: String): CctBackendFactory?
    {
        if (extra == null)
        {
            val context = value as Context
            var metaData: BaseBundle?

            try
            {
                val packageManager = context.packageManager
                if (packageManager == null)
                {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metaData = null
                }
                else
                {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                            ComponentName(context, TransportBackendDiscovery::class.java),
                            PackageManager.GET_META_DATA
                        )

                    if (serviceInfo != null)
                    {
                        metaData = serviceInfo.metaData
                    }
                    else
                    {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        metaData = null
                    }
                }
            }
            catch (e: PackageManager.NameNotFoundException)
            {
                Log.w("BackendRegistry", "Application info not found.")
                metaData = null
            }

            val backends: Map<String, String>

            if (metaData == null)
            {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap()
            }
            else
            {
                val hashMap = HashMap<String, String>()

                // Only String values whose key starts with the 8-character prefix "backend:"
                // count. Each comma-separated name maps to the key minus that prefix. For example,
                // key "backend:FactoryA" with value "cct, ,x" maps "cct" and "x" to "FactoryA" and
                // skips the blank item. A name listed under a later key overwrites the earlier
                // mapping.
                for (next in metaData.keySet())
                {
                    val entry = metaData.get(next)
                    if (entry is String && next.startsWith("backend:"))
                    {
                        for (part in entry.split(","))
                        {
                            // Trimming with <= ' ' strips spaces and control characters at both
                            // ends.
                            val name = part.trim { it <= ' ' }
                            if (name.isNotEmpty())
                            {
                                hashMap[name] = next.substring(8)
                            }
                        }
                    }
                }
                backends = hashMap
            }
            extra = backends
        }

        // A name that is not in the map returns null without any reflection.
        val str2 = (extra as Map<*, *>)[str] as String? ?: return null

        // The class needs a declared no-argument constructor, and each of the five caught
        // reflection failures is logged and leads to null.
        try
        {
            return Class.forName(str2)
                .asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor()
                .newInstance()
        }
        catch (e: ClassNotFoundException)
        {
            Log.w("BackendRegistry", "Class $str2 is not found.", e)
        }
        catch (e: IllegalAccessException)
        {
            Log.w("BackendRegistry", "Could not instantiate $str2.", e)
        }
        catch (e: InstantiationException)
        {
            Log.w("BackendRegistry", "Could not instantiate $str2.", e)
        }
        catch (e: NoSuchMethodException)
        {
            Log.w("BackendRegistry", "Could not instantiate $str2", e)
        }
        catch (e: InvocationTargetException)
        {
            Log.w("BackendRegistry", "Could not instantiate $str2", e)
        }
        return null
    }

    // Downgrades config to ARGB_8888 in two cases: HARDWARE is requested while request.j is false,
    // or extra's c(size) check fails. Otherwise request.d is kept. For example, HARDWARE with j
    // true and a passing check stays HARDWARE.
    fun createRequest(request: p.h_2, size: q.f_2): p.l_2
    {
        val config = if (request.d == Bitmap.Config.HARDWARE && !request.j)
        {
            Bitmap.Config.ARGB_8888
        }
        else
        if (!(extra as v7.a_2).c(size))
        {
            Bitmap.Config.ARGB_8888
        }
        else
        {
            request.d
        }
        // The request's own policy y is used only when the callbacks flag f is set; otherwise the
        // constant 4 is passed.
        val networkPolicy = if ((value as s.k_2).f)
        {
            request.y
        }
        else
        {
            4
        }
        // True only when request.k is set and the chosen config is not ALPHA_8.
        val allowReducedConfig = if (request.k)
        {
            config != Bitmap.Config.ALPHA_8
        }
        else
        {
            false
        }
        val width = size.a

        val undefined = q.b_2.a
        // Precision becomes 2 when either dimension equals q.b_2.a, even if the other one is
        // concrete; otherwise request.z is used.
        val precision = if (width == undefined
                || (size.b == undefined))
        {
            2
        }
        else
        {
            request.z
        }
        return p.l_2(
            request.a,
            config,
            null,
            size,
            precision,
            s.d_2.a(request),
            allowReducedConfig,
            request.l,
            null,
            request.g,
            request.h_3,
            request.s,
            request.w,
            request.x,
            networkPolicy
        )
    }
}
