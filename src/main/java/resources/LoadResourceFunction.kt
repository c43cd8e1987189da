/*
 * Adapts ResourceLoader.loadResource to Function1Action, passing the path through and returning
 * the loader's stream unchanged.
 */
package resources

import java.io.InputStream
import lc.Function1Action

class LoadResourceFunction(
    private val receiver: ResourceLoader
) : Function1Action<String, InputStream> {
    override fun invoke(path: String): InputStream {
        return receiver.loadResource(path)
    }
}
