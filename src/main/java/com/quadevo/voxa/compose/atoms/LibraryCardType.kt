/*
 * Defines three library card kinds, each fixing an icon drawable, its background color, and text
 * resources for the icon's content description and for the title.
 */
package com.quadevo.voxa.compose.atoms

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.quadevo.voxa.R
import app.network.PriceFormat
import app.network.StringResource
import theme.AppColors

/**
 * Each entry builds both text fields from one StringResource id, so the icon's accessibility
 * description always matches the visible title.
 */
enum class LibraryCardType(
    @DrawableRes val iconDrawableRes: Int,
    val iconContentDescription: PriceFormat,
    val iconBackgroundColor: Color,
    val title: PriceFormat,
) {
    SAVED(
        iconDrawableRes = R.drawable.svg_bookmark,
        iconContentDescription = StringResource(R.string.app_bookmark, null),
        iconBackgroundColor = AppColors.savedIconBackground,
        title = StringResource(R.string.app_bookmark, null),
    ),
    DOWNLOADED(
        iconDrawableRes = R.drawable.svg_download,
        iconContentDescription = StringResource(R.string.app_content_download, null),
        iconBackgroundColor = AppColors.downloadedIconBackground,
        title = StringResource(R.string.app_content_download, null),
    ),
    /**
     * FINISHED takes its text from the finished badge string rather than from a separate title
     * string.
     */
    FINISHED(
        iconDrawableRes = R.drawable.svg_check,
        iconContentDescription = StringResource(R.string.app_badge_finished, null),
        iconBackgroundColor = AppColors.finishedIconBackground,
        title = StringResource(R.string.app_badge_finished, null),
    ),
}
