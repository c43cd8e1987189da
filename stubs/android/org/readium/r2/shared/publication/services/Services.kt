/*
 * Stand-in for Readium's publication services (org.readium.kotlin-toolkit, which the registry
 * does not serve): content protection (a publication is restricted when its licence refused it,
 * Publication.licenceError) and positions, computed as Readium does: one per 1024 bytes of each reflowable
 * resource, one per fixed-layout resource or PDF page.
 */
package org.readium.r2.shared.publication.services

import kotlin.math.ceil
import kotlin.math.max
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.epub.EpubLayout

val Publication.isRestricted: Boolean get() = protectionError != null

val Publication.protectionError: Exception? get() = licenceError

suspend fun Publication.positions(): List<Locator> {
    val positions = ArrayList<Locator>()
    for ((href, size) in readingOrder) {
        val count = when {
            conformsTo(Publication.Profile.PDF) -> size.toInt()
            layout == EpubLayout.FIXED -> 1
            else -> max(1, ceil(size / 1024.0).toInt())
        }
        for (i in 0 until count) {
            positions += Locator(
                href = href,
                type = if (conformsTo(Publication.Profile.PDF)) "application/pdf" else "application/xhtml+xml",
                locations = Locator.Locations(progression = i.toDouble() / count, position = positions.size + 1),
            )
        }
    }
    return positions.map {
        it.copy(locations = it.locations.copy(totalProgression = (it.locations.position!! - 1).toDouble() / positions.size))
    }
}
