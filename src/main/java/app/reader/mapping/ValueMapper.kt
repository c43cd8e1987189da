package app.reader.mapping

import app.collections.CollectionUtils

/**
 * Maps a [KeyStatusCallback] to a value using the [CollectionUtils] helper.
 */
internal object ValueMapper : (KeyStatusCallback) -> Any? {
    /**
     * Stateless singleton; the result comes from CollectionUtils.toValue and may be null.
     */
    override fun invoke(p1: KeyStatusCallback): Any? = CollectionUtils.toValue(p1)
}
