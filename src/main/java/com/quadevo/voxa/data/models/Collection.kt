/*
 * Describes a collection by id, name and slug, mapped from JSON with Gson and parcelled for
 * Android.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Collection(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("slug") val slug: String,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(slug)
    }

    override fun describeContents() = 0

    /**
     * Reads id, name and slug in the order writeToParcel writes them; name and slug must be
     * non-null or the assertion throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(), // id
        parcel.readString()!!, // name
        parcel.readString()!!, // slug
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Collection> {
            override fun createFromParcel(parcel: Parcel) = Collection(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Collection>(size)
        }
    }
}
