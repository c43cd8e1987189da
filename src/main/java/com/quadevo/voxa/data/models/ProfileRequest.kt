/*
 * Wraps a Profile under the "profile" key for a request body. Parcelling delegates wholly to
 * Profile, adding no header of its own, so its parcel layout is exactly that of a bare Profile.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProfileRequest(
    @SerializedName("profile")
    val profile: Profile
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProfileRequest> {
        override fun createFromParcel(parcel: Parcel): ProfileRequest {
            return ProfileRequest(Profile.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ProfileRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        profile.writeToParcel(parcel, flags)
    }
}
