/*
 * Holds a list of content items and an optional welrezoId, and makes them Parcelable by hand.
 * writeToParcel writes the item count, then each item, then the id. CREATOR reads them back in
 * that same order.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable

data class ContentItemList(
    val items: List<ContentItem>,
    var welrezoId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Size-prefixed list of items, each written in place
            writeInt(items.size)
            items.forEach { it.writeToParcel(this, flags) }
            // The id is written after all items, so the reader must consume every item before
            // reading it.
            writeString(welrezoId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentItemList> {
        override fun createFromParcel(parcel: Parcel): ContentItemList {
            // Arguments evaluate left to right, so the list is read before welrezoId, matching
            // the write order.
            return ContentItemList(parcel.let { parcelIn ->
                val size = parcelIn.readInt()
                // Each ContentItem.CREATOR call must read exactly what ContentItem.writeToParcel
                // wrote, or every later read, including welrezoId, is misaligned.
                ArrayList<ContentItem>(size).apply {
                    val contentItemParcelable = ContentItem.CREATOR
                    repeat(size) { add(contentItemParcelable.createFromParcel(parcelIn)) }
                }
            }, parcel.readString())
        }

        override fun newArray(size: Int): Array<ContentItemList?> {
            return arrayOfNulls(size)
        }
    }
}
