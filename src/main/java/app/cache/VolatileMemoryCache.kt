package app.cache

import app.diagnostics3.LoadErrorEvent

/** State kept in memory for the app session only; a restart clears it. */
class VolatileMemoryCache {
    /** Playback load errors of this session, oldest first. */
    val playbackLoadErrors = ArrayList<LoadErrorEvent>()

    /** Downloads whose removal is still pending. */
    var remainingDownloadRemovals = 0

    /** The daily goal picked on the onboarding time target page, read by the summary page. */
    var selectedGoal: app.onboarding.IconTextModel? = null

    /** Set when the recommended titles of onboarding must be fetched again. */
    @JvmField
    var dirty = false
}
