package analytics;

import app.dispatch.BindingAdapters;

import java.util.List;

public abstract class ReservedUserProperties {
    /**
     * The user property names this tracker writes; referral_code and store are not in the list.
     */
    public static final List names = BindingAdapters.asList(new String[]{"Identity", "Email", "Name", "MSG-push", "favorite_categories", "favorite_subcategories", "target_minutes_per_day"});
}
