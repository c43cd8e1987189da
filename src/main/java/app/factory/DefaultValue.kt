package app.factory

/**
 * The value LazyDefaultValue wraps in its shared lazy, written from that one use of its INSTANCE:
 * nothing else names it or reads a member of it, so it holds nothing.
 */
object DefaultValue
