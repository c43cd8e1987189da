package app.network

import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * Finds the device's IP address (the first IPv4 address of an interface that is up and not the
 * loopback), keeps it on the fetcher and hands it to the callback, which gets null when there is
 * none.
 */
class NetworkModule(
    private val callback: (String?) -> Unit,
    private val fetcher: IpAddressFetcher,
) {
    fun run() {
        val address = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }
            ?.hostAddress
        fetcher.ipAddress = address
        callback(address)
    }
}
