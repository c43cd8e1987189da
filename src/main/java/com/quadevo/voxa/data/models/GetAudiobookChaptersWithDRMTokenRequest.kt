/*
 * Request holding an audiobook id and an optional welrezoId, made Parcelable by hand so it can
 * travel in Intents or Bundles.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable

data class GetAudiobookChaptersWithDRMTokenRequest(
    val id: String,
    val welrezoId: String?,
) : Parcelable {
    /**
     * Reads id and then welrezoId, the same order writeToParcel uses. welrezoId stays null when
     * null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    /**
     * The write order must match the parcel constructor's read order; a new field has to go at the
     * same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(welrezoId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion under the name CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR :
        Parcelable.Creator<GetAudiobookChaptersWithDRMTokenRequest> {
        override fun createFromParcel(parcel: Parcel): GetAudiobookChaptersWithDRMTokenRequest {
            return GetAudiobookChaptersWithDRMTokenRequest(parcel)
        }

        override fun newArray(size: Int): Array<GetAudiobookChaptersWithDRMTokenRequest?> {
            return arrayOfNulls(size)
        }
    }
}
