/*
 * Groups the service settings, analytics settings, a property id and an application context into
 * one holder whose fields are all final.
 */
package app.analytics2;

import android.content.Context;

import settings.AnalyticsSettings;
import settings.ServiceSettings;

/**
 * Container of different settings.
 */
public final class AppContextInfo {

    public final ServiceSettings serviceSettings;

    public final AnalyticsSettings analyticsSettings;

    /**
     * Application context.
     */
    public final Context appContext;

    public final String propertyId;

    public AppContextInfo(Context appContext,
            AnalyticsSettings analyticsSettings,
            ServiceSettings serviceSettings,
            String propertyId) {
        // Stores the application context rather than the given one; a null appContext throws here.
        this.appContext = appContext.getApplicationContext();
        this.analyticsSettings = analyticsSettings;
        this.serviceSettings = serviceSettings;
        this.propertyId = propertyId;
    }

}
