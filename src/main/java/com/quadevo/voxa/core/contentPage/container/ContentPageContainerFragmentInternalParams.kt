package com.quadevo.voxa.core.contentPage.container

import android.os.Parcelable
import androidx.annotation.Keep
import com.quadevo.voxa.data.models.ContentType
import kotlinx.parcelize.Parcelize

/**
 * Parcelable navigation payload that opens a content page by item id and content type, with an
 * optional welrezoId passed on to the page.
 */
@Parcelize
@Keep
data class ContentPageContainerFragmentInternalParams(
    val contentItemId: String,
    val contentItemType: ContentType,
    val welrezoId: String?,
) : Parcelable
