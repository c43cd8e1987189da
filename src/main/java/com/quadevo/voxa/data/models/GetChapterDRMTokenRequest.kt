/*
 * Parcelable request pairing an Int chapterId with an optional welrezoId for a chapter DRM token.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable

data class GetChapterDRMTokenRequest(
    val chapterId: Int, val welrezoId: String?,
) : Parcelable {
    /**
     * Reads the Int before the nullable string, mirroring writeToParcel; a null welrezoId comes
     * back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(chapterId)
        parcel.writeString(welrezoId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android needs this CREATOR to recreate instances and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<GetChapterDRMTokenRequest> {
        override fun createFromParcel(parcel: Parcel): GetChapterDRMTokenRequest {
            return GetChapterDRMTokenRequest(parcel)
        }

        override fun newArray(size: Int): Array<GetChapterDRMTokenRequest?> {
            return arrayOfNulls(size)
        }
    }
}
