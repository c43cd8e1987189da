package filter

/**
 * A screen's filter selections; the system module builds a fresh one per request. It exists
 * nowhere else and nothing calls a member of it, so it has none.
 */
class FilterState
