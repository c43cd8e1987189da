package app.di.modules

import org.koin.android.ext.koin.androidContext
import org.readium.r2.streamer.Streamer

/**
 * The Readium streamer here is the stand-in of stubs/android, which opens publications without
 * content protection and takes only the context, so no LCP service or Pdfium factory is passed.
 */
val StreamerDefinition: ModuleDefinitions = {
    Streamer(androidContext())
}
