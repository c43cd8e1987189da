package app.download.indicator;

import ui.compose.ComposeComponents;

/**
 * Carries no data, so the single shared instance serves every use.
 */
public final class CompletedWithErrorsState extends ComposeComponents {
    public static final CompletedWithErrorsState instance = new CompletedWithErrorsState();
}
