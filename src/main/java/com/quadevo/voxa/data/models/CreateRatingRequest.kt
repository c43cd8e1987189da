/*
 * Holds a rating body: a required score plus an optional narrator score, comment and welrezo_id,
 * sent under snake_case keys.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateRatingRequest(
    @SerializedName("score")
    val score: Int,
    @SerializedName("narrator_score")
    val narratorScore: Int?,
    @SerializedName("comment")
    val comment: String?,
    @SerializedName("welrezo_id")
    val welrezoId: String?
) : Parcelable
