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
 * Adds length limits on top of the blank checks: property names up to 24 characters; event names
 * and parameter keys up to 40, at most 25 parameters.
 */
public class AnalyticsValidator implements UserPropertySink, RendererFactory {
    public static void updatePopupLayout(
            WindowManager windowManager,
            View popupView,
            WindowManager.LayoutParams params) {
        Intrinsics.checkNotNullParameter(windowManager, "windowManager");
        Intrinsics.checkNotNullParameter(popupView, "popupView");
        Intrinsics.checkNotNullParameter(params, "params");
        windowManager.updateViewLayout(popupView, params);
    }

    @Override
    public Renderer create(RequestParams requestParams) {
        String name = requestParams.name;
        ContextHolder contextHolder = requestParams.contextHolder;
        Context context = requestParams.context;
        boolean primaryFlag = requestParams.primaryFlag;
        boolean secondaryFlag = requestParams.secondaryFlag;
        // Passes the request fields through unchanged, so the renderer gets the flags in primary,
        // secondary order.
        return new RendererImpl(context, name, contextHolder, primaryFlag, secondaryFlag);
    }

    public void onComposeViewChanged(View view, int i, int i2) {
        // Only checks the view for null; the two size arguments are ignored.
        Intrinsics.checkNotNullParameter(view, "composeView");
    }

    @Override
    public void setUserProperty(AnalyticsUserProperty analyticsUserProperty) {
        Intrinsics.checkNotNullParameter(analyticsUserProperty, "userProperty");
        String str = analyticsUserProperty.propertyName;
        if (!StringUtils.isBlank(str)) {
            // A property name must be non-blank and at most 24 characters, or this throws.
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
        // Blank checks on the name and every key run before any length or count check, so a blank
        // key is reported even when the event is also too long.
        if (str.length() > 40) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        if (analyticsEvent.eventParams.size() > 25) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        for (Pair2 pair2 : (List<Pair2>) analyticsEvent.eventParams) {
            if (((String) pair2.first).length() > 40) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        }
        // Builds a new list rather than changing the pairs, then replaces the event's list;
        // non-string values are copied as they are.
        List list = analyticsEvent.eventParams;
        ArrayList arrayList = new ArrayList<>();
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
