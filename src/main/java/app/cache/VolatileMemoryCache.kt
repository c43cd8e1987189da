package app.cache

import android.content.Intent
import app.diagnostics3.LoadErrorEvent

/** State kept in memory for the app session only; a restart clears it. */
class VolatileMemoryCache {
    /** Playback load errors of this session, oldest first. */
    val playbackLoadErrors = ArrayList<LoadErrorEvent>()

    /** A notification's intent that a logged-out launch put aside for the signed-in app. */
    var notificationIntent: Intent? = null

    /** A deep link's intent that a logged-out launch put aside for the signed-in app. */
    var deepLinkIntent: Intent? = null

    /** Downloads whose removal is still pending. */
    var remainingDownloadRemovals = 0
}
