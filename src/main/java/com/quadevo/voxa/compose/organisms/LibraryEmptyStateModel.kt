package com.quadevo.voxa.compose.organisms

import androidx.annotation.DrawableRes
import app.network.PriceFormat
import app.network.StringResource
import com.quadevo.voxa.R

/**
 * What an empty My Library list shows (StartedLibraryViewModel's and LibraryFilteredListViewModel's
 * emptyStateModel): an icon, a title and a line of text. ROOT is the started list of My Library's
 * first screen; the others are the filtered lists the root's cards open.
 */
enum class LibraryEmptyStateModel(
    @DrawableRes val iconDrawableRes: Int,
    val title: PriceFormat,
    val message: PriceFormat,
) {
    ROOT(
        iconDrawableRes = R.drawable.ic_bottom_nav_my_library,
        title = StringResource(R.string.my_library_empty_started_title, null),
        message = StringResource(R.string.my_library_empty_started_message, null),
    ),
    SAVED(
        iconDrawableRes = R.drawable.svg_bookmark,
        title = StringResource(R.string.my_library_empty_saved_title, null),
        message = StringResource(R.string.my_library_empty_saved_message, null),
    ),
    DOWNLOADED(
        iconDrawableRes = R.drawable.svg_download,
        title = StringResource(R.string.my_library_empty_downloaded_title, null),
        message = StringResource(R.string.my_library_empty_downloaded_message, null),
    ),
    FINISHED(
        iconDrawableRes = R.drawable.svg_check,
        title = StringResource(R.string.my_library_empty_finished_title, null),
        message = StringResource(R.string.my_library_empty_finished_message, null),
    ),
}
