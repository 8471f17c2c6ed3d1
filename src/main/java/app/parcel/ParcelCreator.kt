/*
 * Rebuilds a ComicReservationDialogData from a Parcel for kind 1. For any other kind, both
 * createFromParcel and newArray throw IllegalArgumentException. Values are read in a fixed order
 * that must match the order in which the object was written.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.calvotor.mage2.model.entity.ComicReservationDialogData

/**
 * The creator of kind 1, ComicReservationDialogData; the library kinds (0 Trace, 2 PerfSession,
 * 3 Timer, 4 MemoryCache.Key, any other BadgeState.State) stand aside in ParcelCreatorLibraries.
 */
@Suppress("UNCHECKED_CAST")
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {

        return when (kind) {
            1 -> {
                val episodeId = parcel.readInt()
                val number = parcel.readInt()
                val title = parcel.readString()
                val description = parcel.readString()
                val thumbnailPath = parcel.readString()
                val releasePeriod = parcel.readInt()
                val releaseCalendar = parcel.readInt()
                val releaseDate = parcel.readString()
                // A flag int comes before the optional value. The ints 0 give null with nothing
                // more read, while the ints 1 then 7 give 7.
                val subNumber: Int? = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }
                val sns = parcel.readString()
                val releaseTimeInfo = parcel.readString()
                // A null name throws NullPointerException, and any name outside the three below
                // throws IllegalArgumentException, so the caller screen is never left unset.
                val name = parcel.readString() ?: throw NullPointerException("Name is null")
                // The caller screen is passed on as its position: 1, 2 or 3.
                val callerScreen = when (name) {
                    "TITLE_DETAIL" -> 1
                    "COMIC_LIST" -> 2
                    "COMIC_DETAIL" -> 3
                    else -> throw IllegalArgumentException("No enum constant com.calvotor.mage2.ui.common.dialog.reservation.ReservationComicManager.CallerScreen.$name")
                }
                // The strings passed with !! must not be null, and a missing one throws
                // NullPointerException. Only sns may stay null.
                ComicReservationDialogData(
                    episodeId,
                    number,
                    title!!,
                    description!!,
                    thumbnailPath!!,
                    releasePeriod,
                    releaseCalendar,
                    releaseDate!!,
                    subNumber,
                    sns,
                    releaseTimeInfo!!,
                    callerScreen,
                )
            }
            else -> throw IllegalArgumentException("ParcelCreator kind $kind")
        }

    }

    /**
     * The array is created with the element type ComicReservationDialogData and only cast to
     * Array<Any?>, so storing a value of any other type in it fails at run time.
     */
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        1 ->
            arrayOfNulls<ComicReservationDialogData>(size)
        else -> throw IllegalArgumentException("ParcelCreator kind $kind")
    } as Array<Any?>
}
