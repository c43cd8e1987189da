package app.ui.content

/**
 * The state that app.ui.content.StateFactory builds anew on each call (its one caller, which uses
 * only the constructor). Written from its caller.
 */
class GetContentItemUseCaseContinuation
