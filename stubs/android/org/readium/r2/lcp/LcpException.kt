/*
 * Stand-in for Readium's LcpException and its licence validation (org.readium.kotlin-toolkit's
 * LCP module, which the registry does not serve): the licence that LcpService wrote into an
 * acquired publication (META-INF/license.lcpl in an EPUB, license.lcpl in an LCP PDF package) is
 * checked when the publication opens, as Readium's LicenseValidation checks its rights' dates: a
 * licence before its start or past its end is refused, and the publication opens restricted with
 * the error (Publication.protectionError). Its copy right (characters the user may copy) is kept
 * for the navigator, which refuses a copy beyond it. No signature, status document or passphrase check.
 */
package org.readium.r2.lcp

import java.io.File
import java.text.DateFormat
import java.time.Instant
import java.util.Date
import java.util.zip.ZipFile
import org.readium.r2.lcp.license.model.LicenseDocument
import org.readium.r2.lcp.license.model.components.lcp.Rights

sealed class LcpException(message: String) : Exception(message) {
    sealed class LicenseStatus(message: String) : LcpException(message) {
        class NotStarted(val start: Date) : LicenseStatus("This license starts on ${DateFormat.getDateInstance().format(start)}.")
        class Expired(val end: Date) : LicenseStatus("This license expired on ${DateFormat.getDateInstance().format(end)}.")
    }

    companion object {
        /** The refusal of [file]'s licence at [now], or null when it has none or its dates allow reading. */
        fun ofLicenceIn(file: File, now: Instant = Instant.now()): LcpException? {
            val rights = rightsIn(file) ?: return null
            val start = rights.start?.let(Instant::parse)
            val end = rights.end?.let(Instant::parse)
            return when {
                start != null && now < start -> LicenseStatus.NotStarted(Date.from(start))
                end != null && now > end -> LicenseStatus.Expired(Date.from(end))
                else -> null
            }
        }

        /** The rights of the licence in [file], or null when it has none. */
        fun rightsIn(file: File): Rights? = runCatching {
            ZipFile(file).use { zip ->
                (zip.getEntry("META-INF/license.lcpl") ?: zip.getEntry("license.lcpl"))?.let { zip.getInputStream(it).readBytes() }
            }
        }.getOrNull()?.let { LicenseDocument(it).rights }
    }
}
