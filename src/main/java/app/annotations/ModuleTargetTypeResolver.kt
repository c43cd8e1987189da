/*
 * Finds the type of the parameter named TARGET_ARGUMENT_NAME on the built-in TARGET annotation
 * class of a module. When no such parameter is found, it returns an error type of kind
 * UNMAPPED_ANNOTATION_TARGET_TYPE instead of null, so callers always get a type.
 */
package app.annotations

import app.builtins.BuiltInAnnotationNames
import app.descriptors.ModuleDescriptor
import app.support.findAnnotationParameter
import app.types.KotlinType
import app.types.error.ErrorTypeKind
import app.types.error.ErrorUtils

object ModuleTargetTypeResolver : (ModuleDescriptor) -> KotlinType {
    override fun invoke(module: ModuleDescriptor): KotlinType {
        val parameter = findAnnotationParameter(
            AnnotationNames.TARGET_ARGUMENT_NAME,
            module.builtIns.getBuiltInClassByFqName(BuiltInAnnotationNames.TARGET)
        )
        return parameter?.type ?: ErrorUtils.createErrorType(
            ErrorTypeKind.UNMAPPED_ANNOTATION_TARGET_TYPE
        )
    }
}
