/*
 * Empty two-argument callback ignoring both strings, the default for selection changes.
 */
package app.compose.player

@Suppress("EmptyFunctionBlock")
val StringPairNoOp: (String?, String) -> Unit = {
    _, _ ->
}
