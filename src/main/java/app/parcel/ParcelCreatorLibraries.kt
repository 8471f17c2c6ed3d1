/*
 * Rebuilds library objects from a Parcel, with kind choosing which type is read. createFromParcel
 * consumes the parcel strictly in sequence, so each branch must read the same values in the same
 * order the matching writer wrote them. newArray builds a typed array of nulls for the same kind.
 * Kind 1, like any kind other than 0, 2, 3 and 4, falls into the BadgeState.State branch of both
 * methods.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import coil.memory.MemoryCache
import com.google.android.material.badge.BadgeState
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.util.Timer
import java.util.LinkedHashMap
import java.util.Locale

/**
 * ParcelCreator's library kinds, moved here unchanged: 0 Firebase Performance's Trace, 2 its
 * PerfSession, 3 its Timer, 4 Coil's MemoryCache.Key and any other value Material's
 * BadgeState.State. The shrinker merged those libraries' creators into the app's; the served
 * libraries bring their own, and nothing in the app builds these kinds. Stays out of the build.
 */
@Suppress("UNCHECKED_CAST")
class ParcelCreatorLibraries(val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Each branch reads only its own values, so a wrong kind desynchronises every later read from
     * this parcel.
     */
    override fun createFromParcel(parcel: Parcel): Any {

        return when (kind) {
            0 ->
                Trace(parcel, false)
            // PerfSession reads its own fields through its Parcel constructor.
            2 -> {
                PerfSession(parcel)
            }
            // The two longs go to the constructor in read order: the first value read is the first
            // argument.
            3 -> {
                Timer(
                    parcel.readLong(),
                    parcel.readLong(),
                )
            }
            4 -> {
                // The layout is a path, a count, then that many key/value pairs, key first. For
                // example, a count of 2 reads path, 2, k1, v1, k2, v2.
                val path = parcel.readString()
                val length = parcel.readInt()
                // A LinkedHashMap keeps the pairs in parcel order. A repeated key keeps its
                // position, but its later value replaces the earlier one.
                val extras = LinkedHashMap<String?, String?>(length)
                repeat(length) {
                    extras.put(
                        parcel.readString(),
                        parcel.readString()
                    )
                }
                // A null path makes the !! throw a NullPointerException.
                MemoryCache.Key(path!!, extras as Map<String, String>)
            }
            else -> {
                // Read order: an int, two serializables, three ints, a string, an int, seven
                // serializables, a Boolean and a Locale. The values assigned to f, g, h and n just
                // before the reads are all replaced by the reads below.
                val parcelState = BadgeState.State(0).apply {
                    f = 255
                    g = -2
                    h = -2
                    n = true
                    b = parcel.readInt()
                    c = parcel.readSerializable() as Int?
                    d = parcel.readSerializable() as Int?
                    f = parcel.readInt()
                    g = parcel.readInt()
                    h = parcel.readInt()
                    j = parcel.readString()
                    k = parcel.readInt()
                    m = parcel.readSerializable() as Int?
                    o = parcel.readSerializable() as Int?
                    p = parcel.readSerializable() as Int?
                    q = parcel.readSerializable() as Int?
                    r = parcel.readSerializable() as Int?
                    s = parcel.readSerializable() as Int?
                    t = parcel.readSerializable() as Int?
                    n = parcel.readSerializable() as Boolean?
                    i = parcel.readSerializable() as Locale?
                }
                parcelState
            }
        }

    }

    /**
     * The element type follows the same kind mapping as createFromParcel. The cast only relabels
     * the typed array so it can be returned as Array<Any?>.
     */
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0 ->
            arrayOfNulls<Trace>(size)
        2 ->
            arrayOfNulls<PerfSession>(size)
        3 ->
            arrayOfNulls<Timer>(size)
        4 ->
            arrayOfNulls<MemoryCache.Key>(size)
        else ->
            arrayOfNulls<BadgeState.State>(size)
    } as Array<Any?>
}
