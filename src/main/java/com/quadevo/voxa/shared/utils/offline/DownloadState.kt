/*
 * Stages a download can be in, ending in success or with errors.
 */
package com.quadevo.voxa.shared.utils.offline

enum class DownloadState {
    NOT_STARTED,
    QUEUED,
    IN_PROGRESS,
    PAUSED,
    COMPLETED_WITH_ERRORS,
    COMPLETED_WITH_SUCCESS
}
