/*
 * Holds one chapter as read from JSON by Gson and passed between Android components as a
 * Parcelable. The parcel constructor and writeToParcel must handle the fields in the same order,
 * so a new or moved field needs both changed. remainingTime and isSelected are JVM-transient, so
 * default Gson skips them, but the parcel still carries them.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName
import app.ids.StableIdentified

data class Chapter(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("position") val position: Int,
    @SerializedName("resource_id") val resourceId: String?,
    @SerializedName(SERIALIZED_NAME_DURATION) val duration: Int,
    @SerializedName(SERIALIZED_NAME_URL) val url: String,
    @Transient var remainingTime: Long = 0,
    @Transient var isSelected: Boolean = false,
    var licenseUrl: String? = null,
    var licenseExpirationTimestamp: Long? = null
) : Parcelable, StableIdentified {
    /**
     * Widens the Int id, so chapters with equal ids share a stable id.
     */
    override val stableId: Long
        get() = id.toLong()

    /**
     * formatElapsedTime reads the value as seconds, so a duration of 3725 shows as 1:02:05.
     */
    val durationString: String
        get() = duration.toLong().let { DateUtils.formatElapsedTime(it) }

    val remainingTimeString: String
        get() = remainingTime.let { DateUtils.formatElapsedTime(it) }

    companion object {

        const val SERIALIZED_NAME_DURATION = "duration"
        const val SERIALIZED_NAME_URL = "url"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Chapter> {
            override fun createFromParcel(parcel: Parcel) = Chapter(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Chapter>(size)
        }
    }

    /**
     * Reads in writeToParcel's order; title and url are asserted non-null, so a null there throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(), // id
        parcel.readString()!!, // title
        parcel.readInt(), // position
        parcel.readString(), // resourceId
        parcel.readInt(), // duration
        parcel.readString()!!, // url
        parcel.readLong(), // remainingTime
        parcel.readInt() != 0, // isSelected
        parcel.readString(), // licenseUrl
        if (parcel.readInt() == 0) null else parcel.readLong() // licenseExpirationTimestamp
    )

    /**
     * Drops only the license data; identity, playback and selection fields stay as they are.
     */
    fun clearOfflineMetadataFields() {
        licenseUrl = null
        licenseExpirationTimestamp = null
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(position)
        parcel.writeString(resourceId)
        parcel.writeInt(duration)
        parcel.writeString(url)
        parcel.writeLong(remainingTime)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(licenseUrl)
        // A 0/1 presence flag comes first because a Long can't be written as null; the constructor
        // reads it to decide whether a Long follows.
        parcel.writeInt(if (licenseExpirationTimestamp == null) 0 else 1)
        licenseExpirationTimestamp?.let {
            parcel.writeLong(it)
        }
    }

    override fun describeContents() = 0
}
