/*
 * Carries a social sign-in request (platform, mode, token and an optional technology) and writes
 * it into a Parcel by hand, so it can be passed between Android components and rebuilt field by
 * field.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable
import com.quadevo.voxa.core.start.StartAuthenticationBottomSheetMode
import com.quadevo.voxa.core.start.StartViewModel

data class SocialMediaAuthRequest(
    val platform: StartViewModel.SocialMediaPlatforms,
    val mode: StartAuthenticationBottomSheetMode,
    val token: String,
    val technology: String? = null,
) : Parcelable {
    /**
     * Reads the fields back in the order writeToParcel writes them; platform and mode come back by
     * enum name, and valueOf throws if a name matches no constant.
     */
    constructor(parcel: Parcel) : this(
        StartViewModel.SocialMediaPlatforms.valueOf(parcel.readString()!!),
        StartAuthenticationBottomSheetMode.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()
    )

    /**
     * Keep this order in step with the Parcel constructor, or every later field is misread.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(platform.name)
        parcel.writeString(mode.name)
        parcel.writeString(token)
        parcel.writeString(technology)
    }

    override fun describeContents(): Int = 0

    /**
     * Android rebuilds instances through a companion named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<SocialMediaAuthRequest> {
        override fun createFromParcel(parcel: Parcel): SocialMediaAuthRequest =
            SocialMediaAuthRequest(parcel)

        override fun newArray(size: Int): Array<SocialMediaAuthRequest?> = arrayOfNulls(size)
    }
}
