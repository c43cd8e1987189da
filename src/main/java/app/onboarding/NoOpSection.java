/*
 * Shared single instance of a section state with no added behavior.
 */
package app.onboarding;

public final class NoOpSection extends SectionState {
    public static final NoOpSection instance = new NoOpSection();
}
