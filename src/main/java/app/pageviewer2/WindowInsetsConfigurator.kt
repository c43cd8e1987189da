/*
 * Two insetter configuration blocks share this class, chosen by kind and exposed as the
 * TYPE_CONFIG and INSETTER_CONFIG singletons. INSETTER_CONFIG selects status-bar insets and passes
 * TYPE_CONFIG as the block that applies them as top padding. It then sets consumption to
 * CONSUME_AUTO.
 */
package app.pageviewer2

import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.InsetterApplyTypeDsl as InsetTypeBuilder
import dev.chrisbanes.insetter.InsetterDsl as InsetterBuilder
import kotlin.jvm.internal.Lambda

class WindowInsetsConfigurator(@JvmField val kind: Int) : Lambda<Unit>(1), (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val typeBuilder = p1 as InsetTypeBuilder
                // the trailing mask marks which parameters keep their default values
                typeBuilder.padding(top = true)
            }
            else -> {
                val builder = p1 as InsetterBuilder
                // TYPE_CONFIG is passed as a reference here rather than run immediately.
                builder.type(statusBars = true, f = TYPE_CONFIG)
                builder.consume(Insetter.CONSUME_AUTO)
            }
        }
    }

    companion object {

        @JvmField
        val TYPE_CONFIG = WindowInsetsConfigurator(0)

        @JvmField
        val INSETTER_CONFIG = WindowInsetsConfigurator(1)

    }
}
