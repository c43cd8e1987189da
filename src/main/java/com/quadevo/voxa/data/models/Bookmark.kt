package com.quadevo.voxa.data.models

import com.google.gson.annotations.SerializedName

/**
 * An audio bookmark: a position (time, in seconds) in a chapter, or in an episode of a serial,
 * that markableId and markableType name.
 */
data class Bookmark(
    val id: Int,
    val time: Long,
    @SerializedName("markable_id")
    val markableId: Int,
    @SerializedName("markable_type")
    val markableType: MarkableTypes?,
    val title: String?,
    @SerializedName("created_at")
    val createdAt: String?,
)
