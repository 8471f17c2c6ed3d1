/*
 * One class holds several unrelated roles, each chosen by its constructor, which sets type and the
 * untyped slots first and second that the methods cast back. For type 9, onFailure and onSuccess
 * receive the outcome of registering a trigger. They read the zzno trigger from first and the zzjq
 * registrar from second, update its fields l, m and p and its queue U0(), and call Z0. The IBinder
 * constructor sets one of first or second and leaves the other null. resolveClass reads first and
 * second as a lookup source and a resolver. ofStrings builds a type 10 instance from strings.
 */
package app.viewer3

import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.common.RetryTask
import app.deserialization.ClassResolution
import app.deserialization.ClassResolver
import app.io.BufferWriter
import app.metadata.MetadataResolver
import app.reflect.names.ClassIdentifier
import app.reflect.ReflectClassUtils
import app.tasks.TaskListener
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.measurement.internal.zzbh
import com.google.android.gms.measurement.internal.zzgo
import com.google.android.gms.measurement.internal.zzhy
import com.google.android.gms.measurement.internal.zzjq
import com.google.android.gms.measurement.internal.zzno
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl
import java.io.IOException
import java.util.regex.Matcher
import okio.Buffer
import okio.ByteString
import okio.Options

/**
 * The library roles that the shrinker merged into TriggerRegistrar: Play Services measurement's
 * trigger registration callback (type 9, on package-private zzjq and zzno), the cloud messaging
 * IPC client's messenger (type 8), kotlin-reflect's class resolver, the regex match result (type
 * 2), okio's string options (type 10) and a value with its creating thread (type 11). The
 * libraries run their own; nothing in the app builds these types, so they stand aside here and
 * stay out of the build.
 */
class TriggerRegistrarLibraries : TaskListener, ClassResolver {
    /**
     * Fixed at construction; the methods do not check it and depend on the slots holding the types
     * their role stores.
     */
    val type: Int
    var first: Any? = null
    var second: Any? = null

    constructor(i: Int, obj1: Any?, obj2: Any?) {
        type = i
        first = obj1
        second = obj2
    }

    constructor(measurement: zzjq?, trigger: zzno?) {
        type = 9
        first = trigger
        // The trigger goes in first and the registrar in second, the reverse of the parameter
        // order.
        second = measurement
    }

    override fun onFailure(e: Throwable) {
        val registrar = second as zzjq
        registrar.z0()
        registrar.l = false
        val scion = registrar.c as zzhy
        // With the zzbh.M0 flag off, the failure is only logged and Z0 called, and the trigger is
        // not queued again.
        if (!scion.i.K0(null, zzbh.M0)) {
            registrar.Z0()
            registrar.zzj().i.c("registerTriggerAsync failed with throwable", e)
            return
        }

        // 1: retriable, 2: retry later with a growing delay, 3: drop the trigger
        val failureKind = if (!scion.i.K0(null, zzbh.K0)) 2 else
            with(e.message) {
                // Only when the zzbh.K0 flag is on is p cleared here; it is set again below only
                // for a retriable failure whose message contains Background.
                registrar.p = false
                if (this != null) {
                    // With a message present: an IllegalStateException gives 1; a
                    // SecurityException ending in READ_DEVICE_CONFIG gives 2; any other
                    // SecurityException gives 3. A null message gives 2 whatever the exception.
                    if ((e is IllegalStateException) || this.contains("garbage collected") || e.javaClass.simpleName == "ServiceUnavailableException") {
                        if (this.contains("Background")) {
                            registrar.p = true
                        }
                        1
                    } else
                    if ((e is SecurityException) && !this.endsWith("READ_DEVICE_CONFIG"))
                        3
                    else
                        2
                } else
                    2
            }

        val trigger = first as zzno
        when (failureKind) {
            1 -> {
                registrar.zzj()
                    .l.a(
                        zzgo.F0(scion.j().G0()),
                        "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable",
                        zzgo.F0(e.toString())
                    )
                // The trigger is queued again with the backoff reset to 1, and no delayed retry is
                // scheduled in this branch.
                registrar.m = 1
                registrar.U0().add(trigger)
            }
            2 -> {
                registrar.U0().add(trigger)
                // m doubles after each scheduled retry, so starting from 1 the delays run 1, 2, 4,
                // 8, 16 and 32 seconds. The next failure finds m at 64, resets it to 1 and only
                // logs, so the queued trigger has no scheduled retry.
                if (registrar.m > 32) {
                    registrar.m = 1
                    registrar.zzj().l.a(zzgo.F0(scion.j().G0()), "registerTriggerAsync failed. May try later. App ID, throwable", zzgo.F0(e.toString()))
                    return
                }
                registrar.zzj().l.d("registerTriggerAsync failed. App ID, delay in seconds, throwable", zzgo.F0(scion.j().G0()), zzgo.F0(registrar.m.toString()), zzgo.F0(e.toString()))
                val delay = registrar.m
                if (registrar.n == null) {
                    // The retry task is created once and reused for every later delay.
                    registrar.n = RetryTask(registrar, scion, 0)
                }
                registrar.n!!.b(delay * 1000)
                registrar.m = registrar.m shl 1
            }
            3 -> {
                registrar.zzj().i.a(zzgo.F0(scion.j().G0()), "registerTriggerAsync failed. Dropping URI. App ID, Throwable", e)
                // Dropping records trigger.d mapped to trigger.c in the map from x0().I0() and
                // writes the map back with D0 before resetting the backoff.
                val entry = registrar.x0().I0()
                entry.put(trigger.d, trigger.c)
                registrar.x0().D0(entry)
                registrar.m = 1
                registrar.Z0()
            }
        }
    }

