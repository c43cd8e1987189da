/*
 * Serializes a platform info record as four fields, platform, version, buildVersion and
 * jailbroken, written to the encoder context in that order. The shared instance and the four
 * descriptors are built once when the class loads, and encode only reads them.
 */
package app.telemetry.encoders;

import java.io.IOException;
import encoding.FieldDescriptor;
import encoding.ObjectEncoder;
import encoding.ObjectEncoderContext;

public final class PlatformInfoEncoder implements ObjectEncoder {
    public static final PlatformInfoEncoder INSTANCE;
    public static final FieldDescriptor PLATFORM_DESCRIPTOR;
    public static final FieldDescriptor VERSION_DESCRIPTOR;
    public static final FieldDescriptor BUILDVERSION_DESCRIPTOR;
    public static final FieldDescriptor JAILBROKEN_DESCRIPTOR;

    @Override
    public final void encode(final Object value, final Object target) throws IOException {
        final PlatformInfoBase platformInfoBase = (PlatformInfoBase) value;
        final ObjectEncoderContext context = (ObjectEncoderContext) target;
        // A value that is not a PlatformInfoRecord fails this cast, so nothing is written for it.
        final PlatformInfoRecord obj = (PlatformInfoRecord) platformInfoBase;

        final FieldDescriptor platform_DESCRIPTOR = PlatformInfoEncoder.PLATFORM_DESCRIPTOR;
        final int platform = obj.platform;
        // Fields are added one at a time; if an add throws IOException, the later fields are not
        // written.
        context.add(platform_DESCRIPTOR, platform);
        final FieldDescriptor version_DESCRIPTOR = PlatformInfoEncoder.VERSION_DESCRIPTOR;
        final String version = obj.version;
        context.add(version_DESCRIPTOR, version);
        final FieldDescriptor buildversion_DESCRIPTOR = PlatformInfoEncoder.BUILDVERSION_DESCRIPTOR;
        final String buildVersion = obj.buildVersion;
        context.add(buildversion_DESCRIPTOR, buildVersion);
        final FieldDescriptor jailbroken_DESCRIPTOR = PlatformInfoEncoder.JAILBROKEN_DESCRIPTOR;
        final boolean jailbroken = obj.jailbroken;
        context.add(jailbroken_DESCRIPTOR, jailbroken);
    }

    static {
        INSTANCE = new PlatformInfoEncoder();
        PLATFORM_DESCRIPTOR = FieldDescriptor.of("platform");
        VERSION_DESCRIPTOR = FieldDescriptor.of("version");
        // These descriptor names match the record's field names exactly, including the case of
        // buildVersion.
        BUILDVERSION_DESCRIPTOR = FieldDescriptor.of("buildVersion");
        JAILBROKEN_DESCRIPTOR = FieldDescriptor.of("jailbroken");
    }
}
