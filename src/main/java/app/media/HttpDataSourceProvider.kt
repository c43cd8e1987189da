package app.media

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource

/**
 * The HTTP data source that DownloadComponents downloads through and the player streams with
 * (Koin's "exo-http-datasource-factory"): media3's plain HTTP data source, redirects between
 * http and https allowed.
 */
class HttpDataSourceProvider {
    val dataSourceFactory: DataSource.Factory = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
}
