/*
 * Defines twelve protobuf extensions on metadata message types and registers them all with a
 * registry in one call. Ten attach repeated AnnotationProto lists, one is a singular int32 on
 * PackageProto, and one is a singular ArgumentValueProto on PropertyProto. All are built once in
 * the static initializer. A registry passed to registerAllExtensions is what lets parsing read
 * these fields as extensions.
 */
package app.metadata2;

import metadata.proto.AnnotationProto;
import metadata.proto.ArgumentValueProto;
import metadata.proto.ClassProto;
import metadata.proto.ConstructorProto;
import metadata.proto.EnumEntryProto;
import metadata.proto.FunctionProto;
import metadata.proto.PackageProto;
import metadata.proto.PropertyProto;
import metadata.proto.TypeParameterProto;
import metadata.proto.TypeProto;
import metadata.proto.ValueParameterProto;

import protobuf.ExtensionRegistry;
import protobuf.GeneratedMessages;
import protobuf.ProtoExtension;
import protobuf.WireFieldType;

public abstract class MetadataExtensions {

    public static final ProtoExtension intExtension;
    public static final ProtoExtension classExtension;
    public static final ProtoExtension functionExtension;
    public static final ProtoExtension propertyExtension;
    public static final ProtoExtension constructorExtension;
    public static final ProtoExtension typeExtension;
    public static final ProtoExtension typeParameterExtension;
    public static final ProtoExtension requirementExtension;
    public static final ProtoExtension typeAliasExtension;
    public static final ProtoExtension packageExtension;
    public static final ProtoExtension enumEntryExtension;
    public static final ProtoExtension anonymousObjectExtension;

    static {
        // Singular int32 at field 151 on PackageProto, with 0 passed as the default and no message
        // prototype.
        intExtension = GeneratedMessages.newSingularExtension(PackageProto.DEFAULT_INSTANCE, 0, null, 151, WireFieldType.INT32, Integer.class);

        // Repeated AnnotationProto at field 150 on ClassProto; the next three have the same shape
        // on ConstructorProto, FunctionProto and PropertyProto, in that order.
        classExtension = GeneratedMessages.newRepeatedExtension(ClassProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 150, WireFieldType.MESSAGE, AnnotationProto.class);

        functionExtension = GeneratedMessages.newRepeatedExtension(ConstructorProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 150, WireFieldType.MESSAGE, AnnotationProto.class);

        propertyExtension = GeneratedMessages.newRepeatedExtension(FunctionProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 150, WireFieldType.MESSAGE, AnnotationProto.class);

        constructorExtension = GeneratedMessages.newRepeatedExtension(PropertyProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 150, WireFieldType.MESSAGE, AnnotationProto.class);

        // PropertyProto carries four extensions here, at 150, 151, 152 and 153. Numbers must be
        // unique only within one extended type, so 151 can also appear on PackageProto, but a new
        // PropertyProto extension needs a fresh number.
        typeExtension = GeneratedMessages.newRepeatedExtension(PropertyProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 152, WireFieldType.MESSAGE, AnnotationProto.class);

        typeParameterExtension = GeneratedMessages.newRepeatedExtension(PropertyProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 153, WireFieldType.MESSAGE, AnnotationProto.class);

        // Singular ArgumentValueProto at field 151 on PropertyProto, with its default instance
        // passed twice as the defaults.
        requirementExtension = GeneratedMessages.newSingularExtension(PropertyProto.DEFAULT_INSTANCE, ArgumentValueProto.DEFAULT_INSTANCE, ArgumentValueProto.DEFAULT_INSTANCE, 151, WireFieldType.MESSAGE, ArgumentValueProto.class);

        // The last four repeat the field-150 AnnotationProto shape on EnumEntryProto,
        // ValueParameterProto, TypeProto and TypeParameterProto.
        typeAliasExtension = GeneratedMessages.newRepeatedExtension(EnumEntryProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 150, WireFieldType.MESSAGE, AnnotationProto.class);

        packageExtension = GeneratedMessages.newRepeatedExtension(ValueParameterProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 150, WireFieldType.MESSAGE, AnnotationProto.class);

        enumEntryExtension = GeneratedMessages.newRepeatedExtension(TypeProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 150, WireFieldType.MESSAGE, AnnotationProto.class);

        anonymousObjectExtension = GeneratedMessages.newRepeatedExtension(TypeParameterProto.DEFAULT_INSTANCE, AnnotationProto.DEFAULT_INSTANCE, 150, WireFieldType.MESSAGE, AnnotationProto.class);
    }

    /**
     * Adds all twelve in declaration order; calling this method first runs the static initializer,
     * so none of the fields is null here.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registry.add(intExtension);
        registry.add(classExtension);
        registry.add(functionExtension);
        registry.add(propertyExtension);
        registry.add(constructorExtension);
        registry.add(typeExtension);
        registry.add(typeParameterExtension);
        registry.add(requirementExtension);
        registry.add(typeAliasExtension);
        registry.add(packageExtension);
        registry.add(enumEntryExtension);
        registry.add(anonymousObjectExtension);
    }

}
