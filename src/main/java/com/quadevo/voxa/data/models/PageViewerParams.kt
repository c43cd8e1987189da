/*
 * Carries a page viewer's URL, page type, optional dismissal pattern and refresh flag across a
 * Parcel.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable

data class PageViewerParams(
    val url: String,
    val type: PageTypes,
    val dismissUrlRegex: String? = null,
    val refreshUserBeforeDismissing: Boolean = true
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        PageTypes.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(type.name)
        parcel.writeString(dismissUrlRegex)
        // The flag is stored as 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (refreshUserBeforeDismissing) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageViewerParams> {
        override fun createFromParcel(parcel: Parcel): PageViewerParams {
            return PageViewerParams(parcel)
        }

        override fun newArray(size: Int): Array<PageViewerParams?> {
            return arrayOfNulls(size)
        }
    }
}
