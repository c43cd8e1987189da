/*
 * Plan tier, mapped by Gson from basic or unlimited; each constant carries a capitalized and a
 * lowercase string resource, so UI code can show the plan name in either form.
 */
package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName
import com.quadevo.voxa.R
import app.network.StringResource

enum class SubscriptionKind(
    val uiStringResourceCapitalized: StringResource,
    val uiStringResourceLowercase: StringResource
) {
    @SerializedName("basic")
    BASIC(
        StringResource(R.string.basic_plan, null),
        StringResource(R.string.basic_plan_lowercase, null)
    ),

    @SerializedName("unlimited")
    UNLIMITED(
        StringResource(R.string.unlimited_plan, null),
        StringResource(R.string.unlimited_plan_lowercase, null)
    )
}
