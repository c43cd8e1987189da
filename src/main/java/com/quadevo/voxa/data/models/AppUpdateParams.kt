/*
 * Describes an offered app update, its version code and its mode, and is Parcelable so it can be
 * passed between Android components.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable

import com.quadevo.voxa.core.appUpdate.AppUpdateMode

data class AppUpdateParams(
    val offeredUpdateVersionCode: Long,
    val appUpdateMode: AppUpdateMode
) : Parcelable {
    /**
     * Mirrors writeToParcel by reading the long first, then the enum name. valueOf turns the name
     * back into an AppUpdateMode and throws if it is unknown.
     */
    constructor(parcel: Parcel): this(
        parcel.readLong(),
        AppUpdateMode.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(offeredUpdateVersionCode)
            writeString(appUpdateMode.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppUpdateParams> {
        override fun createFromParcel(parcel: Parcel): AppUpdateParams = AppUpdateParams(parcel)
        override fun newArray(size: Int): Array<AppUpdateParams?> = arrayOfNulls(size)
    }

}
