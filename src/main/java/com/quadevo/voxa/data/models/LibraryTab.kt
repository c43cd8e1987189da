/*
 * Library tabs, each with a title, an optional single content type and optional filter strings,
 * while getSupportedContentType lists every content type a tab covers.
 */
package com.quadevo.voxa.data.models

import app.download.indicator.UiModel
import app.network.PriceFormat
import app.network.StringResource
import com.quadevo.voxa.R

enum class LibraryTab(
    val title: PriceFormat,
    val localContentType: ContentType?,
    val filters: List<String>?,
) : UiModel {
    /**
     * ALL sets neither a content type nor filters, yet getSupportedContentType returns all three
     * types.
     */
    ALL(StringResource(R.string.all, null),
        null,
        null),
    /**
     * Filters include "Serial", but localContentType is AUDIOBOOK alone, so SERIAL is covered only
     * through getSupportedContentType.
     */
    AUDIOBOOKS(StringResource(R.string.audiobooks, null),
        ContentType.AUDIOBOOK,
        listOf("Audiobook", "Serial")),
    EBOOKS(StringResource(R.string.ebooks, null),
        ContentType.EBOOK,
        listOf("Ebook"));

    fun getSupportedContentType(): List<ContentType> {
        return when (this) {
            ALL -> {
                listOf(ContentType.AUDIOBOOK, ContentType.SERIAL, ContentType.EBOOK)
            }
            AUDIOBOOKS -> {
                listOf(ContentType.AUDIOBOOK, ContentType.SERIAL)
            }
            EBOOKS -> {
                listOf(ContentType.EBOOK)
            }
        }
    }
}
