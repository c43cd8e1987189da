/*
 * Parcelable id string, flagged when it holds a slug; flag defaults to false.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EntityId(
    val id: String,
    val idIsSlug: Boolean = false
) : Parcelable
