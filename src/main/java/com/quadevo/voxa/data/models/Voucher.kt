/*
 * Describes a discount voucher that Gson maps from JSON and that is passed around as a Parcelable.
 * Each nullable number is parcelled as a presence flag and then its value. CREATOR reads the
 * fields back in exactly the order writeToParcel writes them, so the two must stay in step.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Voucher(
    @SerializedName("start")
    val start: String?,

    @SerializedName("end")
    val end: String?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("amount_off")
    val amountOff: Int?,

    @SerializedName("duration")
    val duration: String?,

    @SerializedName("duration_in_months")
    val durationInMonths: Int?,

    @SerializedName("percent_off")
    val percentOff: Float?



) : Parcelable {

    /**
     * True only when percentOff is non-null and exactly 100.0f. For example, null or 99.5f gives
     * false, and amountOff is not considered.
     */
    fun is100off() = percentOff != null && percentOff == 100.0f

    override fun toString(): String {
        return "Voucher(start=$start, end=$end, name=$name, amountOff=$amountOff, duration=$duration, durationInMonths=$durationInMonths, percentOff=$percentOff)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Voucher> {
            // Each readInt() == 0 check consumes a presence flag, and a flag of 1 means an int or
            // float value follows. Strings need no flag because Parcel.writeString records null
            // itself.
            override fun createFromParcel(parcel: Parcel) = Voucher(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )

            override fun newArray(size: Int): Array<Voucher?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(start)
            writeString(end)
            writeString(name)

            amountOff?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            writeString(duration)

            durationInMonths?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            // Follows the same flag pattern but writes a float to match readFloat in CREATOR. For
            // example, 25.0f is written as 1 followed by 25.0f.
            percentOff?.let {
                writeInt(1)
                writeFloat(it)
            } ?: writeInt(0)
        }
    }

}
