package app.pageviewer2

import app.insetter.InsetTypeBuilder
import app.insetter.InsetterBuilder
import kotlin.jvm.internal.Lambda

/**
 * kind picks the action: 0 configures an inset type builder, any other value an insetter builder.
 */
class WindowInsetsConfigurator(@JvmField val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val typeBuilder = p1 as InsetTypeBuilder
                // the trailing mask marks which parameters keep their default values
                InsetTypeBuilder.padding(typeBuilder, false, true, false, false, 119)
            }
            else -> {
                val builder = p1 as InsetterBuilder
                InsetterBuilder.type(builder, true, false, TYPE_CONFIG, 253)
                // Assigned back so the new mode reaches the builder even if the getter returns a
                // copy.
                val consumeState = builder.consumeState
                consumeState.mode = 2
                builder.consumeState = consumeState
            }
        }
    }

    companion object {

        /**
         * Shared instances; they hold no state beyond kind.
         */
        @JvmField
        val TYPE_CONFIG = WindowInsetsConfigurator(0)

        @JvmField
        val INSETTER_CONFIG = WindowInsetsConfigurator(1)

    }
}
