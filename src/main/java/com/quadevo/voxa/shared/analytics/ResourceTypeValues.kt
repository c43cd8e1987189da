package com.quadevo.voxa.shared.analytics

import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType

/** The resource_type of an item's analytics events: audiobook, ebook or serial; null otherwise. */
fun AnalyticsConstants.ResourceTypeParam.Companion.toResourceTypeValue(item: ContentItem): String? =
    when (item.type) {
        ContentType.AUDIOBOOK -> AnalyticsConstants.ResourceTypeParam.AUDIOBOOK
        ContentType.EBOOK -> AnalyticsConstants.ResourceTypeParam.EBOOK
        ContentType.SERIAL -> AnalyticsConstants.ResourceTypeParam.SERIAL
        else -> null
    }?.eventParamValue
