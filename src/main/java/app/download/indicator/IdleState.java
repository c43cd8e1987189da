package app.download.indicator;

import ui.compose.ComposeComponents;

public final class IdleState extends ComposeComponents {
    /**
     * Carries no data, so the single shared instance serves every use.
     */
    public static final IdleState instance = new IdleState();
}
