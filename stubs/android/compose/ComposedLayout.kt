/*
 * Stands for androidx.compose.runtime.internal.ComposableLambda (a composable lambda that the
 * Compose compiler keeps as a singleton), under the shortened name that app/compose/preview's
 * singletons use; invoking it hands on to the library's lambda, so a ComposeView can show it.
 */
package compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class ComposedLayout(private val lambda: ComposableLambda) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        lambda.invoke(composer, changed)
    }
}
