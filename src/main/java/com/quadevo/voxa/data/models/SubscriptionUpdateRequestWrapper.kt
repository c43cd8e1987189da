/*
 * Wraps a subscription update so that Gson serializes it nested under a "subscription" key.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionUpdateRequestWrapper(
    @SerializedName("subscription")
    val subscription: SubscriptionUpdateRequest
) : Parcelable
