package app.locale3;

import app.telemetry.encoders.TextUtils2;

public final class UnknownAppInstallSourceInfo extends TextUtils2 {
    /**
     * This type has no fields, so one shared INSTANCE serves every use.
     */
    public static final UnknownAppInstallSourceInfo INSTANCE = new UnknownAppInstallSourceInfo();
}
