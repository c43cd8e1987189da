// The library code that R8 merged into the two analytics sinks SubtitleDecoderFactory and
// AnalyticsValidator (media3 subtitle decoders, Compose popups, navigation and resources helpers,
// zip paths, startup state), as written in the first commit. Nothing of the app calls it and the
// classes it names are internal to their libraries, so it stays out of the build.

// ===== htmltextview/SubtitleDecoderFactory.java =====
package htmltextview;

import lifecycle.Config;
import lifecycle.Disposable;

import navigation.NavigatorName;
import navigation.NavigatorRegistry;
import navigation.TypeTag;
import navigation.TypeValue;

import analytics.AnalyticsEvent;
import analytics.AnalyticsUserProperty;
import analytics.UserPropertySink;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Path;
import android.util.TypedValue;

import androidx.media3.common.Format;

import app.util.Intrinsics;

import builders.HashUtils;

import qualifiers.Qualifier;
import schedulers.DefaultScheduler;
import rendering.SessionDatabase;
import startup.StartupState;

import files.PathString;
import files.ZipPath;
import filesupport.ClassSuffixes;
import filesupport.PathSeparators;

import decoder.Decoder;
import subrip.SubripDecoder;
import pgs.PgsDecoder;
import captions.CeaDecoder;
import ssa.SsaDecoder;
import cea.CeaDecoderImpl;
import cea.Cea708Decoder;
import subtitle.CueDecoder;
import subtitle.SubtitleDecoder;
import tx3g.Tx3gDecoder;
import ttml.TtmlDecoder;
import webvtt.WebVttDecoder;

import errors.ErrorMessages;
import release.Releasable;
import decoding.DecoderCallback;
import strings.StringUtils;
import tuples.Pair2;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.ZipEntry;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Bundles a subtitle decoder factory, an analytics sink that only checks names, and static helpers
 * for zip paths, resource names, navigator names, line paths, a cached session wrapper and a
 * startup time; reset, onEnd and setOption do nothing.
 */
public final class SubtitleDecoderFactory implements Disposable, UserPropertySink, events.Listener, callbacks.Listener, SubtitleDecoder, DecoderCallback, Releasable {
    /**
     * The Config argument is accepted but not kept, so this builds the same empty object as the
     * no-argument constructor.
     */
    public SubtitleDecoderFactory(Config config) {
    }

    // Takes the last path segment after either separator and checks whether it ends with ".class".
    public static final boolean isNotClassFile(ZipPath zipPath) {
        ZipPath root = PathSeparators.root;
        zipPath.getClass();
        PathString pathString = ClassSuffixes.primarySeparator;
        PathString fileName = zipPath.pathString;
        int separatorIndex = PathString.lastIndexOf(fileName, pathString);
        // When the primary separator is absent the secondary one is tried, so a path split by
        // either separator yields its last segment.
        if (separatorIndex == -1) {
            separatorIndex = PathString.lastIndexOf(fileName, ClassSuffixes.secondarySeparator);
        }
        if (separatorIndex != -1) {
            fileName = PathString.substring(fileName, separatorIndex + 1, 0, 2);
        } else if (zipPath.driveLetter() != null && fileName.size() == 2) {
            fileName = PathString.EMPTY;
        }
        return !StringUtils.endsWith(fileName.asText(), ".class", true);
    }

    /**
     * Returns the tag when no type was seen yet, and the seen type when it already equals the tag.
     * Any other type throws with both names and the raw data: str "dimension" and str2 "color"
     * give "Type is dimension but found color: " followed by typedValue.data.
     */
    public static TypeValue checkTypeMatch(TypedValue typedValue, TypeValue typeValue, TypeTag typeTag, String str, String str2) throws XmlPullParserException {
        if (typeValue == null || typeValue == typeTag) {
            return typeValue == null ? typeTag : typeValue;
        }
        throw new XmlPullParserException(HashUtils.builderOf("Type is ", str, " but found ", str2, ": ").append(typedValue.data)
                .toString());
    }

