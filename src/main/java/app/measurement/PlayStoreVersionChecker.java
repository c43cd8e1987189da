/*
 * Reports whether the installed com.android.vending package has a versionCode of at least
 * 80837300. It reads through a package-manager wrapper built from the runtime's context. A null
 * wrapper or any exception returns false after a verbose log.
 */
package app.measurement;

public final class PlayStoreVersionChecker {
    public final boolean isPlayStoreCompatible() {
        try {
            packages.PackageManagerAccess pm = wrappers.PackageManagers.of(app.context);
            if (pm == null) {
                MeasurementLogger logger = app.logger;
                MeasurementRuntime.requireInitialized(logger);
                logger.verbose.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // The boundary is inclusive: versionCode 80837300 returns true and 80837299 returns
            // false.
            return pm.getPackageInfo(128, "com.android.vending").versionCode >= 80837300;
        } catch (Exception e) {
            MeasurementLogger logger = app.logger;
            MeasurementRuntime.requireInitialized(logger);
            logger.verbose.log(e, "Failed to retrieve Play Store version for Install Referrer");
            return false;
        }
    }
    public final MeasurementRuntime app;
    /**
     * Only the host's runtime is kept; its context and logger are read on every check.
     */
    public PlayStoreVersionChecker(MeasurementHost host) {
        app = host.runtime;
    }
}
