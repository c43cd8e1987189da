/*
 * Stand-in for Readium's LcpService (org.readium.kotlin-toolkit's LCP module, which the registry
 * does not serve): acquiring a publication downloads the file that the licence's "publication"
 * link points at, reporting progress, and writes the licence into it as Readium does (an EPUB's
 * META-INF/license.lcpl, a package's license.lcpl), where opening checks it (LcpException); there
 * is no decryption. Its content protection, given to the streamer, refuses a licence that the
 * check refuses. Results are kotlin.Result values.
 */
package org.readium.r2.lcp

import android.content.Context
import java.io.File
import java.net.URL
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.readium.r2.shared.publication.ContentProtection

interface LcpService {
    /** Downloads the licence's publication into a temporary file. */
    suspend fun acquirePublication(lcpl: ByteArray, onProgress: (Double) -> Unit = {}): Result<AcquiredPublication>

    /** The LCP content protection, which the streamer opens protected publications with. */
    fun contentProtection(): ContentProtection

    data class AcquiredPublication(val localFile: File, val suggestedFilename: String)

    companion object {
        operator fun invoke(context: Context): LcpService = DownloadingLcpService(context.cacheDir)
    }
}

private class DownloadingLcpService(private val directory: File) : LcpService {
    override fun contentProtection() = object : ContentProtection {
        override fun refusal(file: File) = LcpException.ofLicenceIn(file)
    }

    override suspend fun acquirePublication(lcpl: ByteArray, onProgress: (Double) -> Unit) = withContext(Dispatchers.IO) {
        runCatching {
            val licence = JSONObject(String(lcpl, Charsets.UTF_8))
            val links = licence.getJSONArray("links")
            val link = (0 until links.length()).map { links.getJSONObject(it) }.first { it.optString("rel") == "publication" }
            val connection = URL(link.getString("href")).openConnection()
            val length = connection.contentLengthLong.takeIf { it > 0 } ?: link.optLong("length")
            val file = File.createTempFile("lcp-", ".tmp", directory)
            connection.getInputStream().use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(64 * 1024)
                    var done = 0L
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        if (length > 0) onProgress(done.toDouble() / length)
                    }
                }
            }
            writeLicence(file, lcpl)
            LcpService.AcquiredPublication(file, link.optString("title").ifEmpty { "${licence.optString("id")}.epub" })
        }
    }

    /** Writes the licence into a zip publication (a plain file, such as a bare PDF, stays as it is). */
    private fun writeLicence(file: File, lcpl: ByteArray) {
        val packaged = File(file.path + ".zip")
        val written = runCatching {
            ZipFile(file).use { zip ->
                ZipOutputStream(packaged.outputStream()).use { out ->
                    zip.entries().asSequence().filter { !it.name.endsWith("license.lcpl") }.forEach { entry ->
                        out.putNextEntry(if (entry.method == ZipEntry.STORED) ZipEntry(entry) else ZipEntry(entry.name))
                        zip.getInputStream(entry).use { it.copyTo(out) }
                    }
                    out.putNextEntry(ZipEntry(if (zip.getEntry("META-INF/container.xml") != null) "META-INF/license.lcpl" else "license.lcpl"))
                    out.write(lcpl)
                }
            }
        }.isSuccess
        if (written) packaged.renameTo(file) else packaged.delete()
    }
}
