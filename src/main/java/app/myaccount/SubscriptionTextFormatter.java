package app.myaccount;

import android.content.Context;

import com.quadevo.voxa.data.models.Subscription;
import com.quadevo.voxa.data.models.SubscriptionKind;
import com.quadevo.voxa.data.models.UserProfile;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import app.R;
import app.collections.Args;
import app.network.PlainText;
import app.network.PluralFormat;
import app.telemetry.encoders.TextUtils2;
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
            List fields = Args.listOf(
                    new Object[]{new PluralFormat(2131886090, softLimitHours.intValue()),
                            new PlainText(currencyCode)});
            hb.d_2.G(context, "context");
            Collection formatted = TextUtils2.formatText(context, fields);

            // an empty result is treated like no result
            if (formatted != null && !formatted.isEmpty()) {
                Object[] args = formatted.toArray(new Object[0]);
                text = context.getString(R.string.uyardsmz_6_saat_haftada, Arrays.copyOf(args, args.length));
            }
            if (text == null) {
                text = context.getString(R.string.uyardsmz_6_saat_haftada);
                hb.d_2.F(text, "getString(...)");
            }
            return text;
        } else {
            var localized = context.getString(
                    R.string.lktf_indirim_haftada,
                    (currencySymbol != null ? currencySymbol.toLowerCase(Locale.ROOT) : null),
                    currencyCode
            );
            hb.d_2.D(localized);
            return localized;
        }
    }

    public SubscriptionTextFormatter(Context context,
                                     DateFormatter dateFormatter,
                                     VisitTracker consumptionManager,
                                     RemoteConfigFetcher remoteConfigManager) {
        hb.d_2.G(context, "context");
        hb.d_2.G(dateFormatter, "dateFormatter");
        hb.d_2.G(consumptionManager, "consumptionManager");
        hb.d_2.G(remoteConfigManager, "remoteConfigManager");
        this.context = context;
        this.dateFormatter = dateFormatter;
        this.consumptionManager = consumptionManager;
        this.remoteConfigManager = remoteConfigManager;
    }
}
