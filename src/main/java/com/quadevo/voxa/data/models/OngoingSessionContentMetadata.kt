/*
 * Records the id, slug, type and length of the content item in an ongoing session so they can
 * travel in a Parcel. buildFrom copies these values from a ContentItem. The CREATOR field rebuilds
 * an instance through the Parcel constructor, which must read id, slug, type and length in the
 * same order that writeToParcel writes them.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import androidx.annotation.Keep

/**
 * Keeps code-shrinking tools from removing or renaming this class.
 */
@Keep
data class OngoingSessionContentMetadata(
    val contentItemId: String,
    val contentItemSlug: String,
    val contentItemType: ContentType,
    val contentLength: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcelableCreator<ContentType>().createFromParcel(parcel),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentItemId)
        parcel.writeString(contentItemSlug)
        contentItemType.writeToParcel(parcel, flags)
        parcel.writeInt(contentLength)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * contentLength takes whatever ContentItem.length() returns.
         */
        fun buildFrom(contentItem: ContentItem): OngoingSessionContentMetadata {
            return OngoingSessionContentMetadata(
                contentItem.id,
                contentItem.slug,
                contentItem.type,
                contentItem.length()
            )
        }

        /**
         * JvmField exposes CREATOR as a static field, which is how the Parcelable mechanism finds
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OngoingSessionContentMetadata> =
            object : Parcelable.Creator<OngoingSessionContentMetadata> {
                override fun createFromParcel(parcel: Parcel): OngoingSessionContentMetadata {
                    return OngoingSessionContentMetadata(parcel)
                }

                override fun newArray(size: Int): Array<OngoingSessionContentMetadata?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
