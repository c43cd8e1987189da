/*
 * Parcelable payload for a bottom sheet that holds a content type, an optional image URL and a
 * saved image file name; only imageUrl defaults to null.
 */
package com.quadevo.voxa.compose.organisms

import android.os.Parcelable
import androidx.annotation.Keep
import com.quadevo.voxa.data.models.ContentType
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class NotificationRationaleWithContentBottomSheetModel(
	val contentType: ContentType,
	val imageUrl: String? = null,
	val savedImageFileName: String?,
) : Parcelable
