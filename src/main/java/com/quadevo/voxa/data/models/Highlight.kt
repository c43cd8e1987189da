/*
 * Reading highlight whose locator arrives as a JSON string; generateLocator parses it into a
 * Readium Locator kept outside the parcel.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import org.readium.r2.shared.publication.Locator

@Parcelize
data class Highlight(
    @SerializedName("id")
    val id: Long,
    @SerializedName("color")
    val color: HighlightColor?,
    @SerializedName("locator")
    val locatorJsonString: String?,
    @SerializedName("created_at")
    val createdAt: String?
) : Parcelable {
    /**
     * Skipped by Parcelize and by Gson, so it is null after unparceling or deserializing until
     * generateLocator runs.
     */
    @IgnoredOnParcel
    @Transient
    var locator: Locator? = null

    /**
     * Leaves locator null when the JSON string is null or parsing throws anything.
     */
    fun generateLocator() {
        locator = try {
            locatorJsonString?.let {
                Locator.fromJSON(JSONObject(it))
            }
        } catch (e: Throwable) {
            null
        }
    }

    fun getColorOrDefault(): HighlightColor {
        return color ?: HighlightColor.YELLOW
    }
}
