/*
 * Stand-in for Readium's PDF document abstraction (org.readium.kotlin-toolkit, which the registry
 * does not serve): the streamer reads a PDF through the factory it is given (the Pdfium adapter's);
 * without one it opens no PDF, as Readium's.
 */
package org.readium.r2.shared.util.pdf

interface PdfDocument {
    val pageCount: Int
    val title: String?
}

interface PdfDocumentFactory<T : PdfDocument> {
    fun open(bytes: ByteArray): T
}
