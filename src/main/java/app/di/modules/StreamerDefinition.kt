/*
 * Builds a Readium Streamer on the Android context, with the scope's Pdfium factory for PDFs and,
 * when an LcpService resolves, its content protection.
 */
package app.di.modules

import org.koin.android.ext.koin.androidContext
import org.readium.adapters.pdfium.document.PdfiumDocumentFactory
import org.readium.r2.lcp.LcpService
import org.readium.r2.shared.publication.ContentProtection
import org.readium.r2.streamer.Streamer

/**
 * Without an LcpService the protection list is empty, while the Pdfium factory is required, so its
 * lookup fails instead.
 */
val StreamerDefinition: ModuleDefinitions = {
    val lcpService = getOrNull<Any>(LcpService::class) as? LcpService
    val pdfiumFactory = get<Any>(PdfiumDocumentFactory::class) as PdfiumDocumentFactory
    val contentProtections = listOfNotNull<ContentProtection>(lcpService?.contentProtection())

    Streamer(
        context = androidContext(),
        contentProtections = contentProtections,
        pdfFactory = pdfiumFactory
    )
}
