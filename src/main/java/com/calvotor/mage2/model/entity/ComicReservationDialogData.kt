/*
 * Holds the details for a comic reservation dialog and makes them Parcelable so they can be passed
 * between Android components. Fields are written by hand in a fixed order, and reading is left to
 * a shared creator.
 */
package com.calvotor.mage2.model.entity

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ComicReservationDialogData(
    val comicId: Int,
    val titleId: Int,
    val comicName: String,
    val authorText: String,
    val coverImageUrl: String,
    val accountPoint: Int,
    val point: Int,
    val startTime: String,
    val pointBack: Int?,
    val campaignText: String?,
    val volume: String,
    val callerScreen: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Written in the order app.parcel.ParcelCreator (kind 1) reads; the caller screen by its name. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(comicId)
        parcel.writeInt(titleId)
        parcel.writeString(comicName)
        parcel.writeString(authorText)
        parcel.writeString(coverImageUrl)
        parcel.writeInt(accountPoint)
        parcel.writeInt(point)
        parcel.writeString(startTime)
        // The nullable pointBack is written as a presence flag. Null writes 0 and nothing after
        // it; a value writes 1 and then the value. The reader must check the flag before it reads
        // another int.
        if (pointBack == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pointBack)
        }
        parcel.writeString(campaignText)
        parcel.writeString(volume)
        // callerScreen is 1-based, so 1 writes TITLE_DETAIL and 3 writes COMIC_DETAIL. Any value
        // outside 1..3 throws ArrayIndexOutOfBoundsException.
        parcel.writeString(CALLER_SCREEN_NAMES[callerScreen - 1])
    }

    companion object {
        private val CALLER_SCREEN_NAMES = arrayOf("TITLE_DETAIL", "COMIC_LIST", "COMIC_DETAIL")

        @JvmField
        val CREATOR: Parcelable.Creator<Any> = app.parcel.ParcelCreator(1)
    }
}
