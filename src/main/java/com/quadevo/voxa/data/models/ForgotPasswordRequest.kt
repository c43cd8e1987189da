/*
 * Carries the email for a password reset request, sent by Gson under the "email" key and passable
 * between Android components as a Parcelable.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ForgotPasswordRequest(
    @SerializedName("email")
    val email: String,
) : Parcelable {
    /**
     * Throws if the parcel holds null because email is non-null; writeToParcel never writes null
     * here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForgotPasswordRequest> {
        override fun createFromParcel(parcel: Parcel): ForgotPasswordRequest {
            return ForgotPasswordRequest(parcel)
        }

        override fun newArray(size: Int): Array<ForgotPasswordRequest?> {
            return arrayOfNulls(size)
        }
    }
}
