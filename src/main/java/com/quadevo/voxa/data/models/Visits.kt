/*
 * Wraps a list of Visit records for Gson and Parcel transport. In the parcel, the list is written
 * as a count followed by each Visit in that class's own field layout.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Visits(

    @SerializedName("visits")
    val visits: List<Visit>

) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Visits> {
            override fun createFromParcel(parcel: Parcel): Visits {
                // The count written first sets how many Visit records are read. If it does not
                // match what was written, every later read in the parcel is misaligned.
                val size = parcel.readInt()
                val result = ArrayList<Visit>(size)
                repeat(size) {
                    result.add(Visit.CREATOR.createFromParcel(parcel))
                }
                return Visits(result)
            }

            override fun newArray(size: Int): Array<Visits?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(visits.size)
            visits.forEach { it.writeToParcel(dest, flags) }
        }

    }
}
