/*
 * Holds the tag fields plus a TagType that sets its colors; it has no Gson key names.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class TagItem(
    val id: Int,
    val slug: String,
    val name: String,
    val tagType: TagType,
    val page: String = ""
) : Parcelable
