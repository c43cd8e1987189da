/*
 * Supplies the first BuiltInsLoader found through ServiceLoader, using the interface's own class
 * loader, and fails with an error when none is registered.
 */
package builtins.loader

import java.util.ServiceLoader

object BuiltInsLoaderProvider : () -> BuiltInsLoader {
    override fun invoke(): BuiltInsLoader {
        val loader = ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
        return loader.firstOrNull() ?: error("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
    }
}
