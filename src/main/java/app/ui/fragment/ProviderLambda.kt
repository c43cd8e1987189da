package app.ui.fragment

import app.builder.ValueBuilder

class ProviderLambda(val INSTANCE: Int) : Function0<Any> {
    // Variants 0 to 2 are no-op callbacks, the last one builds a value
    override fun invoke(): Any {
        return when (INSTANCE) {
            0, 1, 2 -> Unit
            else -> ValueBuilder().build()
        }
    }

    companion object {
        val UNIT_0: ProviderLambda = ProviderLambda(0)
        val UNIT_1: ProviderLambda = ProviderLambda(1)
        val UNIT_2: ProviderLambda = ProviderLambda(2)
        /**
         * Any INSTANCE other than 0, 1 or 2 builds a new ValueBuilder value on every call, never a
         * cached one.
         */
        val FACTORY: ProviderLambda = ProviderLambda(3)
    }
}
