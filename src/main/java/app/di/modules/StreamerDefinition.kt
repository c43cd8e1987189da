package app.di.modules

import org.readium.adapters.pdfium.document.PdfiumDocumentFactory
import org.readium.r2.lcp.LcpService
import org.readium.r2.shared.publication.ContentProtection
import org.readium.r2.streamer.Streamer

/**
 * With as?, a result of another type becomes null and the protection list stays empty. The Pdfium
 * cast is strict and throws on mismatch.
 */
val StreamerDefinition: ModuleDefinitions = {
    val lcpService = a(null, LcpService::class, null) as? LcpService
    val pdfiumFactory = a(null, PdfiumDocumentFactory::class, null) as PdfiumDocumentFactory
    val contentProtections = listOfNotNull<ContentProtection>(lcpService?.contentProtection())

    Streamer(
        context = W6.f_2.u(this),
        contentProtections = contentProtections,
        pdfFactory = pdfiumFactory
    )
}
