/*
 * Stand-in for Readium's ContentProtection (org.readium.kotlin-toolkit, which the registry does
 * not serve): a DRM that the streamer is given (LcpService.contentProtection()). The streamer opens
 * a protected publication only through one: without it the publication stays restricted.
 */
package org.readium.r2.shared.publication

import java.io.File

interface ContentProtection {
    /** The refusal of [file]'s licence now, or null when the licence lets the publication open. */
    fun refusal(file: File): Exception?
}
