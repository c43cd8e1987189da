/*
 * Builds Readium's LcpService from the Koin scope's Android context.
 */
package app.di.modules

import org.koin.android.ext.koin.androidContext
import org.readium.r2.lcp.LcpService

val LcpServiceDefinition: ModuleDefinitions = {
    LcpService(
        context = androidContext(),
    )
}
