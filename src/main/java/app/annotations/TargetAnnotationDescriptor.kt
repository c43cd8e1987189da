/*
 * Presents a Java annotation as the built-in TARGET annotation. Its argument map is
 * mapTargetArguments applied to the annotation's first argument, computed once on first read and
 * then cached.
 */
package app.annotations

import app.builtins.BuiltInAnnotationNames
import app.constants.ConstantValue
import app.delegates.getValue
import app.lazy.LazyContext
import app.name.Name
import app.structure.JavaAnnotation

class TargetAnnotationDescriptor(
    annotation: JavaAnnotation,
    c: LazyContext
) : AnnotationDescriptorImpl(c, annotation, BuiltInAnnotationNames.TARGET) {
    override val allValueArguments: Map<Name, ConstantValue<*>> by c.storageManager.createLazyValue {
        mapTargetArguments(firstArgument)
    }
}
