/*
 * Maps each list deep-link path segment to the section type it opens; undefined maps to no section
 * type.
 */
package com.quadevo.voxa.core.listFragment

import com.quadevo.voxa.data.models.SectionType

enum class ListDeepLinkTypePath(val sectionType: SectionType?) {
    list(SectionType.CONTENT_SECTION),
    subcategories(SectionType.SUBCATEGORY),
    authors(SectionType.AUTHOR),
    narrators(SectionType.NARRATOR),
    publishers(SectionType.BOOK_STORE),
    collections(SectionType.COLLECTION),
    undefined(null)
}
