/*
 * Stand-in for Readium's Streamer (org.readium.kotlin-toolkit, which the registry does not serve):
 * opens an EPUB (a zip: container.xml, then the package document's title, spine and layout, and
 * the navigation document's table of contents) or a PDF
 * (pages counted from its page objects, the title its document information's; an LCP-protected PDF
 * is a zip holding one) into a
 * Publication, whose licence (if the LCP stand-in wrote one into it) is checked: one it refuses
 * leaves the publication restricted (LcpException). There is no decryption, so credentials are not used. Failures come back as
 * kotlin.Result failures.
 */
package org.readium.r2.streamer

import android.content.Context
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.lcp.LcpException
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.publication.epub.EpubLayout
import org.readium.r2.shared.util.mediatype.MediaType

class Streamer(context: Context) {
    suspend fun open(asset: FileAsset, allowUserInteraction: Boolean, credentials: String? = null): Result<Publication> =
        withContext(Dispatchers.IO) {
            runCatching {
                when (asset.mediaType) {
                    MediaType.EPUB -> openEpub(asset.file)
                    MediaType.PDF -> openPdf(asset.file, asset.file.name, asset.file.readBytes())
                    MediaType.LCP_PROTECTED_PDF -> ZipFile(asset.file).use { zip ->
                        val pdf = zip.entries().asSequence().first { it.name.endsWith(".pdf") }
                        openPdf(asset.file, pdf.name, zip.getInputStream(pdf).readBytes())
                    }
                    else -> throw IllegalArgumentException("Unsupported format: ${asset.file.name}")
                }.also {
                    it.licenceError = LcpException.ofLicenceIn(asset.file)
                    it.copyLeft = LcpException.rightsIn(asset.file)?.copy
                    it.isProtected = LcpException.rightsIn(asset.file) != null
                }
            }
        }

    private fun openEpub(file: File): Publication = ZipFile(file).use { zip ->
        fun text(name: String) = zip.getInputStream(zip.getEntry(name) ?: error("Missing $name")).bufferedReader().readText()
        val opfPath = Regex("full-path=[\"']([^\"']+)[\"']").find(text("META-INF/container.xml"))?.groupValues?.get(1)
            ?: error("No package document")
        val opf = text(opfPath)
        val base = opfPath.substringBeforeLast('/', "").let { if (it.isEmpty()) "" else "$it/" }
        val manifest = Regex("<item\\b[^>]*>").findAll(opf).associate { match ->
            val tag = match.value
            attribute(tag, "id") to attribute(tag, "href")
        }
        val spine = Regex("<itemref\\b[^>]*idref=[\"']([^\"']+)[\"']").findAll(opf).mapNotNull { manifest[it.groupValues[1]] }
        val readingOrder = spine.map { href -> (base + href) to (zip.getEntry(base + href)?.size ?: 0L) }.toList()
        val fixed = Regex("rendition:layout[\"']?[^>]*>\\s*pre-paginated").containsMatchIn(opf)
        val title = Regex("<dc:title[^>]*>([^<]*)</dc:title>").find(opf)?.groupValues?.get(1)
        val navHref = Regex("<item\\b[^>]*>").findAll(opf).map { it.value }
            .firstOrNull { Regex("properties=[\"'][^\"']*\\bnav\\b").containsMatchIn(it) }?.let { attribute(it, "href") }
        val toc = navHref?.let { href ->
            Regex("<a\\b[^>]*href=[\"']([^\"']+)[\"'][^>]*>([^<]*)</a>").findAll(text(base + href))
                .map { Link(base + it.groupValues[1], it.groupValues[2], "application/xhtml+xml") }.toList()
        }.orEmpty()
        Publication(
            file, setOf(Publication.Profile.EPUB), readingOrder, if (fixed) EpubLayout.FIXED else EpubLayout.REFLOWABLE,
            Publication.Metadata(title ?: file.nameWithoutExtension), toc,
        )
    }

    private fun attribute(tag: String, name: String) =
        Regex("\\b$name=[\"']([^\"']*)[\"']").find(tag)?.groupValues?.get(1).orEmpty()

    /** A PDF's one resource, its pages counted from its page objects, its title its document information's (else the file's name). */
    private fun openPdf(file: File, name: String, pdf: ByteArray): Publication {
        val text = String(pdf, Charsets.ISO_8859_1)
        val pages = Regex("/Type\\s*/Page(?![s\\w])").findAll(text).count().toLong().coerceAtLeast(1)
        val title = Regex("/Title\\s*\\(([^)]*)\\)").find(text)?.groupValues?.get(1)
        return Publication(file, setOf(Publication.Profile.PDF), listOf(name to pages), metadata = Publication.Metadata(title ?: file.nameWithoutExtension))
    }
}
