/*
 * Gathers diagnostic data as org.json objects: device build fields, Widevine DRM properties,
 * exception details, app version with timestamps, recent player load errors and the stored user's
 * subscription. The static builders each return a fresh object and share no state, so they can be
 * called in any order. An instance holds the persistence and cache it was given, a supervisor job,
 * a reporting flag starting at false and a mutable json slot. It also serves as a coroutine scope
 * on the main dispatcher.
 */
package app.diagnostics3;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import logging.DebugLog;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import app.cache.VolatileMemoryCache;
import app.persistence.SharedPrefsPersistence;

import com.quadevo.voxa.data.models.Subscription;
import com.quadevo.voxa.data.models.UserProfile;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DiagnosticsReporter implements CoroutineScope {
    public final SharedPrefsPersistence persistence;
    public final VolatileMemoryCache volatileCache;
    public final CompletableJob scope;
    public final AtomicBoolean reportingActive;
    public JSONObject json;

    public DiagnosticsReporter(SharedPrefsPersistence sharedPrefsPersistence, VolatileMemoryCache volatileMemoryCache) {
        Intrinsics.checkNotNullParameter(sharedPrefsPersistence, "sharedPrefsPersistence");
        Intrinsics.checkNotNullParameter(volatileMemoryCache, "volatileMemoryCache");
        this.persistence = sharedPrefsPersistence;
        this.volatileCache = volatileMemoryCache;
        // A SupervisorJob with no parent, so a failing child coroutine launched in this scope does
        // not cancel the scope or its other children.
        this.scope = SupervisorKt.SupervisorJob(null);
        this.reportingActive = new AtomicBoolean(false);
    }

    /**
     * Reads only static Build fields and the os.arch system property, so it needs no context. The
     * three ABI arrays go into a nested ARCH object as JSON arrays.
     */
    public static JSONObject buildDeviceJson() throws JSONException {
        JSONObject archObj = new JSONObject();
        archObj.put("os.arch", System.getProperty("os.arch"));
        archObj.put("SUPPORTED_ABIS", new JSONArray(Build.SUPPORTED_ABIS));
        archObj.put("SUPPORTED_32_BIT_ABIS", new JSONArray(Build.SUPPORTED_32_BIT_ABIS));
        archObj.put("SUPPORTED_64_BIT_ABIS", new JSONArray(Build.SUPPORTED_64_BIT_ABIS));

        JSONObject result = new JSONObject();
        result.put("RELEASE", Build.VERSION.RELEASE)
              .put("SDK_INT", Build.VERSION.SDK_INT)
              .put("BRAND", Build.BRAND)
              .put("MODEL", Build.MODEL)
              .put("MANUFACTURER", Build.MANUFACTURER)
              .put("DEVICE", Build.DEVICE)
              .put("ARCH", archObj);
        Intrinsics.checkNotNullExpressionValue(result, "put(...)");
        return result;
    }

    /**
     * Returns an object whose only key is widevine. When the scheme is unsupported, or the
     * MediaDrm constructor throws UnsupportedSchemeException, the value is a status of Not
     * supported. Otherwise it is a properties object with one entry per name listed below.
     */
    public static JSONObject buildDrmInfo() throws JSONException {
        JSONObject result = new JSONObject();
        JSONObject widevine = new JSONObject();
        widevine.put("status", "Not supported");

        if (!MediaDrm.isCryptoSchemeSupported(C.WIDEVINE_UUID)) {
            DebugLog.log();
        } else {
            MediaDrm mediaDrm;
            try {
                mediaDrm = new MediaDrm(C.WIDEVINE_UUID);
            } catch (UnsupportedSchemeException e) {
                DebugLog.log();
                // put returns result itself, so this hands back the outer object, not the widevine
                // one.
                JSONObject putWidevine = result.put("widevine", widevine);
                Intrinsics.checkNotNullExpressionValue(putWidevine, "put(...)");
                return putWidevine;
            }

            String[] properties = {
                "vendor", "version", "description", "algorithms", "securityLevel",
                "systemId", "privacyMode", "sessionSharing", "usageReportingSupport",
                "appId", "origin", "hdcpLevel", "maxHdcpLevel",
                "maxNumberOfSessions", "numberOfOpenSessions"
            };
            JSONObject props = new JSONObject();
            // A property the device cannot report throws IllegalStateException. That name gets
            // <unknown> and the loop continues, so one failure does not drop the other properties.
            for (String prop : properties) {
                String value;
                try {
                    value = mediaDrm.getPropertyString(prop);
                    Intrinsics.checkNotNull(value);
                } catch (IllegalStateException e) {
                    value = "<unknown>";
                }
                props.put(prop, value);
            }
            // Replaces the earlier object, so the supported case carries no status key.
            widevine = new JSONObject();
            widevine.put("properties", props);
        }

        JSONObject putWidevine = result.put("widevine", widevine);
        Intrinsics.checkNotNullExpressionValue(putWidevine, "put(...)");
        return putWidevine;
    }

    /**
     * Stores the exception and its cause as objects under their keys, and exceptionCause is
     * written only when a cause exists. A null message leaves exceptionMessage absent, since
     * org.json's put removes a key given null.
     */
    public static JSONObject buildExceptionJson(Exception exception) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("exception", exception);
        result.put("exceptionMessage", exception.getMessage());
        Throwable cause = exception.getCause();
        if (cause != null) {
            result.put("exceptionCause", cause);
        }

        // UnsupportedDrmException is tested first and is not a PlaybackException. An
        // ExoPlaybackException, being a PlaybackException subclass, gets both error code fields
        // plus its type code.
        if (exception instanceof UnsupportedDrmException) {
            result.put("unsupportedDrmExceptionReasonCode", ((UnsupportedDrmException) exception).reason);
        } else if (exception instanceof PlaybackException) {
            PlaybackException pe = (PlaybackException) exception;
            result.put("playbackExceptionErrorCode", pe.errorCode);
            result.put("playbackExceptionErrorCodeName", pe.getErrorCodeName());
            if (exception instanceof ExoPlaybackException) {
                result.put("exoPlaybackExceptionTypeCode", ((ExoPlaybackException) exception).type);
            }
        }
        return result;
    }

    /**
     * versionName and versionCode are fixed values in the code, not read from the package.
     * timestamp_local is LocalDateTime text with no zone offset, so timestamp_utc, an Instant
     * string ending in Z, is the one that pins the moment.
     */
    public static JSONObject buildAppInfoJson() throws JSONException {
        String localTime = LocalDateTime.now().toString();
        Intrinsics.checkNotNullExpressionValue(localTime, "toString(...)");
        String utcTime = Instant.now().toString();
        Intrinsics.checkNotNullExpressionValue(utcTime, "toString(...)");
        JSONObject result = new JSONObject().put("versionName", "2.30.0").put("versionCode", 327)
                .put("timestamp_local", localTime).put("timestamp_utc", utcTime);
        Intrinsics.checkNotNullExpressionValue(result, "put(...)");
        return result;
    }

    /**
     * Both totals count the whole list, while recentEvents holds only the last five of them.
     * Example: 12 events, 3 of them canceled, gives totalEvents 12 and
     * totalEventsResultingInCanceledLoad 3. An empty list gives 0, 0 and an empty array.
     */
    public static JSONObject buildLoadErrorsJson(ArrayList<LoadErrorEvent> list) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("totalEvents", list.size());

        ArrayList<LoadErrorEvent> canceled = new ArrayList<>();
        for (LoadErrorEvent item : list) {
            if (item.wasCanceled) {
                canceled.add(item);
            }
        }
        result.put("totalEventsResultingInCanceledLoad", canceled.size());
        JSONArray arr = new JSONArray();
        // takeLast keeps the list's order, so a list of 3 yields all 3 items and a list of 12
        // yields items 8 to 12.
        for (LoadErrorEvent item : CollectionsKt.takeLast(list, 5)) {
            arr.put(new JSONObject()
                .put("timestamp", item.timestamp)
                .put("trackPositionMs", item.trackPositionMs)
                .put("error", item.error)
                .put("wasCanceled", item.wasCanceled));
        }
        result.put("recentEvents", arr);
        return result;
    }

    /**
     * Reads the profile through the static getter twice rather than through the persistence field.
     * With no stored profile, or no subscription, only hasPremiumAccess is written.
     */
    public final JSONObject buildUserProfileJson() throws JSONException {
        JSONObject result = new JSONObject();

        UserProfile val = SharedPrefsPersistence.getUserProfile();
        // Comparing with Boolean.TRUE makes a null flag count as false.
        result.put("hasPremiumAccess", (val != null) ? Intrinsics.areEqual(val.getHasPremiumAccess(), Boolean.TRUE) : false);

        UserProfile val2 = SharedPrefsPersistence.getUserProfile();
        if (val2 != null) {
            Subscription sub = val2.getSubscription();
            if (sub != null) {
                result.put("status", sub.getStatus());
                result.put("kind", sub.getKind());
                result.put("interval", sub.getInterval());
                result.put("type", sub.getType());
                result.put("currentPeriodEnd", sub.getCurrentPeriodEnd());
            }
        }
        return result;
    }

    /**
     * The context is the supervisor job plus Dispatchers.Main, so coroutines started here run on
     * the main thread unless they switch.
     */
    @Override
    public final CoroutineContext getCoroutineContext() {
        CompletableJob holder = this.scope;
        return holder.plus(Dispatchers.getMain());
    }
}
