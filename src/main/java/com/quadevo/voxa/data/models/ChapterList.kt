/*
 * Parcels a list of chapters as a count, then each Chapter in its own parcel format, and rebuilds
 * them in the same order.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable

data class ChapterList(
    val chapters: List<Chapter>,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChapterList> {
            override fun createFromParcel(parcel: Parcel) = ChapterList(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ChapterList>(size)
        }
    }

    /**
     * The leading count says how many Chapter records to read; a count of 0 gives an empty list.
     */
    private constructor(parcel: Parcel) : this(
        mutableListOf<Chapter>().apply {
            repeat(parcel.readInt()) {
                add(Chapter.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(chapters.size)
        chapters.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0
}
