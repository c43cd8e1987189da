package app.builder

/**
 * The builder that app.ui.fragment.ProviderLambda's FACTORY makes on each call (its one caller,
 * which uses only the constructor and build). Written from that call: build hands back the new
 * builder's value, so no two calls share one.
 */
class ValueBuilder {
    fun build(): ValueBuilder = this
}
