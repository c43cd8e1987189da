/*
 * Stateless indicator state for a queued download, shared through one singleton.
 */
package app.download.indicator;

import com.quadevo.voxa.compose.atoms.DownloadIndicatorState;

public final class QueuedState extends DownloadIndicatorState {
    public static final QueuedState instance = new QueuedState();
}
