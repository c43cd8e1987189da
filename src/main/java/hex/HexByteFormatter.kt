/*
 * Renders any Number's low byte as two lowercase hex digits, so 300 gives 2c.
 */
package hex

object HexByteFormatter : (Any) -> String {
    override fun invoke(value: Any): String {
        val byteValue = (value as Number).toByte()
        return HEX_FORMAT.format(byteValue)
    }

    private val HEX_FORMAT: String = "%02x"
}
