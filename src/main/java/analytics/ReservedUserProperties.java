/*
 * Names of the properties identifyUser sets from the profile, without referral_code or store.
 */
package analytics;

import java.util.Arrays;

import java.util.List;

public abstract class ReservedUserProperties {
    public static final List names = Arrays.asList(new String[]{"Identity", "Email", "Name", "MSG-push", "favorite_categories", "favorite_subcategories", "target_minutes_per_day"});
}
