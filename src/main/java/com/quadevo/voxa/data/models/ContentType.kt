/*
 * Describes each kind of catalogue content and derives per-kind values from it: the ContentAPI
 * item type, badge icon, grid card sizing, corner radius resource and placeholder image. Each
 * property recomputes a when over this, with null, 0 or 0.dp for kinds that lack a value.
 */
package com.quadevo.voxa.data.models

import android.os.Parcelable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.gson.annotations.SerializedName
import com.quadevo.voxa.R
import com.quadevo.voxa.data.api.voxa.ContentAPI
import kotlinx.parcelize.Parcelize
import app.recommendations.RecommendationConfig

@Parcelize
enum class ContentType : Parcelable {
    /**
     * Gson matches these exact strings, so the JSON value "Ebook" becomes EBOOK.
     */
    @SerializedName("Ebook") EBOOK,
    @SerializedName("Audiobook") AUDIOBOOK,
    @SerializedName("Category") CATEGORY,
    @SerializedName("Subcategory") SUBCATEGORY,
    @SerializedName("Author") AUTHOR,
    @SerializedName("Narrator") NARRATOR,
    @SerializedName("Serial") SERIAL;

    /**
     * Only EBOOK, AUDIOBOOK and SERIAL map to a ContentAPI item type, and every other kind yields
     * null, so callers must handle that case.
     */
    val apiContentType
        get() = when (this) {
            AUDIOBOOK -> ContentAPI.ContentItemType.audiobooks
            EBOOK -> ContentAPI.ContentItemType.ebooks
            SERIAL -> ContentAPI.ContentItemType.serials
            else -> null
        }

    /**
     * Zero stands for no badge, and SERIAL reuses the audiobook badge.
     */
    val icon
        get() = when (this) {
            AUDIOBOOK -> R.drawable.icon_audio_badge
            EBOOK -> R.drawable.icon_book_wide
            SERIAL -> R.drawable.icon_audio_badge
            else -> 0
        }

    val needsDividerInGridMode
        get() = when (this) {
            SERIAL, AUDIOBOOK, EBOOK -> true
            else -> false
        }

    /**
     * AUTHOR and NARRATOR get the compact size.
     */
    val predefinedGridCardWidth: Dp
        get() = when (this) {
            EBOOK, SERIAL, AUDIOBOOK -> RecommendationConfig.CARD_HEIGHT.dp
            AUTHOR, NARRATOR -> RecommendationConfig.CARD_COMPACT_HEIGHT.dp

            else -> 0.dp
        }

    val cardRadius: Int
        get() = when (this) {
            SERIAL -> R.dimen.smallCornerRadius
            else -> R.dimen.cornerRadius
        }

    val placeholderImage: Int
        get() = when (this) {
            SERIAL, AUDIOBOOK -> R.drawable.book_cover_background_placeholder
            EBOOK -> R.drawable.ebook_cover_background_placeholder
            AUTHOR -> R.drawable.author_placeholder_background
            NARRATOR -> R.drawable.round_placeholder_background
            else -> 0
        }
}
