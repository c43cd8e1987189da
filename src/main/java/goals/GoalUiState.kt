package goals

/**
 * A goal's UI state, the argument app.filter.ItemConsumer takes and never reads. Written from its
 * caller.
 */
class GoalUiState
