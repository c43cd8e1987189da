/*
 * Returns a one-entry argument map that pairs DEPRECATED_IN_JAVA_NAME with a fixed message,
 * building a new map on each call.
 */
package app.annotations

import app.constants.ConstantValue
import app.constants.StringValue
import app.name.Name

object DeprecatedAnnotationFactory : () -> Map<Name, ConstantValue<*>> {
    override fun invoke(): Map<Name, ConstantValue<*>> {
        return mapOf(
            AnnotationNames.DEPRECATED_IN_JAVA_NAME to StringValue("Deprecated in Java")
        )
    }
}