    public static String getResourceNameOrId(int i, Context context) {
        String str;
        Intrinsics.checkNotNullParameter(context, "context");
        // Ids up to 16777215 are printed as plain numbers with no lookup. Larger ids are looked
        // up, and an id the resources don't know falls back to its number too, so
        // NotFoundException never leaves this method.
        if (i <= 16777215) {
            str = String.valueOf(i);
        } else {
            try {
                str = context.getResources().getResourceName(i);
            } catch (Resources.NotFoundException e) {
                str = String.valueOf(i);
            }
            Intrinsics.checkNotNullExpressionValue(str, "try {\n                co\u2026.toString()\n            }");
        }
        return str;
    }

    public static String getNavigatorName(Class cls) {
        LinkedHashMap linkedHashMap = NavigatorRegistry.names;
        String str = (String) linkedHashMap.get(cls);
        if (str == null) {
            NavigatorName navigatorName = (NavigatorName) cls.getAnnotation(NavigatorName.class);
            String value = navigatorName != null ? navigatorName.value() : null;
            if (value == null || value.length() <= 0) {
                throw new IllegalArgumentException("No @Navigator.Name annotation found for ".concat(cls.getSimpleName()).toString());
            }
            linkedHashMap.put(cls, value);
            str = value;
        }
        Intrinsics.checkNotNull(str);
        return str;
    }

    /**
     * The path holds one open straight segment from the start point to the end point.
     */
    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    public static Qualifier getDefaultInstance() {
        return DefaultScheduler.instance;
    }

    /**
     * Reuses the SessionDatabase kept in refHolder.L while it wraps an equal SQLiteDatabase. A
     * first call, or a call with a different database, builds a new wrapper and stores it in
     * refHolder.L, replacing the old one.
     */
    public static SessionDatabase getCachedSession(android.support.v4.media.session.C_2 refHolder, SQLiteDatabase sqLiteDatabase) {
        Intrinsics.checkNotNullParameter(refHolder, "refHolder");
        Intrinsics.checkNotNullParameter(sqLiteDatabase, "sqLiteDatabase");
        SessionDatabase sessionDatabase = (SessionDatabase) refHolder.L;
        if (sessionDatabase == null || !Intrinsics.areEqual(sessionDatabase.database, sqLiteDatabase)) {
            sessionDatabase = new SessionDatabase(sqLiteDatabase);
            refHolder.L = sessionDatabase;
        }
        return sessionDatabase;
    }

