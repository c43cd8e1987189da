/*
 * Wraps a rating report under the JSON key rating_report and makes the wrapper Parcelable by
 * delegating both directions of parceling to the inner report.
 */
package com.quadevo.voxa.data.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class ReportRatingRequestWrapper(
    @SerializedName("rating_report")
    val ratingReport: RatingReportRequest
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportRatingRequestWrapper> = object : Parcelable.Creator<ReportRatingRequestWrapper> {
            override fun createFromParcel(source: Parcel): ReportRatingRequestWrapper {
                // Reads the inner report with its own creator; this must mirror writeToParcel,
                // which writes no wrapper data of its own.
                return ReportRatingRequestWrapper(parcelableCreator<RatingReportRequest>().createFromParcel(source))
            }

            override fun newArray(size: Int): Array<ReportRatingRequestWrapper?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = ratingReport.writeToParcel(dest, flags)
}
