/*
 * Suspends until the fetcher's current fetch Job completes, returning at once when none exists.
 */
package app.network

class JobAwaiter(private val fetcher: IpAddressFetcher) {
    suspend fun await() {
        (fetcher.fetchIpJob ?: return).join()
    }
}
