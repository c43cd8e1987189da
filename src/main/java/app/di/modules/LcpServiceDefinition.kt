package app.di.modules

import org.koin.android.ext.koin.androidContext
import org.readium.r2.lcp.LcpService

/**
 * The LCP service that the ebook downloads acquire publications with.
 */
val LcpServiceDefinition: ModuleDefinitions = {
    LcpService(
        context = androidContext(),
    )
}
