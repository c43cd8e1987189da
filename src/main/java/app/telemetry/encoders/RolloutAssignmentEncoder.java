/*
 * Serializes a rollout assignment record as two string fields, rolloutId and then variantId, using
 * a shared instance and descriptors created at class load. RolloutVariantEncoder adds a
 * RolloutAssignmentBase as its rolloutVariant field.
 */
package app.telemetry.encoders;

import java.io.IOException;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class RolloutAssignmentEncoder implements ObjectEncoder {
    public static final RolloutAssignmentEncoder INSTANCE;
    public static final FieldDescriptor ROLLOUTID_DESCRIPTOR;
    public static final FieldDescriptor VARIANTID_DESCRIPTOR;

    @Override
    public final void encode(final Object value, final Object target) throws IOException {
        final RolloutAssignmentBase rolloutAssignmentBase = (RolloutAssignmentBase) value;
        final ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Expects a RolloutAssignmentRecord; any other RolloutAssignmentBase subtype throws
        // ClassCastException here.
        final RolloutAssignmentRecord obj = (RolloutAssignmentRecord) rolloutAssignmentBase;

        final FieldDescriptor rolloutid_DESCRIPTOR = RolloutAssignmentEncoder.ROLLOUTID_DESCRIPTOR;
        final String rolloutId = obj.rolloutId;
        // rolloutId is written before variantId, and an IOException from this first add stops the
        // second.
        context.add(rolloutid_DESCRIPTOR, rolloutId);
        final FieldDescriptor variantid_DESCRIPTOR = RolloutAssignmentEncoder.VARIANTID_DESCRIPTOR;
        final String variantId = obj.variantId;
        context.add(variantid_DESCRIPTOR, variantId);
    }

    static {
        INSTANCE = new RolloutAssignmentEncoder();
        ROLLOUTID_DESCRIPTOR = FieldDescriptor.of("rolloutId");
        VARIANTID_DESCRIPTOR = FieldDescriptor.of("variantId");
    }
}
