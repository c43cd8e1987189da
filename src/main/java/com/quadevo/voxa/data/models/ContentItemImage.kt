/*
 * Picks an image URL from a set of image entries by format and one of the fixed heights 160, 320,
 * 560 or 1120. If no entry matches exactly, it falls back to the set's first entry. The Float
 * overload rounds its input and passes it to the Int version, which clamps the height and buckets
 * it.
 */
package com.quadevo.voxa.data.models

import com.quadevo.voxa.data.models.ContentItemImageFormat.DEFAULT
import kotlin.math.roundToInt

fun Set<ContentItemImageEntry>.getDefaultImageUrl(): String? {
    // Prefers the DEFAULT entry at height 560, otherwise the first entry, and returns null only
    // for an empty set.
    return (find { it.format == DEFAULT && it.height == 560 } ?: firstOrNull())?.url
}

fun Set<ContentItemImageEntry>.getDynamicUrl(
    contentHeight: Float,
    format: ContentItemImageFormat = DEFAULT
): String? = getDynamicUrl(contentHeight.roundToInt(), format)

private fun Set<ContentItemImageEntry>.getImageEntryOrDefault(
    format: ContentItemImageFormat,
    height: Int
) = find {
    it.format == format && it.height == height
} ?: firstOrNull()

fun Set<ContentItemImageEntry>.getDynamicUrl(
    containerHeight: Int,
    format: ContentItemImageFormat = DEFAULT
): String? {
    var constrainedHeightDp = containerHeight
    // A zero or negative height returns null even when entries exist.
    if (constrainedHeightDp <= 0) return null
    // For example, a height of 100 becomes 160, 400 asks for 560, and 2000 falls to the else
    // branch, which is capped at 1120.
    if (constrainedHeightDp < 160) constrainedHeightDp = 160
    // Pick the smallest available image height that covers the container
    val contentItemImageEntry = when (constrainedHeightDp) {
        160 -> {
            getImageEntryOrDefault(format, 160)
        }
        in 161..320 -> {
            getImageEntryOrDefault(format, 320)
        }
        in 321..560 -> {
            getImageEntryOrDefault(format, 560)
        }
        in 561..1120 -> {
            getImageEntryOrDefault(format, 1120)
        }
        else -> {
            getImageEntryOrDefault(format, 1120)
        }
    }
    return contentItemImageEntry?.url
}
