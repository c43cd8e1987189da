/*
 * Serializes an identifier record as one string field named "identifier", using a shared instance
 * and descriptor made at class load.
 */
package app.telemetry.encoders;

import java.io.IOException;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class IdentifierEncoder implements ObjectEncoder {
    public static final IdentifierEncoder INSTANCE;
    public static final FieldDescriptor IDENTIFIER_DESCRIPTOR;

    @Override
    public final void encode(final Object value, final Object target) throws IOException {
        final IdentifierBase identifierBase = (IdentifierBase) value;
        final ObjectEncoderContext context = (ObjectEncoderContext) target;
        // Both casts expect an IdentifierRecord and an ObjectEncoderContext; anything else throws
        // ClassCastException before any field is written.
        final IdentifierRecord obj = (IdentifierRecord) identifierBase;

        final FieldDescriptor identifier_DESCRIPTOR = IdentifierEncoder.IDENTIFIER_DESCRIPTOR;
        final String identifier = obj.identifier;
        context.add(identifier_DESCRIPTOR, identifier);
    }

    static {
        INSTANCE = new IdentifierEncoder();
        IDENTIFIER_DESCRIPTOR = FieldDescriptor.of("identifier");
    }
}
