/*
 * Adds diagnostic metadata to a Bugsnag event before it is sent, choosing what to attach by the
 * kind given at construction. The payload is cast to the type that kind expects: an
 * UnsupportedDrmException, licence Rights, or a BugsnagReporter. For a BugsnagReporter it fills
 * the time, app and device tabs from that reporter's cached state and system services, and adds
 * the last opened content item when there is one. The install source and the SSL protocol list are
 * worked out on the first report and cached on the reporter, so later events reuse them.
 * DrmProvider builds it with kind 0 when acquiring the platform DRM fails.
 */
package app.diagnostics2;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.PowerManager;

import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import app.device.BatteryOptimizationManager;
import app.locale3.AppInstallSourceInfo;
import app.locale3.BugsnagReporter;
import app.locale3.ContentItemIdentifier;
import app.locale3.KnownAppInstallSourceInfo;
import app.locale3.SslProtocolChecker;
import app.locale3.UnknownAppInstallSourceInfo;

import com.bugsnag.android.Event;
import com.bugsnag.android.OnErrorCallback;
import com.orhanobut.hawk.Hawk;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import logging.DebugLog;

import org.readium.r2.lcp.license.model.components.lcp.Rights;

public final class DiagnosticsReporter implements OnErrorCallback {
    /**
     * Picks the branch in onError: 0 and 1 each add one fixed tab, and any other value adds the
     * full app and device report.
     */
    public final int kind;
    /**
     * Its type must match kind: an UnsupportedDrmException for 0, Rights for 1 (may be null) and a
     * BugsnagReporter otherwise, because a wrong type fails the cast.
     */
    public final Object payload;

