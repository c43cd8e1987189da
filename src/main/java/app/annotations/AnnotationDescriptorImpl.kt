/*
 * Base descriptor for an annotation read from Java source. It records where the annotation came
 * from, or NO_SOURCE when none is given, and resolves its type from the built-in class named by
 * fqName. It keeps the first argument for subclasses to map, and its argument map is empty unless
 * a subclass overrides it.
 */
package app.annotations

import app.constants.ConstantValue
import app.delegates.getValue
import app.descriptors.SourceElement
import app.descriptors.annotations.AnnotationDescriptor
import app.java.descriptors.JavaAnnotationMarker
import app.lazy.LazyContext
import app.name.FqName
import app.name.Name
import app.structure.JavaAnnotation
import app.structure.JavaAnnotationArgument
import app.types.SimpleType

open class AnnotationDescriptorImpl(
    c: LazyContext,
    annotation: JavaAnnotation?,
    final override val fqName: FqName
) : AnnotationDescriptor, JavaAnnotationMarker {
    final override val source: SourceElement =
        annotation?.let { c.components.sourceElementFactory.source(it) } ?: SourceElement.NO_SOURCE

    /**
     * Resolved on first read and cached by the storage manager, so building a descriptor does not
     * touch the module's built-ins.
     */
    final override val type: SimpleType by c.storageManager.createLazyValue {
        c.module.builtIns.getBuiltInClassByFqName(fqName).defaultType
    }

    val firstArgument: JavaAnnotationArgument? = annotation?.arguments?.firstOrNull()

    override val allValueArguments: Map<Name, ConstantValue<*>>
        get() = emptyMap()
}
