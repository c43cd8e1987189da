/*
 * Holds an optional set of image entries and an optional file name for a bottom sheet, and writes
 * them to a Parcel by hand. writeToParcel emits a presence flag, then the entry count and each
 * entry, then the file name. CREATOR reads the same fields in the same order, so any change to one
 * side must be matched on the other.
 */
package com.quadevo.voxa.core.playerinactivitynotice

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.quadevo.voxa.data.models.ContentItemImageEntry

@Keep
data class InactivityNoticeBottomSheetContentModel(
    val image: Set<ContentItemImageEntry>?,
    val savedImageFileName: String?
) :
    Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a null set, so null and an empty set stay distinct after a round trip:
        // an empty set writes 1 and then a size of 0.
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(image.size)
            image.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(savedImageFileName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InactivityNoticeBottomSheetContentModel> =
            object : Parcelable.Creator<InactivityNoticeBottomSheetContentModel> {
                // Reads what writeToParcel writes: flag, size, entries, then the file name.
                override fun createFromParcel(parcel: Parcel) = InactivityNoticeBottomSheetContentModel(
                    if (parcel.readInt() == 0) null
                    else LinkedHashSet<ContentItemImageEntry>().apply {
                        // LinkedHashSet keeps the entries in the order they were written.
                        repeat(parcel.readInt()) { add(ContentItemImageEntry.CREATOR.createFromParcel(parcel)) }
                    },
                    parcel.readString()
                )

                override fun newArray(size: Int) = arrayOfNulls<InactivityNoticeBottomSheetContentModel>(size)
            }
    }
}