    @Override
    public void recordInitTime() throws IOException {
        // The outer lock serialises callers, so only the first call reads the clock and records
        // it. Each later call sees initialized under stateLock and returns, and recordedTime keeps
        // the first value.
        synchronized (StartupState.lock) {
            Object stateLock = StartupState.stateLock;
            synchronized (stateLock) {
                if (StartupState.initialized) {
                    return;
                }
            }
            // The clock is read outside stateLock, so code that takes only stateLock waits just
            // for the short writes, not for currentTime.
            long currentTime = StartupState.currentTime();
            synchronized (stateLock) {
                StartupState.recordedTime = currentTime;
                StartupState.initialized = true;
            }
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public void setUserProperty(AnalyticsUserProperty analyticsUserProperty) {
        Intrinsics.checkNotNullParameter(analyticsUserProperty, "userProperty");
        // Only a blank name is rejected here; the value and the name's length are not checked,
        // unlike in AnalyticsValidator.
        if (StringUtils.isBlank(analyticsUserProperty.propertyName)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    @Override
    public void trackEvent(AnalyticsEvent analyticsEvent) {
        // A blank event name or any blank parameter key throws; otherwise the event and its
        // parameter list are left as they are.
        if (StringUtils.isBlank(analyticsEvent.eventName)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        for (Pair2 pair2 : (List<Pair2>) analyticsEvent.eventParams) {
            if (StringUtils.isBlank((CharSequence) pair2.first)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
    }

    @Override
    public void copyEntryTime(ZipEntry zipEntry, ZipEntry zipEntry2) {
        // ZipEntry.getTime returns -1 when the source has no time set, and in that case the target
        // keeps its own time.
        long time = zipEntry2.getTime();
        if (time != -1) {
            zipEntry.setTime(time);
        }
    }

    /**
     * Maps the sample MIME type to an index with the first switch and builds a decoder from that
     * index with the second. A null type, or one outside the twelve listed, keeps index -1 and
     * reaches the throw, which names the type.
     */
    public Decoder createDecoder(Format format) {
        String str = format.sampleMimeType;
        if (str != null) {
            int decoderIndex = -1;
            switch (str) {
                case "application/dvbsubs":
                    decoderIndex = 0;
                    break;
                case "application/pgs":
                    decoderIndex = 1;
                    break;
                case "application/x-mp4-vtt":
                    decoderIndex = 2;
                    break;
                case "text/vtt":
                    decoderIndex = 3;
                    break;
                case "application/x-quicktime-tx3g":
                    decoderIndex = 4;
                    break;
                case "text/x-ssa":
                    decoderIndex = 5;
                    break;
                case "application/x-mp4-cea-608":
                    decoderIndex = 6;
                    break;
                case "text/x-exoplayer-cues":
                    decoderIndex = 7;
                    break;
                case "application/cea-608":
                    decoderIndex = 8;
                    break;
                case "application/cea-708":
                    decoderIndex = 9;
                    break;
                case "application/x-subrip":
                    decoderIndex = 10;
                    break;
                case "application/ttml+xml":
                    decoderIndex = 11;
                    break;
            }
            // Only the CEA decoders read the accessibility channel, and only some of the
            // constructors take the initialization data.
            int accessibilityChannel = format.accessibilityChannel;
            List list = format.initializationData;
            switch (decoderIndex) {
                case 0:
                    return new SubripDecoder(list);
                case 1:
                    return new PgsDecoder();
                case 2:
                    return new SubripDecoder();
                case 3:
                    return new WebVttDecoder();
                case 4:
                    return new CeaDecoder(list);
                case 5:
                    return new SsaDecoder(list);
                case 6:
                // Both 608 MIME types share one decoder class, which is given the MIME type itself
                // along with the channel.
                case 8:
                    return new CeaDecoderImpl(str, accessibilityChannel);
                case 7:
                    return new CueDecoder();
                case 9:
                    return new Cea708Decoder(accessibilityChannel, list);
                case 10:
                    return new Tx3gDecoder();
                case 11:
                    return new TtmlDecoder();
            }
        }
        throw new IllegalArgumentException(ErrorMessages.concat("Attempted to create decoder for unsupported MIME type: ", str));
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void setOption(int i, Object obj) {
    }

    /**
     * True for exactly the twelve types that createDecoder's first switch lists, so a format
     * accepted here gets a decoder rather than the exception.
     */
    public boolean supportsSubtitleMimeType(Format format) {
        String str = format.sampleMimeType;
        return "text/vtt".equals(str) || "text/x-ssa".equals(str) || "application/ttml+xml".equals(str) || "application/x-mp4-vtt".equals(str) || "application/x-subrip".equals(str) || "application/x-quicktime-tx3g".equals(str) || "application/cea-608".equals(str) || "application/x-mp4-cea-608".equals(str) || "application/cea-708".equals(str) || "application/dvbsubs".equals(str) || "application/pgs".equals(str) || "text/x-exoplayer-cues".equals(str);
    }

    public SubtitleDecoderFactory() {
    }
}

// ===== htmltextview/AnalyticsValidator.java =====
package htmltextview;

import analytics.AnalyticsEvent;
import analytics.AnalyticsUserProperty;
import analytics.UserPropertySink;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import app.util.Intrinsics;
import renderer.ContextHolder;
import renderer.RequestParams;
import renderer.Renderer;
import renderer.RendererFactory;
import rendering.RendererImpl;
import strings.StringUtils;
import strings.TextUtils2;
import logging.CustomerInfoLoggerHolder;
import logging.DebugLog;
import tuples.Pair2;

import java.util.ArrayList;
import java.util.List;

/**
 * A sink that enforces length and count limits on analytics names, plus a renderer factory and
 * helpers for popup windows and Compose views.
 */
public class AnalyticsValidator implements UserPropertySink, RendererFactory {
    public static void updatePopupLayout(
            WindowManager windowManager,
            View popupView,
            WindowManager.LayoutParams params) {
        Intrinsics.checkNotNullParameter(windowManager, "windowManager");
        Intrinsics.checkNotNullParameter(popupView, "popupView");
        Intrinsics.checkNotNullParameter(params, "params");
        // The view must already be added to this window manager, which throws
        // IllegalArgumentException for a view it does not hold.
        windowManager.updateViewLayout(popupView, params);
    }

    @Override
    public Renderer create(RequestParams requestParams) {
        // Unpacks the request and passes its fields to RendererImpl in the order context, name,
        // holder, primary flag, secondary flag.
        String name = requestParams.name;
        ContextHolder contextHolder = requestParams.contextHolder;
        Context context = requestParams.context;
        boolean primaryFlag = requestParams.primaryFlag;
        boolean secondaryFlag = requestParams.secondaryFlag;
        return new RendererImpl(context, name, contextHolder, primaryFlag, secondaryFlag);
    }

    public void onComposeViewChanged(View view, int i, int i2) {
        // Only checks that the view is non-null; both size arguments are ignored.
        Intrinsics.checkNotNullParameter(view, "composeView");
    }

    @Override
    public void setUserProperty(AnalyticsUserProperty analyticsUserProperty) {
        Intrinsics.checkNotNullParameter(analyticsUserProperty, "userProperty");
        String str = analyticsUserProperty.propertyName;
        // A blank name falls through to the throw at the end. A name over 24 characters throws, so
        // a 24-character name passes and a 25-character one fails.
        if (!StringUtils.isBlank(str)) {
            if (str.length() > 24) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
            Object obj = analyticsUserProperty.propertyValue;
            // Overlong string values are only logged, not rejected.
            if (obj != null && (obj instanceof String) && ((String) obj).length() > 36) {
                DebugLog debugLog = CustomerInfoLoggerHolder.instance;
                obj.toString();
                Object[] objArr = new Object[0];
                debugLog.getClass();
                DebugLog.log(objArr);
                return;
            }
            return;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    // Names and keys must be non-blank and at most 40 characters, with at most 25 parameters;
    // string values are cut to 100 characters.
    @Override
    public void trackEvent(AnalyticsEvent analyticsEvent) {
        String str = analyticsEvent.eventName;
        if (StringUtils.isBlank(str)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        for (Pair2 pair2 : (List<Pair2>) analyticsEvent.eventParams) {
            if (StringUtils.isBlank((CharSequence) pair2.first)) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
        // The length checks run only after every key is known to be non-blank, so a blank key is
        // reported before an overlong name or key.
        if (str.length() > 40) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // With 26 parameters the event throws; with 25 it passes on to the per-key length check.
        if (analyticsEvent.eventParams.size() > 25) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        for (Pair2 pair2 : (List<Pair2>) analyticsEvent.eventParams) {
            if (((String) pair2.first).length() > 40) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
        List list = analyticsEvent.eventParams;
        ArrayList arrayList = new ArrayList<>();
        // Builds a new list of pairs and assigns it to eventParams instead of changing the old
        // pairs. A string value becomes TextUtils2.truncate(100, value), and numbers and other
        // values are copied over unchanged.
        for (Pair2 pair2 : (List<Pair2>) list) {
            Object first = pair2.first;
            Object second = pair2.second;
            if (second instanceof String) {
                second = TextUtils2.truncate(100, (String) second);
            }
            arrayList.add(new Pair2(first, second));
        }
        analyticsEvent.eventParams = arrayList;
    }
}
