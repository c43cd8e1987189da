/*
 * Nests a bookmark request under a "bookmark" JSON key and hands its whole Parcel form to the
 * inner request.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AddBookmarkRequestWrapper(
    @SerializedName("bookmark")
    val addBookmarkRequest: AddBookmarkRequest,
) : Parcelable {
    /**
     * Reads the inner fields straight from this parcel because writeToParcel adds no header of its
     * own, so both sides must stay in step.
     */
    constructor(parcel: Parcel) : this(AddBookmarkRequest(parcel))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            addBookmarkRequest.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddBookmarkRequestWrapper> {
        override fun createFromParcel(parcel: Parcel): AddBookmarkRequestWrapper =
            AddBookmarkRequestWrapper(parcel)

        override fun newArray(size: Int): Array<AddBookmarkRequestWrapper?> = arrayOfNulls(size)
    }

}
