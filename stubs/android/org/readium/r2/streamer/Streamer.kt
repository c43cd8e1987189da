/*
 * Stand-in for Readium's Streamer (org.readium.kotlin-toolkit, which the registry does not serve):
 * opens an EPUB (a zip: container.xml, then the package document's title, spine and layout, and
 * the navigation document's table of contents) or a PDF
 * (through the PDF factory it is given, as Readium's: without one no PDF opens; an LCP-protected PDF
 * is a zip holding one) into a
 * Publication, whose licence (if the LCP stand-in wrote one into it) is checked by the content
 * protection it is given (LCP's): one it refuses, or a licence with no content protection to open
 * it, leaves the publication restricted. There is no decryption, so credentials are not used.
 * Failures come back as kotlin.Result failures.
 */
package org.readium.r2.streamer

import android.content.Context
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.lcp.LcpException
import org.readium.r2.shared.publication.ContentProtection
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.publication.epub.EpubLayout
import org.readium.r2.shared.util.mediatype.MediaType
import org.readium.r2.shared.util.pdf.PdfDocumentFactory

class Streamer(
    context: Context,
    private val contentProtections: List<ContentProtection> = emptyList(),
    private val pdfFactory: PdfDocumentFactory<*>? = null,
) {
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
                    it.copyLeft = LcpException.rightsIn(asset.file)?.copy
                    it.isProtected = LcpException.rightsIn(asset.file) != null
                    it.licenceError = when {
                        !it.isProtected -> null
                        contentProtections.isEmpty() -> SecurityException("No content protection opens ${asset.file.name}")
                        else -> contentProtections.first().refusal(asset.file)
                    }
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

    /** A PDF's one resource, its pages and title (else the file's name) as the PDF factory reads them. */
    private fun openPdf(file: File, name: String, pdf: ByteArray): Publication {
        val document = (pdfFactory ?: throw IllegalArgumentException("Unsupported format: ${file.name}")).open(pdf)
        val pages = document.pageCount.toLong()
        val title = document.title
        return Publication(file, setOf(Publication.Profile.PDF), listOf(name to pages), metadata = Publication.Metadata(title ?: file.nameWithoutExtension))
    }
}
