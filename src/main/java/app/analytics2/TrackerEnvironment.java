/*
 * Collects tracker settings, the application context, empty dimension and metric maps and the
 * default sampling strategy. At construction it also builds a user agent string from the OS
 * release, the default locale, the device model and the build id.
 */
package app.analytics2;

import android.content.Context;
import android.os.Build;

import sampling.SampleStrategy;
import text.StringBuilders;

import java.util.HashMap;
import java.util.Locale;

/**
 * Container class that stores details about tracker environment. These are settings
 * that are used by tracker.
 */
public final class TrackerEnvironment {

    /**
     * Environment settings.
     */
    public final TrackerSettings settings;

    /**
     * Application context.
     */
    public final Context appContext;

    public final HashMap dimensions;

    public final HashMap metrics;

    public final SampleStrategy sampleStrategy;

    /**
     * User agent string.
     */
    public final String userAgent;


    public TrackerEnvironment(Context appContext, TrackerSettings settings) {
        this.appContext = appContext.getApplicationContext();
        this.settings = settings;
        dimensions = new HashMap<>();
        metrics = new HashMap<>();
        sampleStrategy = SampleStrategy.DEFAULT;

        String version = Build.VERSION.RELEASE;
        Locale lc = Locale.getDefault();
        String language = null;
        // The language tag is the lowercase language, plus "-" and the lowercase country when one
        // is present; a locale en_US gives "en-us", en alone gives "en". With no language, the tag
        // stays null.
        if (lc != null && lc.getLanguage() != null && lc.getLanguage().length() != 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(lc.getLanguage().toLowerCase());
            if (lc.getCountry() != null && lc.getCountry().length() != 0) {
                sb.append("-").append(lc.getCountry().toLowerCase());
            }
            language = sb.toString();
        }

        String model = Build.MODEL;
        String id = Build.ID;

        // With release R, tag en-us, model M and build id B, the text ends "(Linux; U; Android R;
        // en-us; M Build/B)".
        userAgent = StringBuilders.concat("GoogleTagManager/5.06 (Linux; U; Android ", version, "; ",
                language, "; ").append(model).append(" Build/").append(id).append(")").toString();

    }

}