    override fun onSuccess() {
        (second as zzjq).z0()

        val a = ((second as zzjq).c as zzhy).i.K0(null, zzbh.M0)

        val uri = (first as zzno).b
        // With the zzbh.M0 flag on, success records the same d-to-c entry as a dropped trigger and
        // resets m to 1. With the flag off, only l is cleared and Z0 called.
        if (a){
            val entry = (second as zzjq).x0().I0()
            entry.put(((first as zzno).d), ((first as zzno).c))
            (second as zzjq).x0().D0(entry)
            (second as zzjq).l = false
            (second as zzjq).m = 1
            (second as zzjq).zzj().p.c("Successfully registered trigger URI", uri)
            (second as zzjq).Z0()
        }
        else {
            (second as zzjq).l = false
            (second as zzjq).Z0()
            (second as zzjq).zzj().p.c("registerTriggerAsync ran. uri", uri)
        }
    }

    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        this.type = 8
        // An IMessenger binder fills first with a Messenger, and an IMessengerCompat binder fills
        // second with zzd. Any other descriptor is logged and raises RemoteException.
        val descriptor = binder.interfaceDescriptor
        if ("android.os.IMessenger" == descriptor) {
            this.first = Messenger(binder)
            this.second = null
            return
        }
        if ("com.google.android.gms.iid.IMessengerCompat" == descriptor) {
            this.second = zzd(binder)
            this.first = null
            return
        }
        Log.w(
            "MessengerIpcClient",
            "Invalid interface descriptor: $descriptor"
        )
        throw RemoteException()
    }

    constructor(value: Any?) {
        type = 11
        first = value
        // Captures the thread that runs the constructor, not a thread that later reads the value.
        second = Thread.currentThread()
    }

    override fun resolveClass(classId: ClassIdentifier): ClassResolution? {
        val resolver = second as MetadataResolver
        // A class identifier that findClassDescriptor cannot find yields null. Otherwise the
        // resolver in second turns the found descriptor into the result.
        val kotlinClass = EpisodeListFragment.findClassDescriptor(
            first as O7.b_2,
            classId,
            g8.f_2.g
        ) ?: return null
        // The id of the found class is compared with the requested one; the result is not used
        ReflectClassUtils.classIdOf(kotlinClass.klass) == classId
        return resolver.resolve(kotlinClass)
    }

    constructor(pattern: Matcher?, input: String) {
        type = 2
        // Only the matcher is kept; second stays null.
        first = pattern
    }

    companion object {
        @JvmStatic
        fun ofStrings(vararg bytesArray: String): TriggerRegistrarLibraries {
            return try {
                val encodedStrings = arrayOfNulls<ByteString>(bytesArray.size)
                // One buffer is shared by all strings. readByteString takes everything left after
                // the first byte, so the buffer is empty before the next string is written.
                val buffer = Buffer()
                for (i in bytesArray.indices) {
                    BufferWriter.write(buffer, bytesArray[i])
                    // Drops the first byte written for each string
                    buffer.readByte()
                    encodedStrings[i] = buffer.readByteString()
                }
                // The input array is cloned, so later changes by the caller do not alter the kept
                // strings. requireNoNulls holds because the loop fills every slot.
                TriggerRegistrarLibraries(10, bytesArray.clone(), encodedStrings.requireNoNulls().let { Options.of(*it) })
            } catch (e: IOException) {
                // An IOException is rethrown as an AssertionError, so callers have no checked
                // exception to handle.
                throw AssertionError(e)
            }
        }
    }
}
