/*
 * Stand-in for Readium's FileAsset (org.readium.kotlin-toolkit, which the registry does not
 * serve): a publication file and its format, guessed from the extension when not given.
 */
package org.readium.r2.shared.publication.asset

import java.io.File
import org.readium.r2.shared.util.mediatype.MediaType

class FileAsset(val file: File, mediaType: MediaType? = null) {
    val mediaType: MediaType? = mediaType ?: MediaType.of(file.extension)
}
