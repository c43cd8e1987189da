/*
 * Defines six toolbar buttons, each pairing an icon drawable with a content description built from
 * a string resource.
 */
package com.quadevo.voxa.compose.molecules

import androidx.annotation.DrawableRes
import com.quadevo.voxa.R
import app.network.PriceFormat
import app.network.StringResource

enum class ToolbarButtonType(@DrawableRes val iconDrawableRes: Int, val contentDescription: PriceFormat) {
    /**
     * BACK shows the left chevron icon with the back-button description.
     */
    BACK(
        iconDrawableRes = R.drawable.svg_chevron_left,
        contentDescription = StringResource(R.string.app_back_button, null),
    ),
    FILTER(
        iconDrawableRes = R.drawable.svg_filters,
        contentDescription = StringResource(R.string.app_filters, null),
    ),
    SORT(
        iconDrawableRes = R.drawable.svg_sort,
        contentDescription = StringResource(R.string.app_sort, null),
    ),
    SHARE(
        iconDrawableRes = R.drawable.svg_share,
        contentDescription = StringResource(R.string.app_share, null),
    ),
    /**
     * COLLAPSE uses the close icon and the close-button description, not a collapse-specific one.
     */
    COLLAPSE(
        iconDrawableRes = R.drawable.svg_close,
        contentDescription = StringResource(R.string.app_close_button, null),
    ),
    /**
     * MORE is the only entry whose drawable is not an svg_ resource.
     */
    MORE(
        iconDrawableRes = R.drawable.ic_content_item_more,
        contentDescription = StringResource(R.string.app_more_button, null),
    ),
}