    public DiagnosticsReporter(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    // kind 0: unsupported DRM, kind 1: reader licence rights, otherwise: app and device state.
    // Every kind keeps the event (returns true).
    @Override // com.bugsnag.android.OnErrorCallback
    public final boolean onError(Event event) {
        switch (this.kind) {
            case 0:
                UnsupportedDrmException unsupportedDrmException = (UnsupportedDrmException) this.payload;
                // A null exception payload throws here, before any metadata is added.
                Intrinsics.checkNotNullParameter(unsupportedDrmException, "$e");
                Intrinsics.checkNotNullParameter(event, "event");
                Throwable cause = unsupportedDrmException.getCause();
                // The cause entry is null when the exception has no cause, so the tab then holds
                // only a useful reason code.
                event.addMetadata("unsupported_audio_drm", MapsKt.mapOf(new Pair("reason_code", unsupportedDrmException.reason), new Pair("cause", cause != null ? cause.getMessage() : null)));
                return true;
            case 1:
                Rights rights = (Rights) this.payload;
                Set set = BugsnagReporter.ignoredExceptionClasses;
                Intrinsics.checkNotNullParameter(event, "event");
                // A null rights payload adds nothing, and the event is still kept.
                if (rights != null) {
                    String rights2 = rights.toString();
                    event.addMetadata("readium_reader_error", MapsKt.mapOf(new Pair("publication_license_rights", rights2)));
                    return true;
                }
                return true;
            default:
                BugsnagReporter bugsnagReporter = (BugsnagReporter) this.payload;
                Set set2 = BugsnagReporter.ignoredExceptionClasses;
                Intrinsics.checkNotNullParameter(bugsnagReporter, "this$0");
                Intrinsics.checkNotNullParameter(event, "event");
                // LocalDateTime carries no zone, so the UTC instant is recorded next to it.
                String localDateTime = LocalDateTime.now().toString();
                Intrinsics.checkNotNullExpressionValue(localDateTime, "toString(...)");
                String instant = Instant.now().toString();
                Intrinsics.checkNotNullExpressionValue(instant, "toString(...)");
                event.addMetadata("time", MapsKt.mapOf(new Pair("timestamp_local", localDateTime), new Pair("timestamp_utc", instant)));
                // The install source is looked up only while none is cached, so it is normally
                // looked up once per reporter.
                if (bugsnagReporter.installSourceInfo == null) {
                    AppInstallSourceInfo installSourceInfo;
                    try {
                        // The installer is asked about a fixed package name, and a null installer
                        // counts as side-loaded: no installer gives is_side_loaded true and
                        // installer_store null.
                        String installerPackageName = bugsnagReporter.context.getPackageManager().getInstallerPackageName("com.quadevo.voxa");
                        installSourceInfo = new KnownAppInstallSourceInfo(installerPackageName == null, installerPackageName);
                    } catch (Exception unused) {
                        // A failed lookup caches the unknown marker, so later events skip the
                        // lookup and report is_side_loaded as unknown.
                        installSourceInfo = UnknownAppInstallSourceInfo.INSTANCE;
                        DebugLog.logError();
                    }
                    bugsnagReporter.installSourceInfo = installSourceInfo;
                }
                AppInstallSourceInfo textUtils2 = bugsnagReporter.installSourceInfo;
                // Only a known source yields values. The unknown marker becomes null here and
                // falls back to unknown or null below.
                KnownAppInstallSourceInfo knownAppInstallSourceInfo3 = textUtils2 instanceof KnownAppInstallSourceInfo ? (KnownAppInstallSourceInfo) textUtils2 : null;
                Pair[] pair2Arr = new Pair[7];
                String bool = knownAppInstallSourceInfo3 == null ? null : Boolean.valueOf(knownAppInstallSourceInfo3.isSideLoaded).toString();
                pair2Arr[0] = new Pair("is_side_loaded", bool == null ? "unknown" : bool);
                pair2Arr[1] = new Pair("installer_store", knownAppInstallSourceInfo3 != null ? knownAppInstallSourceInfo3.installerStore : null);
                BatteryOptimizationManager batteryOptimizationManager = bugsnagReporter.batteryOptimizationManager;
                int sdkInt = Build.VERSION.SDK_INT;
                // Below SDK 28 the bucket is -1, which the next line reports as N/A.
                int appStandbyBucket = sdkInt >= 28 ? ((UsageStatsManager) batteryOptimizationManager.usageStatsManager.getValue()).getAppStandbyBucket() : -1;
                // Listed bucket values map to constant names, so 10 gives STANDBY_BUCKET_ACTIVE,
                // while an unlisted value such as 25 gives Unknown (25).
                pair2Arr[2] = new Pair("standby_bucket", appStandbyBucket != -1 ? appStandbyBucket != 5 ? appStandbyBucket != 10 ? appStandbyBucket != 20 ? appStandbyBucket != 30 ? appStandbyBucket != 40 ? appStandbyBucket != 45 ? "Unknown (" + appStandbyBucket + ")" : "STANDBY_BUCKET_RESTRICTED" : "STANDBY_BUCKET_RARE" : "STANDBY_BUCKET_FREQUENT" : "STANDBY_BUCKET_WORKING_SET" : "STANDBY_BUCKET_ACTIVE" : "STANDBY_BUCKET_EXEMPTED" : "N/A");
                Lazy powerManager = batteryOptimizationManager.powerManager;
                // This entry is queried on every SDK level and stored as a Boolean, not a string
                // like its neighbours.
                pair2Arr[3] = new Pair("is_ignoring_battery_optimizations", Boolean.valueOf(((PowerManager) powerManager.getValue()).isIgnoringBatteryOptimizations("com.quadevo.voxa")));
                // The restriction is queried only on SDK 28 and up, and older devices get N/A.
                pair2Arr[4] = new Pair("is_background_restricted", sdkInt >= 28 ? String.valueOf(((ActivityManager) batteryOptimizationManager.activityManager.getValue()).isBackgroundRestricted()) : "N/A");
                int restrictBackgroundStatus = ((ConnectivityManager) batteryOptimizationManager.connectivityManager.getValue()).getRestrictBackgroundStatus();
                // Status 1, 2 and 3 map to the DISABLED, WHITELISTED and ENABLED names, and any
                // other value, such as 0, gives Unknown status: 0.
                pair2Arr[5] = new Pair("restricted_network_background_status", restrictBackgroundStatus != 1 ? restrictBackgroundStatus != 2 ? restrictBackgroundStatus != 3 ? "Unknown status: " + restrictBackgroundStatus : "RESTRICT_BACKGROUND_STATUS_ENABLED" : "RESTRICT_BACKGROUND_STATUS_WHITELISTED" : "RESTRICT_BACKGROUND_STATUS_DISABLED");
                // The cronet_engine_enabled entry is read from cachedTrialConsumed, and null
                // reports unknown.
                Boolean bool2 = bugsnagReporter.cachedTrialConsumed;
                String bool3 = bool2 == null ? null : bool2.toString();
                pair2Arr[6] = new Pair("cronet_engine_enabled", bool3 == null ? "unknown" : bool3);
                event.addMetadata("app", MapsKt.mapOf(pair2Arr));
                Pair[] pair2Arr2 = new Pair[6];
                Boolean bool4 = null;
                // Any throwable from the idle query leaves bool4 null, which is reported as
                // unknown, so the query failing does not stop the report.
                try {
                    bool4 = ((PowerManager) powerManager.getValue()).isDeviceIdleMode();
                } catch (Throwable unused) {
                    // idle mode stays unknown
                }
                String bool5 = bool4 == null ? null : bool4.toString();
                pair2Arr2[0] = new Pair("is_idle_mode", bool5 == null ? "unknown" : bool5);
                List emptyList = CollectionsKt.emptyList();
                SslProtocolChecker sslProtocolChecker = bugsnagReporter.sslProtocolChecker;
                List list = sslProtocolChecker.protocols;
                // The default SSL protocols are read only while the checker has none cached.
                // Missing parameters or a failure cache an empty list, so the lookup is not
                // retried.
                if (list == null) {
                    try {
                        SSLParameters defaultSSLParameters = SSLContext.getDefault().getDefaultSSLParameters();
                        String[] protocols = defaultSSLParameters != null ? defaultSSLParameters.getProtocols() : null;
                        ArrayList protocolList = protocols != null ? new ArrayList(Arrays.asList(protocols)) : null;
                        sslProtocolChecker.protocols = protocolList == null ? emptyList : protocolList;
                        list = protocolList;
                    } catch (Throwable unused2) {
                        DebugLog.logError();
                        sslProtocolChecker.protocols = emptyList;
                        list = null;
                    }
                }
                // A limit of -1 means no truncation, so every protocol is joined, giving for
                // example TLSv1.2, TLSv1.3.
                pair2Arr2[1] = new Pair("supported_ssl_protocols", list != null ? CollectionsKt.joinToString((Iterable) list, ", ", "", "", -1, "...", null) : "unknown");
                // The lazy values are computed on their first getValue and reused for later
                // events.
                pair2Arr2[2] = new Pair("telephony_network_country_iso", (String) bugsnagReporter.lazyDeviceInfo.getValue());
                // getClass only null-checks the persistence object. The country code is read from
                // Hawk under a fixed key, and unknown is used when it is absent.
                bugsnagReporter.sharedPrefsPersistence.getClass();
                String countryCode = (String) Hawk.get("country_code_from_ip");
                pair2Arr2[3] = new Pair("ip_country", countryCode != null ? countryCode : "unknown");
                pair2Arr2[4] = new Pair("all_locales", (String) bugsnagReporter.lazyPackageInfo.getValue());
                pair2Arr2[5] = new Pair("locales_set_by_the_app", (String) bugsnagReporter.lazyInstallerInfo.getValue());
                event.addMetadata("device", MapsKt.mapOf(pair2Arr2));
                // The last opened item is added as its own tab only when the cache holds one.
                ContentItemIdentifier contentItemIdentifier = bugsnagReporter.volatileMemoryCache.getLastOpenedContentItem();
                if (contentItemIdentifier != null) {
                    event.addMetadata("last_opened_content_item", contentItemIdentifier.toMap());
                    return true;
                }
                return true;
        }
    }
}
