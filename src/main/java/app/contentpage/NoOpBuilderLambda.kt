package app.contentpage

import app.compose.BuilderScope
import kotlin.jvm.internal.Lambda

/**
 * Shared empty content block for a [BuilderScope] receiver.
 */
object NoOpBuilderLambda : Lambda<Unit>(1), (BuilderScope) -> Unit {
    override fun invoke(builder: BuilderScope) {
        // Nothing to add to the builder.
    }
}
