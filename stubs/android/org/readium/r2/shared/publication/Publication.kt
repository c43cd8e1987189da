/*
 * Stand-in for Readium's Publication (org.readium.kotlin-toolkit, which the registry does not
 * serve): an opened EPUB or PDF with its profile, its reading order (resource paths and sizes)
 * and, for EPUB, its layout, its title and its table of contents; a protected one that its licence
 * refuses keeps the refusal (read through services' protectionError and isRestricted). See org.readium.r2.streamer.Streamer for how one is opened.
 */
package org.readium.r2.shared.publication

import java.io.File
import org.readium.r2.shared.publication.epub.EpubLayout

class Publication(
    val file: File,
    val profiles: Set<Profile>,
    /** Resource paths in reading order with their uncompressed sizes (EPUB) or pages (PDF). */
    val readingOrder: List<Pair<String, Long>>,
    val layout: EpubLayout = EpubLayout.REFLOWABLE,
    val metadata: Metadata = Metadata(file.nameWithoutExtension),
    val tableOfContents: List<Link> = emptyList(),
) {
    data class Metadata(val title: String)

    /** Set by the streamer when the publication's licence refuses it (org.readium.r2.lcp.LcpException). */
    var licenceError: Exception? = null

    /** Opened with a licence (LCP), as Readium's content protection marks it; set by the streamer. */
    var isProtected: Boolean = false

    /** The characters that its licence still lets the user copy, or null when it sets no limit. */
    var copyLeft: Int? = null

    @JvmInline
    value class Profile(val uri: String) {
        companion object {
            val EPUB = Profile("https://readium.org/webpub-manifest/profiles/epub")
            val PDF = Profile("https://readium.org/webpub-manifest/profiles/pdf")
        }
    }

    fun conformsTo(profile: Profile): Boolean = profile in profiles
}
