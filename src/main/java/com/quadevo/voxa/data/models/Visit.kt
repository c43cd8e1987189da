/*
 * Holds one visit record that Gson maps from JSON keys and that can travel through an Android
 * Parcel. writeToParcel and CREATOR must handle the fields in the same order, so a change to one
 * must be made in the other too.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Visit(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("started_at")
    val startedAt: Long = 0,

    @SerializedName("remained_at")
    var remainedAt: Long = 0,

    @SerializedName("resource_id")
    val resourceId: String = "",

    @SerializedName("chapter_id")
    val chapterId: Int? = null,

    @SerializedName("progress_json")
    var locatorJson: String? = null,

    @SerializedName("welrezo_id")
    var welrezoId: String? = null

) : Parcelable {

    /**
     * True when locatorJson is present or chapterId equals NO_CHAPTER_ID (-1). For example,
     * chapterId=null with locatorJson=null gives false.
     */
    fun isEbookVisit(): Boolean =
        locatorJson != null || chapterId == Companion.NO_CHAPTER_ID
    override fun toString(): String {
        return """{
    id: "$resourceId", chId: $chapterId, isEbook: ${isEbookVisit()} | $startedAt -> $remainedAt
}"""
    }

    companion object {
        const val NO_CHAPTER_ID = -1

        @JvmField
        val CREATOR = object : Parcelable.Creator<Visit> {
            // Reads the fields back in the order writeToParcel wrote them. A null resourceId in
            // the parcel throws because of the non-null assertion.
            override fun createFromParcel(parcel: Parcel) = Visit(
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<Visit?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeLong(startedAt)
            writeLong(remainedAt)
            writeString(resourceId)
            // Writes a presence flag before the value, so the reader knows whether an int follows.
            // For example, 5 is written as 1, 5, and null is written as 0.
            chapterId?.let {
                writeInt(1)
                writeInt(chapterId)
            } ?: writeInt(0)
            writeString(locatorJson)
            writeString(welrezoId)
        }

    }
}
