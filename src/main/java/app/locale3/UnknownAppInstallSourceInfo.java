/*
 * Stateless AppInstallSourceInfo variant with one shared instance, compared by identity.
 */
package app.locale3;


public final class UnknownAppInstallSourceInfo extends AppInstallSourceInfo {
    public static final UnknownAppInstallSourceInfo INSTANCE = new UnknownAppInstallSourceInfo();
}
