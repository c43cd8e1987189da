package com.quadevo.voxa.core.reader.offline

/**
 * Declares only the nested scope enum; the helper itself has no members.
 */
class ReadiumDownloadHelper {

    /**
     * Scope of a download.
     */
    enum class DownloadScope {
        /**
         * Declaration order fixes the ordinals: OFFLINE is 0, CACHE is 1.
         */
        OFFLINE,
        CACHE
    }
}
