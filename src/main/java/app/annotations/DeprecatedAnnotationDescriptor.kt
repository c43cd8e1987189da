/*
 * Presents a Java deprecation annotation, which may be null, as the built-in DEPRECATED
 * annotation. Its arguments are a fixed map built once by DeprecatedAnnotationFactory, not the
 * Java annotation's own arguments.
 */
package app.annotations

import app.builtins.BuiltInAnnotationNames
import app.constants.ConstantValue
import app.delegates.getValue
import app.lazy.LazyContext
import app.name.Name
import app.structure.JavaAnnotation

class DeprecatedAnnotationDescriptor(
    annotation: JavaAnnotation?,
    c: LazyContext
) : AnnotationDescriptorImpl(c, annotation, BuiltInAnnotationNames.DEPRECATED) {
    override val allValueArguments: Map<Name, ConstantValue<*>>
        by c.storageManager.createLazyValue(DeprecatedAnnotationFactory)
}
