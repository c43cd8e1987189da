package com.quadevo.voxa.compose.atoms

sealed class DownloadIndicatorState {

    /**
     * The not-started state, whose type picks highlighted or plain drawing.
     */
    data class NotStarted(val type: Type) {

        enum class Type {
            NOT_HIGHLIGHTED,
            HIGHLIGHTED,
        }
    }
}
