/*
 * Kinds of shareable item, each paired with a path segment; CONTENT_SECTION uses "list" rather
 * than a plural name.
 */
package com.quadevo.voxa.shared.utils.share

enum class ShareItemType(val path: String) {
  AUDIOBOOK("audiobooks"),
  EBOOK("ebooks"),
  CATEGORY("categories"),
  SUBCATEGORY("subcategories"),
  CONTENT_SECTION("list"),
  AUTHOR("authors"),
  NARRATOR("narrators"),
  PUBLISHER("publishers"),
  COLLECTION("collections"),
  SERIAL("serials"),
}
