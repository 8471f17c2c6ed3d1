package com.calvotor.mage2.ui.common.dialog.loginBonus

import android.os.Parcel
import android.os.Parcelable

/**
 * The "login_bonus_data" argument of a queued login bonus dialog: the bonus id, its position in
 * the list of bonuses received together and the last position of that list.
 */
data class LoginBonusDialogData(
    val loginbonusId: Int,
    val current: Int,
    val total: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(loginbonusId)
        dest.writeInt(current)
        dest.writeInt(total)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoginBonusDialogData> {
            override fun createFromParcel(source: Parcel) =
                LoginBonusDialogData(source.readInt(), source.readInt(), source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<LoginBonusDialogData>(size)
        }
    }
}
