/*
 * Builds an ApiClient wired as the app wires it, inside a test process. JVM-wide system properties
 * send HTTPS to a local proxy and trust the truststore in stubs/server, Hawk is started and
 * emptied, and the offline database is an in-memory Room one. pointAt must run before the client
 * is built. Because it sets global properties and clears Hawk, each call resets what an earlier
 * test left there.
 */
package app.api

import android.content.Context
import androidx.room.Room
import app.data.user.UserRepositoryImpl
import app.locale2.StoreLocaleManager
import app.network.IpAddressFetcher
import app.network2.NetworkMonitor
import app.offline.OfflineMetadataRepository
import app.persistence.SharedPrefsPersistence
import app.usecase.FetchCountryCodeUseCase
import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import com.orhanobut.hawk.Hawk
import com.quadevo.voxa.shared.utils.persistence.database.offlinemetadata.OfflineMetadataDatabase
import app.content.mapping.ContentItemRoomMapper
import transactions.OfflineMetadataDatabaseDao
import java.io.File

/**
 * The app's own HTTP client, as the app wires it, reaching https://api.listenapp.example through
 * an HTTPS proxy on this machine that presents the backend stand-in's certificate.
 */
object TestApiClient {
    /**
     * The server directory comes from the voxa.repo.dir system property, or else from the parent
     * of the working directory.
     */
    val standInDir = File(System.getProperty("voxa.repo.dir") ?: "..", "stubs/server")

    /** Sends the app's HTTPS traffic to the stand-in at proxyPort, trusting its certificate; Hawk starts empty. */
    fun pointAt(context: Context, proxyPort: Int) {
        System.setProperty("javax.net.ssl.trustStore", File(standInDir, "truststore.p12").path)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", proxyPort.toString())
        // Hawk is initialized before deleteAll, which removes any token or data a previous test
        // stored.
        Hawk.init(context).build()
        Hawk.deleteAll()
    }

    fun create(context: Context, proxyPort: Int): ApiClient {
        pointAt(context, proxyPort)
        val prefs = SharedPrefsPersistence
        val monitor = NetworkMonitor(context)
        val database = Room.inMemoryDatabaseBuilder(context, OfflineMetadataDatabase::class.java).build()
        val offline = OfflineMetadataRepository(OfflineMetadataDatabaseDao(database), database, ContentItemRoomMapper())
        // lateinit lets the country-code use case, which is built before the client, reach
        // client.searchService. lazyAccountApi delays that read until a method is called, by which
        // time client is assigned.
        lateinit var client: ApiClient
        val locales = StoreLocaleManager(context, prefs,
            FetchCountryCodeUseCase(UserRepositoryImpl(lazyAccountApi { client.searchService }), prefs), IpAddressFetcher(monitor))
        client = ApiClient(AuthInterceptor(prefs), StoreHeaderInterceptor(prefs, locales), ApiVersionInterceptor(),
            NetworkMonitoringInterceptor(monitor), prefs, offline, BugsnagOkHttpPlugin())
        return client
    }

    /**
     * A dynamic proxy for AccountApi. Each call evaluates api() afresh and invokes the same method
     * on its result. A null args array, as a no-argument method gets, is passed as an empty one.
     */
    private fun lazyAccountApi(api: () -> AccountApi): AccountApi =
        java.lang.reflect.Proxy.newProxyInstance(AccountApi::class.java.classLoader, arrayOf(AccountApi::class.java)) { _, method, args ->
            method.invoke(api(), *(args ?: arrayOf()))
        } as AccountApi
}
