/*
 * Parcelable request holding one product id, which Gson writes under the key new_product_id.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionUpdateRequest(
    @SerializedName("new_product_id") val newProductId: String
) : Parcelable
