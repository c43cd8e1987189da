/*
 * Builds a localized line of subscription text from a user profile and currency values. The static
 * method reads the soft limit hours from the formatter's consumptionManager. A BASIC subscription
 * with a known limit gets a plural hours text and the currency code formatted into one string
 * resource. Every other case, meaning no subscription, another kind or no limit, gets a second
 * resource filled with the lowercased currency symbol and the code.
 */
package app.myaccount;

import android.content.Context;

import com.quadevo.voxa.data.models.Subscription;
import com.quadevo.voxa.data.models.SubscriptionKind;
import com.quadevo.voxa.data.models.UserProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import com.quadevo.voxa.R;
import app.network.PlainText;
import app.network.PluralText;
import app.network.PriceFormat;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import app.time.DateFormatter;
import remoteconfig.RemoteConfigFetcher;
import visits.VisitTracker;

public final class SubscriptionTextFormatter {
    public final Context context;
    public final DateFormatter dateFormatter;
    public final VisitTracker consumptionManager;
    public final RemoteConfigFetcher remoteConfigManager;

    public static final String formatSubscriptionText(SubscriptionTextFormatter formatter, UserProfile profile, String currencyCode, String currencySymbol) {
        Integer softLimitHours = formatter.consumptionManager.getSoftLimitHours();
        Subscription subscription = profile.getSubscription();
        String text = null;
        SubscriptionKind subscriptionKind = subscription != null ? subscription.getKind() : null;
        Context context = formatter.context;

        if (subscriptionKind == SubscriptionKind.BASIC && softLimitHours != null) {
            // Two format arguments, in this order: the plural text for the hour count, then the
            // currency code as plain text; with 6 hours the plural form for 6 comes first.
            List fields = ArraysKt.asList(
                    new Object[]{new PluralText(2131886090, softLimitHours.intValue(), new Object[0]),
                            new PlainText(currencyCode)});
            Intrinsics.checkNotNullParameter(context, "context");
            Collection formatted = new ArrayList();
            for (Object field : fields) {
                // Each entry is resolved against the context into its display form; the cast needs
                // every entry to be a PriceFormat.
                formatted.add(((PriceFormat) field).format(context));
            }

            // an empty result is treated like no result
            if (formatted != null && !formatted.isEmpty()) {
                Object[] args = formatted.toArray(new Object[0]);
                // The resolved values are passed as a fresh varargs array, so the resource's
                // placeholders are filled in list order.
                text = context.getString(R.string.uyardsmz_6_saat_haftada, Arrays.copyOf(args, args.length));
            }
            if (text == null) {
                // The resource is read without arguments, and the not-null check guards the
                // returned text.
                text = context.getString(R.string.uyardsmz_6_saat_haftada);
                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
            }
            return text;
        } else {
            // The symbol is lowercased with Locale.ROOT so the result doesn't depend on the device
            // locale; a null symbol is passed on as null.
            var localized = context.getString(
                    R.string.lktf_indirim_haftada,
                    (currencySymbol != null ? currencySymbol.toLowerCase(Locale.ROOT) : null),
                    currencyCode
            );
            Intrinsics.checkNotNull(localized);
            return localized;
        }
    }

    public SubscriptionTextFormatter(Context context,
                                     DateFormatter dateFormatter,
                                     VisitTracker consumptionManager,
                                     RemoteConfigFetcher remoteConfigManager) {
        // Every dependency must be non-null; a failing check throws before any field is set.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dateFormatter, "dateFormatter");
        Intrinsics.checkNotNullParameter(consumptionManager, "consumptionManager");
        Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
        this.context = context;
        this.dateFormatter = dateFormatter;
        this.consumptionManager = consumptionManager;
        this.remoteConfigManager = remoteConfigManager;
    }
}
