/*
 * Describes one image variant by URL, height and format and parcels it, storing the format enum by
 * its name.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable

data class ContentItemImageEntry(
    val url: String?,
    val height: Int,
    val format: ContentItemImageFormat
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentItemImageEntry> {
            override fun createFromParcel(parcel: Parcel) = ContentItemImageEntry(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ContentItemImageEntry>(size)
        }
    }

    /**
     * The format is rebuilt with valueOf from the written name, so renaming a
     * ContentItemImageFormat constant breaks reading parcels written under the old name; a null
     * name throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(), // url
        parcel.readInt(), // height
        ContentItemImageFormat.valueOf(parcel.readString()!!) // format
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(height)
        parcel.writeString(format.name)
    }

    override fun describeContents() = 0
}
