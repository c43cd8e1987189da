package app.onboarding

/**
 * The state NoOpSection's one shared instance stands for; written from NoOpSection, which adds
 * nothing to it. Nothing reads a member of it.
 */
abstract class SectionState
