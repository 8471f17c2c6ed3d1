package app.parcel

import android.os.Parcel
import android.os.Parcelable
import coil.memory.MemoryCache
import com.google.android.material.badge.BadgeState
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.util.Timer
import com.calvotor.mage2.model.entity.ComicReservationDialogData
import java.util.LinkedHashMap
import java.util.Locale

/**
 * One creator serves six types, chosen by kind: 0 Trace, 1 ComicReservationDialogData, 2
 * PerfSession, 3 Timer, 4 MemoryCache.Key, and any other value BadgeState.State. createFromParcel
 * and newArray must use the same numbering.
 */
@Suppress("UNCHECKED_CAST")
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {

        return when (kind) {
            0 ->
                Trace(parcel, false)
            1 -> {
                // Values are read in exactly the order they were written. Moving one read shifts
                // every later value.
                val episodeId = parcel.readInt()
                val number = parcel.readInt()
                val title = parcel.readString()
                val description = parcel.readString()
                val thumbnailPath = parcel.readString()
                val releasePeriod = parcel.readInt()
                val releaseCalendar = parcel.readInt()
                val releaseDate = parcel.readString()
                // subNumber is stored as a flag int. 0 means null; any other flag is followed by
                // the value itself.
                val subNumber: Int? = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }
                val sns = parcel.readString()
                val releaseTimeInfo = parcel.readString()
                // A null name throws, and a name other than the three listed throws
                // IllegalArgumentException.
                val name = parcel.readString() ?: throw NullPointerException("Name is null")
                // The caller screen is passed on as its position: 1, 2 or 3.
                val callerScreen = when (name) {
                    "TITLE_DETAIL" -> 1
                    "COMIC_LIST" -> 2
                    "COMIC_DETAIL" -> 3
                    else -> throw IllegalArgumentException("No enum constant com.calvotor.mage2.ui.common.dialog.reservation.ReservationComicManager.CallerScreen.$name")
                }
                ComicReservationDialogData(
                    episodeId,
                    number,
                    title,
                    description,
                    thumbnailPath,
                    releasePeriod,
                    releaseCalendar,
                    releaseDate,
                    subNumber,
                    sns,
                    releaseTimeInfo,
                    callerScreen,
                )
            }
            2 -> {
                PerfSession(parcel)
            }
            3 -> {
                Timer(
                    parcel.readLong(),
                    parcel.readLong(),
                )
            }
            4 -> {
                val path = parcel.readString()
                val length = parcel.readInt()
                // LinkedHashMap keeps the pairs in the order they were read. Each pair is a key
                // followed by its value.
                val extras = LinkedHashMap<String?, String?>(length)
                repeat(length) {
                    extras.put(
                        parcel.readString(),
                        parcel.readString()
                    )
                }
                // A null path throws here. The cast to Map<String, String> is unchecked, so null
                // keys or values pass through it.
                MemoryCache.Key(path!!, extras as Map<String, String>)
            }
            else -> {
                // f, g, h and n get defaults first. All four are overwritten by reads below, so
                // the parcel values win.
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
     * Returns a typed array for the same kind numbering, cast to Array<Any?>.
     */
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0 ->
            arrayOfNulls<Trace>(size)
        1 ->
            arrayOfNulls<ComicReservationDialogData>(size)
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
