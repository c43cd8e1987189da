/*
 * Empty callback taking a nullable string, the default for menu clicks.
 */
package app.compose.player

@Suppress("EmptyFunctionBlock")
val StringNoOp: (String?) -> Unit = {
}
