package com.quadevo.voxa.compose.atoms

/**
 * The look of a download indicator. Abstract rather than sealed: its states are the Java classes
 * of app.download.indicator (IdleState, NotStartedState, QueuedState, PausedState,
 * CompletedWithSuccessState, CompletedWithErrorsState), which a sealed class can't have.
 */
abstract class DownloadIndicatorState {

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
