/*
 * Stateless indicator state for a download that finished with errors, shared through one
 * singleton.
 */
package app.download.indicator;

import com.quadevo.voxa.compose.atoms.DownloadIndicatorState;

public final class CompletedWithErrorsState extends DownloadIndicatorState {
    public static final CompletedWithErrorsState instance = new CompletedWithErrorsState();
}
