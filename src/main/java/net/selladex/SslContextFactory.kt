/*
 * Creates, for a host object, either an SSL context whose trust store holds one root certificate
 * read from the class path, or the socket factory of the context the host already holds. Both
 * paths catch every exception, log it when the debug level allows, and return null instead of
 * throwing.
 */
package net.selladex

import android.util.Log
import java.io.BufferedInputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import logging.SdkLogger
import v4.LogSettings

// Index 0 builds the SSL context that trusts the bundled root certificate; any other index returns its socket factory.
class SslContextFactory(
    private val owner: SslPinningHost,
    private val which: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (which) {
        0 -> buildSslContext()
        else -> buildSocketFactory()
    }

    private fun buildSslContext(): Any? {
        var result: Any? = null
        try {
            val certificateFactory = CertificateFactory.getInstance("X.509")
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with null input creates an empty key store, so the bundled certificate
            // becomes its only trust anchor.
            keyStore.load(null, null)
            // use closes the stream once the certificate is parsed.
            val certificate = BufferedInputStream(
                SslPinningHost::class.java.classLoader
                    ?.getResourceAsStream("com/clevertap/android/sdk/certificates/AmazonRootCA1.cer")
            ).use { certificateFactory.generateCertificate(it) }
            keyStore.setCertificateEntry("AmazonRootCA1", certificate as X509Certificate)
            trustManagerFactory.init(keyStore)
            val sslContext = SSLContext.getInstance("TLS")
            // Null key managers mean no client certificate is offered, and a null random source
            // selects the default one.
            sslContext.init(null, trustManagerFactory.trustManagers, null)
            SdkLogger.log("SSL Context built")
            result = sslContext
        } catch (e: Exception) {
            // This path logs at debug level 0 or higher, while the socket factory path logs only
            // above 0.
            if (LogSettings.debugLevel >= 0) {
                Log.i("CleverTap", "Error building SSL Context", e)
            }
        }
        return result
    }

    private fun buildSocketFactory(): Any? {
        var result: Any? = null
        try {
            SdkLogger.log("Pinning SSL session to DigiCertGlobalRoot CA certificate")
            // The host's existing context is read rather than built here. If it is null, the
            // result stays null.
            val sslContext = owner.sslContext.value as SSLContext?
            if (sslContext != null) {
                result = sslContext.socketFactory
            }
        } catch (e: Exception) {
            if (LogSettings.debugLevel > 0) {
                Log.d("CleverTap", "Issue in pinning SSL,", e)
            }
        }
        return result
    }
}
