/*
 * Caches one IP address and shares a single background fetch among callers. The constructor
 * registers the fetcher with a NetworkMonitor, so when the network becomes available a fetch
 * starts if none is running and nothing is cached. requestIp answers from the cache or launches
 * NetworkModule on the IO dispatcher and keeps that Job in fetchIpJob. fetchIp joins that Job
 * through JobAwaiter and then reads ipAddress.
 */
package app.network

import logging.DebugLog
import app.network2.NetworkMonitor
import app.network2.NetworkStateListener
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

class IpAddressFetcher(networkMonitor: NetworkMonitor) : CoroutineScope, NetworkStateListener {
    /**
     * A SupervisorJob keeps one failed fetch from cancelling the scope, so later launches still
     * run.
     */
    private val scope: CompletableJob = SupervisorJob()
    var fetchIpJob: Job? = null
    var ipAddress: String? = null

    init {
        // A weak reference keeps the monitor's listener list from holding this fetcher alive.
        networkMonitor.listeners.add(WeakReference<NetworkStateListener>(this))
    }

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.IO

    fun requestIp(callback: (String?) -> Unit) {
        DebugLog.debug()
        val existingIp = ipAddress
        if (existingIp != null) {
            DebugLog.debug("Returning previously fetched IP: $existingIp")
            callback(existingIp)
            return
        }
        fetchIpJob = launch {
            NetworkModule(callback, this@IpAddressFetcher).run()
        }
    }

    // Waits up to 10 seconds for a running fetch, then returns whatever IP is known.
    suspend fun fetchIp(): String? {
        try {
            withTimeout(10000L) {
                JobAwaiter(this@IpAddressFetcher).await()
            }
        } catch (e: Throwable) {
            // Caller cancellation is rethrown; a timeout or other error falls through and returns
            // the cached value, which may be null.
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            DebugLog.error()
        }
        return ipAddress
    }

    // Starts a new fetch unless one is still running.
    override fun onNetworkAvailable() {
        val job = fetchIpJob
        if (job == null || !job.isActive) {
            requestIp(NoOpStringCallback)
        }
    }

    override fun onNetworkLost() {
    }
}
