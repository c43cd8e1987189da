package app.download

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.DefaultDownloaderFactory
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.quadevo.voxa.core.player.offline.ExoDownloadService
import java.io.File
import java.util.WeakHashMap
import java.util.concurrent.Executors

/**
 * Builds one of the download parts of [DownloadComponents] when its lazy is first read, by kind:
 * 0 the job scheduler, 1 the download service's class, 2 the data source that plays the
 * downloads from the cache (read only), 3 the media source factory over it, 4 media3's download
 * manager, 5 its download index, 6 the download cache in [DOWNLOAD_DIRECTORY] (the index and the cache share one database). The manager
 * downloads through the cache from the components' HTTP data source.
 */
class ComponentProvider(private val components: DownloadComponents, private val kind: Int) : () -> Any {
    override fun invoke(): Any = with(components) {
        when (kind) {
            0 -> PlatformScheduler(appContext, SCHEDULER_JOB_ID)
            1 -> ExoDownloadService::class.java
            2 -> CacheDataSource.Factory()
                .setCache(downloadCache.value as Cache)
                .setUpstreamDataSourceFactory(httpDataSourceFactory.dataSourceFactory)
                .setCacheWriteDataSinkFactory(null)
            3 -> DefaultMediaSourceFactory(playbackListener.value as CacheDataSource.Factory)
            4 -> DownloadManager(
                appContext,
                downloadIndex.value as DefaultDownloadIndex,
                DefaultDownloaderFactory(
                    CacheDataSource.Factory()
                        .setCache(downloadCache.value as Cache)
                        .setUpstreamDataSourceFactory(httpDataSourceFactory.dataSourceFactory),
                    Executors.newFixedThreadPool(6),
                ),
            )
            5 -> DefaultDownloadIndex(databaseProvider(components))
            else -> SimpleCache(
                File(appContext.filesDir, DOWNLOAD_DIRECTORY),
                NoOpCacheEvictor(),
                databaseProvider(components),
            )
        }
    }

    companion object {
        const val DOWNLOAD_DIRECTORY = "exo_downloads"
        private const val SCHEDULER_JOB_ID = 1

        // The index and the cache keep their tables in one database, opened once per components.
        private val databaseProviders = WeakHashMap<DownloadComponents, StandaloneDatabaseProvider>()

        private fun databaseProvider(components: DownloadComponents) = synchronized(databaseProviders) {
            databaseProviders.getOrPut(components) { StandaloneDatabaseProvider(components.appContext) }
        }
    }
}
