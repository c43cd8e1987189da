package app.ui.fragment

import app.helpers.ContinuationUtils
import app.insets.InsetTypeScope
import app.insets.InsetterScope
import app.layout.SideConfig

public class InsetsConfigurator(
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val scope = arg as InsetTypeScope
                val config: SideConfig = scope.sideConfig
                // Only the second flag is set in the mask passed to the handler.
                val i = ContinuationUtils.insetTypesOf(false, true, false, false, false, false)
                (config.handler as androidx.media.c_2).d(scope.typeMask, i)
                scope.sideConfig = config
            }
            else -> {
                val insetter = arg as InsetterScope
                // Kind 1 hands TYPE_INSETS in as the nested configurator, so it reuses the kind 0
                // settings.
                InsetterScope.type(insetter, false, true, TYPE_INSETS, 251)
                val consumeConfig = insetter.consumeConfig
                consumeConfig.mode = 2
                // The mutated config is assigned back so the scope's setter receives the change.
                insetter.consumeConfig = consumeConfig
            }
        }
    }

    public companion object {
        public val TYPE_IME_INSETS: InsetsConfigurator = InsetsConfigurator(1)

        public val TYPE_INSETS: InsetsConfigurator = InsetsConfigurator(0)
    }
}
