/*
 * Holds one onboarding interest option that Gson fills from JSON through the given field names and
 * that is passed between Android components in a Parcel. The Parcel constructor reads id, type,
 * name, onboardingName and slug in exactly the order writeToParcel writes them.
 */
package com.quadevo.voxa.data.models

import androidx.compose.runtime.MutableState
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import app.download.indicator.NamedSelectable
import com.google.gson.annotations.SerializedName

data class OnboardingInterest(
    @SerializedName("id") val id: Int = -1,
    @SerializedName("type") val type: ContentType,
    @SerializedName("name") val name: String,
    @SerializedName("onboarding_name") val onboardingName: String,
    @SerializedName("slug") val slug: String
) : Parcelable, NamedSelectable {
    /**
     * Declared in the class body, so it is left out of equals, hashCode, copy and the Parcel, and
     * it is null again after unparceling.
     */
    override var selected: MutableState<Boolean>? = null

    /**
     * Lists show onboardingName, not name.
     */
    override val displayName: String
        get() = onboardingName

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcelableCreator<ContentType>().createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        type.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeString(onboardingName)
        parcel.writeString(slug)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnboardingInterest> {
        override fun createFromParcel(parcel: Parcel): OnboardingInterest {
            return OnboardingInterest(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingInterest?> {
            return arrayOfNulls(size)
        }
    }
}
