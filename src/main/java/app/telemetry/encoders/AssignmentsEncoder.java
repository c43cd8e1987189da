/*
 * Serializes an assignments record by writing its assignments list under one "assignments" field
 * of the encoder context. The shared instance and field descriptor are created once, when the
 * class loads.
 */
package app.telemetry.encoders;

import java.io.IOException;
import java.util.List;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class AssignmentsEncoder implements ObjectEncoder {
    public static final AssignmentsEncoder INSTANCE;
    public static final FieldDescriptor ASSIGNMENTS_DESCRIPTOR;

    @Override
    public final void encode(final Object value, final Object target) throws IOException {
        final AssignmentsBase assignmentsBase = (AssignmentsBase) value;
        final ObjectEncoderContext context = (ObjectEncoderContext) target;
        // The value must really be an AssignmentsRecord; any other AssignmentsBase makes this cast
        // throw ClassCastException.
        final AssignmentsRecord obj = (AssignmentsRecord) assignmentsBase;

        final FieldDescriptor assignments_DESCRIPTOR = AssignmentsEncoder.ASSIGNMENTS_DESCRIPTOR;
        final List assignments = obj.assignments;
        context.add(assignments_DESCRIPTOR, assignments);
    }

    static {
        INSTANCE = new AssignmentsEncoder();
        ASSIGNMENTS_DESCRIPTOR = FieldDescriptor.of("assignments");
    }
}
