package app.billing;

import com.revenuecat.purchases.Offering;

import app.network.PluralText;
import kotlin.jvm.functions.Function0;

/**
 * The basic plan's title part (SubscriptionOfferHelper.getPriceLabel's factory, called by
 * GoalUiState.createPlan): the listening hours of the offering's soft limit, e.g. "10 hours".
 * Written from its caller.
 */
public final class OfferingLambda implements Function0<Object> {
    public final SubscriptionOfferHelper helper;
    public final Offering offering;
    public final int kind;

    public OfferingLambda(SubscriptionOfferHelper helper, Offering offering, int kind) {
        this.helper = helper;
        this.offering = offering;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new PluralText(com.quadevo.voxa.R.plurals.hours, SubscriptionOfferHelper.getConsumedHoursLimit(this.offering), new Object[0]);
    }
}
