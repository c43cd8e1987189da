/*
 * Kinds of resource a notification can point to. Each kind says whether it needs a slug and maps
 * to at most one deep link path, either a content page or a list; CATEGORY and REFERRAL map to
 * neither.
 */
package com.quadevo.voxa.shared.utils.notification

import com.quadevo.voxa.core.contentPage.container.ContentPageDeepLinkTypePath
import com.quadevo.voxa.core.listFragment.ListDeepLinkTypePath
import java.util.Locale

enum class ResourceNotificationType(
    val requiresSlug: Boolean = true
) {
    AUDIOBOOK,
    EBOOK,
    CATEGORY,
    SUBCATEGORY,
    AUTHOR,
    NARRATOR,
    PUBLISHER,
    COLLECTION,
    SERIAL,
    /**
     * The only kind that works without a slug.
     */
    REFERRAL(requiresSlug = false),
    CONTENT_SECTION,
    ;

    val resourceType: String get() = this.name.lowercase(Locale.ROOT)

    val contentPageDeepLinkTypePath
        get() = when (this) {
            AUDIOBOOK -> ContentPageDeepLinkTypePath.audiobooks
            EBOOK -> ContentPageDeepLinkTypePath.ebooks
            SERIAL -> ContentPageDeepLinkTypePath.serials
            else -> null
        }

    val listDeepLinkTypePath
        get() = when (this) {
            CONTENT_SECTION -> ListDeepLinkTypePath.list
            SUBCATEGORY -> ListDeepLinkTypePath.subcategories
            AUTHOR -> ListDeepLinkTypePath.authors
            NARRATOR -> ListDeepLinkTypePath.narrators
            PUBLISHER -> ListDeepLinkTypePath.publishers
            COLLECTION -> ListDeepLinkTypePath.collections
            else -> null
        }
}
