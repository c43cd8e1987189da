/*
 * Stand-in for Readium's MediaType (org.readium.kotlin-toolkit, which the registry does not
 * serve): the formats the app opens, told by a media type string or a file extension.
 */
package org.readium.r2.shared.util.mediatype

class MediaType private constructor(val type: String, val fileExtension: String) {
    override fun toString() = type

    companion object {
        val EPUB = MediaType("application/epub+zip", "epub")
        val PDF = MediaType("application/pdf", "pdf")
        val LCP_PROTECTED_PDF = MediaType("application/pdf+lcp", "lcpdf")

        /** The known format named by a media type or a file extension, else null. */
        fun of(value: String?): MediaType? =
            listOf(EPUB, PDF, LCP_PROTECTED_PDF).firstOrNull { it.type == value || it.fileExtension.equals(value, true) }
    }
}
