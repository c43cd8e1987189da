/*
 * Each invocation creates a new GetContentItemUseCaseContinuation, never a shared one.
 */
package app.ui.content

object StateFactory : () -> GetContentItemUseCaseContinuation {
    override fun invoke(): GetContentItemUseCaseContinuation = GetContentItemUseCaseContinuation()
}
