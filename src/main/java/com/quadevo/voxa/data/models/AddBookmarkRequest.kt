/*
 * Holds a bookmark to create, with Gson mapping it to snake_case JSON keys, and is made Parcelable
 * by hand so it can pass between Android components. The parcel constructor and writeToParcel must
 * keep the same field order.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AddBookmarkRequest(
    @SerializedName("time")
    val time: Long,
    @SerializedName("markable_id")
    val markableId: Int,
    @SerializedName("markable_type")
    val markableType: MarkableTypes
) : Parcelable {
    /**
     * Reads the time, then the id, then the enum name. An unknown or null name makes this throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        MarkableTypes.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(time)
            writeInt(markableId)
            writeString(markableType.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddBookmarkRequest> {
        override fun createFromParcel(parcel: Parcel): AddBookmarkRequest =
            AddBookmarkRequest(parcel)

        override fun newArray(size: Int): Array<AddBookmarkRequest?> = arrayOfNulls(size)
    }
}
