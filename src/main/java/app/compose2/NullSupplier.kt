/*
 * Supplies null from every instance, such as the composition-local default in ComposeDefaults.
 */
package app.compose2

class NullSupplier(kind: Int) : Function0<Nothing?> {
    companion object {
        val FIRST = NullSupplier(0)
        val SECOND = NullSupplier(1)
    }

    override fun invoke(): Nothing? {
        return null
    }
}
