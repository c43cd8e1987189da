/*
 * Describes a publisher by id, slug, name and a sale threshold. It is parcelled as three strings
 * then a double, and the reader consumes them in that same order.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Publisher(
    @SerializedName("id")
    val id: String,

    @SerializedName("slug")
    val slug: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("sale_threshold")
    val saleThreshold: Double

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Publisher> {
        override fun createFromParcel(parcel: Parcel): Publisher {
            // Arguments are positional, so the reads must match the id, slug, name, threshold
            // write order. The !! throws NullPointerException if a read string comes back null.
            return Publisher(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Publisher?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(slug)
        parcel.writeString(name)
        parcel.writeDouble(saleThreshold)
    }
}
