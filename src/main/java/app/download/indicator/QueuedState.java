package app.download.indicator;

import ui.compose.ComposeComponents;

public final class QueuedState extends ComposeComponents {
    /**
     * Carries no data, so the single shared instance serves every use.
     */
    public static final QueuedState instance = new QueuedState();
}
