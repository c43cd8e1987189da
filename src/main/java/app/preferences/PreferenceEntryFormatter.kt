/*
 * Formats a preference map entry as an indented "name = value" line; the key must be a
 * PreferenceKey, or the cast throws.
 */
package app.preferences

object PreferenceEntryFormatter : (Map.Entry<*, *>) -> CharSequence {
    override fun invoke(entry: Map.Entry<*, *>): CharSequence {
        return "  ${(entry.key as PreferenceKey<*>).name} = ${entry.value}"
    }
}
