/*
 * Serializes a rollout variant record as four fields: the nested rollout assignment under
 * "rolloutVariant", then parameterKey, parameterValue and templateVersion. The shared instance and
 * the descriptors are created once at class load and only read by encode.
 */
package app.telemetry.encoders;

import java.io.IOException;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class RolloutVariantEncoder implements ObjectEncoder {
    public static final RolloutVariantEncoder INSTANCE;
    public static final FieldDescriptor ROLLOUTVARIANT_DESCRIPTOR;
    public static final FieldDescriptor PARAMETERKEY_DESCRIPTOR;
    public static final FieldDescriptor PARAMETERVALUE_DESCRIPTOR;
    public static final FieldDescriptor TEMPLATEVERSION_DESCRIPTOR;

    @Override
    public final void encode(final Object value, final Object target) throws IOException {
        final RolloutVariantBase rolloutVariantBase = (RolloutVariantBase) value;
        final ObjectEncoderContext context = (ObjectEncoderContext) target;

        // Expects a RolloutVariantRecord; any other RolloutVariantBase fails this cast before
        // anything is written.
        final RolloutVariantRecord obj = (RolloutVariantRecord) rolloutVariantBase;

        final FieldDescriptor rolloutvariant_DESCRIPTOR = RolloutVariantEncoder.ROLLOUTVARIANT_DESCRIPTOR;
        final RolloutAssignmentBase rolloutAssignmentBase = obj.rolloutAssignment;
        // The nested assignment object is passed whole under the name rolloutVariant, not under a
        // name that matches the rolloutAssignment field; how it is expanded is left to the
        // context.
        context.add(rolloutvariant_DESCRIPTOR, rolloutAssignmentBase);
        final FieldDescriptor parameterkey_DESCRIPTOR = RolloutVariantEncoder.PARAMETERKEY_DESCRIPTOR;
        final String parameterKey = obj.parameterKey;
        context.add(parameterkey_DESCRIPTOR, parameterKey);
        final FieldDescriptor parametervalue_DESCRIPTOR = RolloutVariantEncoder.PARAMETERVALUE_DESCRIPTOR;
        final String parameterValue = obj.parameterValue;
        context.add(parametervalue_DESCRIPTOR, parameterValue);
        final FieldDescriptor templateversion_DESCRIPTOR = RolloutVariantEncoder.TEMPLATEVERSION_DESCRIPTOR;
        // templateVersion is a long read as a primitive from the record, and it is added last.
        final long templateVersion = obj.templateVersion;
        context.add(templateversion_DESCRIPTOR, templateVersion);
    }

    static {
        INSTANCE = new RolloutVariantEncoder();
        // These names, not the Java field names, are what each add in encode passes as the field's
        // label. Note that rolloutVariant labels the rolloutAssignment field.
        ROLLOUTVARIANT_DESCRIPTOR = FieldDescriptor.of("rolloutVariant");
        PARAMETERKEY_DESCRIPTOR = FieldDescriptor.of("parameterKey");
        PARAMETERVALUE_DESCRIPTOR = FieldDescriptor.of("parameterValue");
        TEMPLATEVERSION_DESCRIPTOR = FieldDescriptor.of("templateVersion");
    }
}
