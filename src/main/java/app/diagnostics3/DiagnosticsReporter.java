package app.diagnostics3;

import Ad.A_2;
import Ad.J_2;
import Ad.o0_2;
import Ad.w0_2;

import Fd.o_2;

import S1.m_2;

import W6.f_2;

import app.collections.r_2;

import af.a_2;
import af.b_2;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;
import android.os.Build;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.drm.UnsupportedDrmException;

import app.cache.VolatileMemoryCache;
import app.persistence.SharedPrefsPersistence;

import com.quadevo.voxa.data.models.Subscription;
import com.quadevo.voxa.data.models.UserProfile;

import coroutines.context.l_2;

import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds JSON snapshots of the device, DRM support, app version, exceptions, load errors and
 * subscription. Every builder except the user-profile one is static.
 */
public final class DiagnosticsReporter implements A_2 {
    public final SharedPrefsPersistence persistence;
    public final VolatileMemoryCache volatileCache;
    public final w0_2 scope;
    public final AtomicBoolean reportingActive;
    public JSONObject json;

    public DiagnosticsReporter(SharedPrefsPersistence sharedPrefsPersistence, VolatileMemoryCache volatileMemoryCache) {
        hb.d_2.G(sharedPrefsPersistence, "sharedPrefsPersistence");
        hb.d_2.G(volatileMemoryCache, "volatileMemoryCache");
        this.persistence = sharedPrefsPersistence;
        this.volatileCache = volatileMemoryCache;
        this.scope = f_2.k();
        this.reportingActive = new AtomicBoolean(false);
    }

    public static JSONObject buildDeviceJson() throws JSONException {
        JSONObject archObj = new JSONObject();
        // When os.arch is null, put removes the key instead of storing null, so ARCH may lack it.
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
        hb.d_2.F(result, "put(...)");
        return result;
    }

    /**
     * The result always holds exactly one "widevine" key. Its value is {"status":"Not supported"}
     * when the scheme is unsupported or MediaDrm cannot be created, and otherwise
     * {"properties":{...}}.
     */
    public static JSONObject buildDrmInfo() throws JSONException {
        JSONObject result = new JSONObject();
        JSONObject widevine = new JSONObject();
        widevine.put("status", "Not supported");

        // The support check can pass and construction still throw UnsupportedSchemeException, so
        // both failure paths lead to "Not supported".
        if (!MediaDrm.isCryptoSchemeSupported(m_2.d)) {
            a_2 debugLog = b_2.a;
            Object[] message = {};
            debugLog.getClass();
            a_2.c(message);
        } else {
            MediaDrm mediaDrm;
            try {
                mediaDrm = new MediaDrm(m_2.d);
            } catch (UnsupportedSchemeException e) {
                a_2 debugLog = b_2.a;
                Object[] message = {};
                debugLog.getClass();
                a_2.c(message);
                JSONObject putWidevine = result.put("widevine", widevine);
                hb.d_2.F(putWidevine, "put(...)");
                return putWidevine;
            }

            // Properties are read one at a time. A read that throws IllegalStateException is
            // stored as "<unknown>", so one failing property does not lose the others.
            String[] properties = {
                "vendor", "version", "description", "algorithms", "securityLevel",
                "systemId", "privacyMode", "sessionSharing", "usageReportingSupport",
                "appId", "origin", "hdcpLevel", "maxHdcpLevel",
                "maxNumberOfSessions", "numberOfOpenSessions"
            };
            JSONObject props = new JSONObject();
            for (String prop : properties) {
                String value;
                try {
                    value = mediaDrm.getPropertyString(prop);
                    hb.d_2.D(value);
                } catch (IllegalStateException e) {
                    value = "<unknown>";
                }
                props.put(prop, value);
            }
            // This is a fresh object, so the "status" key from the default entry is not carried
            // over.
            widevine = new JSONObject();
            widevine.put("properties", props);
        }

        JSONObject putWidevine = result.put("widevine", widevine);
        hb.d_2.F(putWidevine, "put(...)");
        return putWidevine;
    }

    /**
     * The exception and its cause are not JSON types and are written as their toString() text. A
     * null message removes the key, and a null cause is simply left out.
     */
    public static JSONObject buildExceptionJson(Exception exception) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("exception", exception);
        result.put("exceptionMessage", exception.getMessage());
        Throwable cause = exception.getCause();
        if (cause != null) {
            result.put("exceptionCause", cause);
        }

        if (exception instanceof UnsupportedDrmException) {
            result.put("unsupportedDrmExceptionReasonCode", ((UnsupportedDrmException) exception).C);
        } else if (exception instanceof PlaybackException) {
            // ExoPlaybackException is a PlaybackException subclass, so it gets both playback codes
            // plus its own type code.
            PlaybackException pe = (PlaybackException) exception;
            result.put("playbackExceptionErrorCode", pe.C);
            result.put("playbackExceptionErrorCodeName", pe.b());
            if (exception instanceof ExoPlaybackException) {
                result.put("exoPlaybackExceptionTypeCode", ((ExoPlaybackException) exception).S);
            }
        }
        return result;
    }

    public static JSONObject buildAppInfoJson() throws JSONException {
        // The local timestamp has no zone offset. The UTC instant is kept alongside it so reports
        // from different zones can be compared.
        String localTime = LocalDateTime.now().toString();
        hb.d_2.F(localTime, "toString(...)");
        String utcTime = Instant.now().toString();
        hb.d_2.F(utcTime, "toString(...)");
        // Version name and code are literals and do not come from the installed package.
        JSONObject result = new JSONObject().put("versionName", "2.30.0").put("versionCode", 327)
                .put("timestamp_local", localTime).put("timestamp_utc", utcTime);
        hb.d_2.F(result, "put(...)");
        return result;
    }

    /**
     * Both totals count the whole list, while recentEvents holds only what r_2.e2(5, list)
     * returns. Example: 12 events, 3 of them canceled, gives totalEvents 12 and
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
        for (LoadErrorEvent item : (List<LoadErrorEvent>) r_2.e2(5, list)) {
            // A null trackPositionMs drops that key. The error is written as its toString() text.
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
     * hasPremiumAccess is false when no profile is stored. Subscription fields are added only when
     * both a profile and a subscription exist, and a null field drops its key.
     */
    public final JSONObject buildUserProfileJson() throws JSONException {
        JSONObject result = new JSONObject();

        UserProfile val = SharedPrefsPersistence.h();
        result.put("hasPremiumAccess", (val != null) ? hb.d_2.u(val.getHasPremiumAccess(), Boolean.TRUE) : false);

        UserProfile val2 = SharedPrefsPersistence.h();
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
     * The context is rebuilt on every call from the scope created in the constructor.
     */
    @Override
    public final l_2 getCoroutineContext() {
        Gd.d_2 dispatchersDefault = J_2.a;
        o0_2 mainDispatcher = o_2.a;
        w0_2 holder = this.scope;
        holder.getClass();
        return hb.d_2.I1(holder, mainDispatcher);
    }
}
