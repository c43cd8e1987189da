package app.locale3;

/** Where the app was installed from: known (KnownAppInstallSourceInfo) or not (UnknownAppInstallSourceInfo). */
public abstract class AppInstallSourceInfo {
}
