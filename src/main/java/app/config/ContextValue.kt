package app.config

/**
 * The value app.init.ContextAction gives for any context: DEFAULT, the one member its caller
 * uses. Written from its caller.
 */
enum class ContextValue {
    DEFAULT,
}
