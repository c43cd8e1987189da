/*
 * Holds an API error body, with defaults for fields the JSON leaves out. It is written to a Parcel
 * as message, error count, each error, full messages and code, and the parcel constructor reads
 * them back in that same order.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

data class ApiErrorWrapper(
    val message: String? = "",
    val errors: List<SpecificError> = listOf(),
    @SerializedName("full_messages") val fullMessages: List<String> = listOf(),
    val code: String = ""
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.run {
            // May return null, which the nullable message property accepts.
            readString()
        },
        parcel.run {
            // Element count followed by each error written without a null marker
            val size = readInt()
            ArrayList<SpecificError>(size).apply {
                repeat(size) { add(parcelableCreator<SpecificError>().createFromParcel(parcel)) }
            }
        },
        parcel.run { createStringArrayList() }!!,
        parcel.run { readString() }!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(message)
            writeInt(errors.size)
            errors.forEach { it.writeToParcel(this, flags) }
            writeStringList(fullMessages)
            writeString(code)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ApiErrorWrapper> {
        override fun createFromParcel(parcel: Parcel): ApiErrorWrapper {
            return ApiErrorWrapper(parcel)
        }

        override fun newArray(size: Int): Array<ApiErrorWrapper?> {
            return arrayOfNulls(size)
        }
    }

}
