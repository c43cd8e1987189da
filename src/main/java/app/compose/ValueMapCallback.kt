/*
 * Calls update on maxValue with a map sending false to 0 and true to value, passing null as the
 * second argument.
 */
package app.compose

class ValueMapCallback(
    private val maxValue: ValueCallback,
    private val value: Float
) : () -> Unit {
    override fun invoke() {
        val mapOf = mapOf(
            false to 0.0f,
            true to value
        )
        this.maxValue.update(mapOf, null)
    }
}
