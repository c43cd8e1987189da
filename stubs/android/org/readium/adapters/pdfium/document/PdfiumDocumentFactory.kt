/*
 * Stand-in for Readium's Pdfium adapter document factory (org.readium.kotlin-toolkit, which the
 * registry does not serve): a PDF's pages are counted from its page objects, its title is its
 * document information's. No rendering.
 */
package org.readium.adapters.pdfium.document

import android.content.Context
import org.readium.r2.shared.util.pdf.PdfDocument
import org.readium.r2.shared.util.pdf.PdfDocumentFactory

class PdfiumDocument(override val pageCount: Int, override val title: String?) : PdfDocument

class PdfiumDocumentFactory(context: Context) : PdfDocumentFactory<PdfiumDocument> {
    override fun open(bytes: ByteArray): PdfiumDocument {
        val text = String(bytes, Charsets.ISO_8859_1)
        val pages = Regex("/Type\\s*/Page(?![s\\w])").findAll(text).count().coerceAtLeast(1)
        val title = Regex("/Title\\s*\\(([^)]*)\\)").find(text)?.groupValues?.get(1)
        return PdfiumDocument(pages, title)
    }
}
