package app.media

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import okhttp3.OkHttpClient

/**
 * The HTTP data source that DownloadComponents downloads through and the player streams with
 * (Koin's "exo-http-datasource-factory"): media3's OkHttp data source, over an OkHttp client of
 * its own (the app's HTTP client library).
 */
class HttpDataSourceProvider {
    val dataSourceFactory: DataSource.Factory = OkHttpDataSource.Factory(OkHttpClient())
}
