package app.cache

import app.diagnostics3.LoadErrorEvent
import app.locale3.ContentItemIdentifier

/** State kept in memory for the app session only; a restart clears it. */
class VolatileMemoryCache {
    /** Playback load errors of this session, oldest first. */
    val playbackLoadErrors = ArrayList<LoadErrorEvent>()

    /** Downloads whose removal is still pending. */
    var remainingDownloadRemovals = 0

    /** The content item opened last in this session, which error reports name. */
    var lastOpenedContentItem: ContentItemIdentifier? = null
}
