/*
 * Builds the plan choices shown for the user's subscription by combining the RevenueCat offerings
 * passed in with the subscription saved in the stored user profile. invokeSuspend reads the stored
 * plan's kind and interval and turns the current offering's annual and monthly base plans, and
 * sometimes a basic monthly plan, into plan items through buildOffer. It marks a pending plan
 * change with its start date and splits the list into one primary plan matching the stored
 * subscription plus the remaining plans. buildFallbackOffer covers a missing offering or an
 * unmatched plan, and currentPriceInfo supplies the price the user pays now to both the fallback
 * and the primary item. The profile is reread from SharedPrefsPersistence at each step rather than
 * held.
 */
package app.billing;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.PricingPhase;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.SubscriptionOption;
import com.revenuecat.purchases.models.SubscriptionOptions;
import com.quadevo.voxa.data.models.Store;
import com.quadevo.voxa.data.models.Subscription;
import com.quadevo.voxa.data.models.SubscriptionInterval;
import com.quadevo.voxa.data.models.SubscriptionKind;
import com.quadevo.voxa.data.models.SubscriptionStatus;
import com.quadevo.voxa.data.models.UserProfile;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

import app.download.indicator.StandardButtonModel;
import app.content.ui.ChangePlan;
import app.content.ui.DefaultPlanItem;
import app.content.ui.SubscriptionPlanItemModifiableModel;
import app.ui2.PlanSelection;
import utils.PriceFormattingKt;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import app.network.PriceFormat;
import app.network.StringResource;
import app.time.DateFormatter;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.Pair;
import app.persistence.SharedPrefsPersistence;

/**
 * Each run reads the profile saved at the moment invokeSuspend executes, not when the lambda was
 * built, so repeated runs can give different selections.
 */
public final class OfferingsLoader2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SubscriptionOfferHelper pricingHelper;
    public final Offerings offerings;
    /**
     * When false, the returned PlanSelection has no primary plan and carries only the plans other
     * than the one matching the stored subscription.
     */
    public final boolean preferPrimary;

    public OfferingsLoader2(SubscriptionOfferHelper pricingHelper, Offerings offerings, boolean preferPrimary, Continuation continuation) {
        super(2, continuation);
        this.pricingHelper = pricingHelper;
        this.offerings = offerings;
        this.preferPrimary = preferPrimary;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // A new instance per call keeps the state of separate invocations apart; the value
        // argument is ignored and only the captured fields are copied.
        return new OfferingsLoader2(this.pricingHelper, this.offerings, this.preferPrimary, $completion);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // invokeSuspend always receives Unit here, so its throwOnFailure check does not throw on
        // this path.
        return ((OfferingsLoader2) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        SubscriptionOfferHelper pricingHelper = this.pricingHelper;
        UserProfile storeProfile = SharedPrefsPersistence.getUserProfile();
        Store store;
        String storeName;
        if (storeProfile != null && (store = storeProfile.getStore()) != null) {
            storeName = store.getName();
        } else {
            storeName = null;
        }
        // Only a store named exactly "ro" enables the dedicated annual trial option and always
        // lists the basic monthly plan; a missing profile or store counts as not ro.
        boolean isRoStore = Intrinsics.areEqual(storeName, "ro");
        UserProfile intervalProfile = SharedPrefsPersistence.getUserProfile();
        // Without a stored profile, subscription, interval or kind there is nothing to select
        // against, so the lambda returns null instead of a PlanSelection.
        if (intervalProfile == null) {
            return null;
        }
        Subscription subscription = intervalProfile.getSubscription();
        if (subscription == null) {
            return null;
        }
        SubscriptionInterval interval = subscription.getInterval();
        if (interval == null) {
            return null;
        }
        UserProfile kindProfile = SharedPrefsPersistence.getUserProfile();
        if (kindProfile == null) {
            return null;
        }
        Subscription subscription2 = kindProfile.getSubscription();
        if (subscription2 == null) {
            return null;
        }
        SubscriptionKind kind = subscription2.getKind();
        if (kind == null) {
            return null;
        }
        // The same get-plan button is given to the fallback item and, at the end, to the primary
        // item.
        StandardButtonModel getPlanButton = new StandardButtonModel(new StringResource(2132017626, null), DefaultPlanItem.INSTANCE, null);
        Offerings offerings = this.offerings;
        Offering current;
        // No offerings or no current offering yields the fallback plan alone with an empty list of
        // other plans.
        if (offerings == null || (current = offerings.getCurrent()) == null) {
            return new PlanSelection(buildFallbackOffer(pricingHelper, kind, interval, getPlanButton), EmptyList.INSTANCE);
        }
        // Looked up by id and used for the basic monthly plan and as context for every price label
        // in buildOffer; when it is null no basic plan can be built.
        Offering offering = offerings.get("basic_subscription_offering");
        if (current.getAnnual() == null && current.getMonthly() == null) {
            return new PlanSelection(buildFallbackOffer(pricingHelper, kind, interval, getPlanButton), EmptyList.INSTANCE);
        }
        com.revenuecat.purchases.Package annual = current.getAnnual();
        StoreProduct product;
        if (annual != null) {
            product = annual.getProduct();
        } else {
            product = null;
        }
        SubscriptionOption annualOption;
        // For the ro store the annual plan first tries one specific trial option; if that is
        // absent, or for any other store, it uses the annual product's base plan.
        if (isRoStore && product != null) {
            annualOption = SubscriptionOfferHelper.findOption(product, "trial-7d-299p99-1y", null);
        } else {
            annualOption = null;
        }
        if (annualOption == null) {
            if (product != null) {
                SubscriptionOptions annualOptions = product.getSubscriptionOptions();
                if (annualOptions != null) {
                    annualOption = annualOptions.getBasePlan();
                } else {
                    annualOption = null;
                }
            } else {
                annualOption = null;
            }
        }
        com.revenuecat.purchases.Package monthly = current.getMonthly();
        StoreProduct product2;
        if (monthly != null) {
            product2 = monthly.getProduct();
        } else {
            product2 = null;
        }
        SubscriptionOptions monthlyOptions;
        SubscriptionOption monthlyOption;
        if (product2 != null && (monthlyOptions = product2.getSubscriptionOptions()) != null) {
            monthlyOption = monthlyOptions.getBasePlan();
        } else {
            monthlyOption = null;
        }
        com.revenuecat.purchases.Package basicMonthly;
        StoreProduct product3;
        // The basic monthly base plan comes from the separately named offering, not from the
        // current one.
        if (offering != null && (basicMonthly = offering.getMonthly()) != null) {
            product3 = basicMonthly.getProduct();
        } else {
            product3 = null;
        }
        SubscriptionOptions basicOptions;
        SubscriptionOption basePlan;
        if (product3 != null && (basicOptions = product3.getSubscriptionOptions()) != null) {
            basePlan = basicOptions.getBasePlan();
        } else {
            basePlan = null;
        }
        UserProfile productProfile = SharedPrefsPersistence.getUserProfile();
        Subscription subscription3;
        String newProductId;
        if (productProfile != null && (subscription3 = productProfile.getSubscription()) != null) {
            newProductId = subscription3.getNewProductId();
        } else {
            newProductId = null;
        }
        // Both unlimited plans are always attempted; buildOffer returns null when an option or its
        // price data is missing, and the filter below removes those entries.
        SubscriptionKind subscriptionKind = SubscriptionKind.UNLIMITED;
        SubscriptionPlanItemModifiableModel offer = buildOffer(pricingHelper, offering, subscriptionKind, SubscriptionInterval.YEAR, annualOption);
        SubscriptionInterval monthInterval = SubscriptionInterval.MONTH;
        SubscriptionPlanItemModifiableModel offer2 = buildOffer(pricingHelper, offering, subscriptionKind, monthInterval, monthlyOption);
        SubscriptionKind kind3 = SubscriptionKind.BASIC;
        // Example: a user stored as BASIC and MONTH, or with a pending product that the catalog
        // reports as BASIC and MONTH, keeps the basic monthly plan listed even outside the ro
        // store, so the current or upcoming plan stays visible.
        boolean onBasicMonthly = kind == kind3 && interval == monthInterval;
        boolean switchingToBasicMonthly = newProductId != null && SubscriptionCatalog.intervalOf(newProductId) == monthInterval
                && SubscriptionCatalog.kindOf(newProductId) == kind3;
        // Null entries are dropped, so the basic plan is only listed when it applies.
        ArrayList plans = (ArrayList) CollectionsKt.filterNotNull(ArraysKt.asList(new SubscriptionPlanItemModifiableModel[]{offer, offer2,
                !isRoStore && !onBasicMonthly && !switchingToBasicMonthly ? null
                : buildOffer(pricingHelper, offering, kind3, monthInterval, basePlan)}));
        // A pending product id marks a scheduled change: the plan whose id equals it is replaced
        // in place by a copy carrying a label with the current period end as day, full month name
        // and year. If no plan matches, the list is left as it is.
        if (newProductId != null) {
            int index = 0;
            Iterator it = plans.iterator();
            while (true) {
                if (!it.hasNext()) {
                    // Reaching the end without a match sets -1, which skips the relabelling.
                    index = -1;
                    break;
                }
                if (Intrinsics.areEqual(((SubscriptionPlanItemModifiableModel) it.next()).id, newProductId)) {
                    break;
                }
                index++;
            }
            if (index != -1) {
                SubscriptionPlanItemModifiableModel option = (SubscriptionPlanItemModifiableModel) plans.get(index);
                UserProfile periodProfile = SharedPrefsPersistence.getUserProfile();
                Subscription subscription4;
                String currentPeriodEnd;
                if (periodProfile != null && (subscription4 = periodProfile.getSubscription()) != null) {
                    currentPeriodEnd = subscription4.getCurrentPeriodEnd();
                } else {
                    currentPeriodEnd = null;
                }
                String str3 = DateFormatter.formatOrNull(currentPeriodEnd, "d MMMM yyyy");
                StringResource label = new StringResource(2132017637, CollectionsKt.listOf(new Object[]{str3}));
                plans.set(index, SubscriptionPlanItemModifiableModel.copy$default(option, null, null, null, null, label, 2047));
            }
        }
        // Picks the first plan whose interval and kind both equal the stored ones; when none
        // matches, for instance for a basic yearly subscription, an item built from the stored
        // price is used instead.
        SubscriptionPlanItemModifiableModel selected = null;
        Iterator it2 = plans.iterator();
        while (it2.hasNext()) {
            SubscriptionPlanItemModifiableModel offer4 = (SubscriptionPlanItemModifiableModel) it2.next();
            if (offer4.interval == interval && offer4.kind == kind) {
                selected = offer4;
                break;
            }
        }
        if (selected == null) {
            selected = buildFallbackOffer(pricingHelper, kind, interval, getPlanButton);
        }
        // Every plan whose id differs from the selected one goes to the other plans; when the
        // fallback was selected its id is null, so all plans with a non-null id are kept.
        ArrayList additional = new ArrayList();
        for (Object plan : plans) {
            String planId = ((SubscriptionPlanItemModifiableModel) plan).id;
            if (!Intrinsics.areEqual(selected.id, planId)) {
                additional.add(plan);
            }
        }
        // This is the stored subscription price, not a store price, so the primary item shows what
        // the user pays now.
        Pair currentPriceInfo = currentPriceInfo(pricingHelper);
        StringResource billingLabel;
        // Any interval besides MONTH and YEAR throws NoWhenBranchMatchedException.
        switch (selected.interval) {
            case MONTH:
                billingLabel = new StringResource(2132017989, null);
                break;
            case YEAR:
                billingLabel = new StringResource(2132017999, null);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The primary item keeps the selected plan's data but takes the current price and
        // currency, the interval's billing label and the get-plan button; if currentPriceInfo is
        // null, price and currency become null.
        SubscriptionPlanItemModifiableModel copy$default = SubscriptionPlanItemModifiableModel.copy$default(selected,
                currentPriceInfo != null ? (String) currentPriceInfo.getFirst() : null,
                currentPriceInfo != null ? (String) currentPriceInfo.getSecond() : null, billingLabel, getPlanButton, null, 195);
        return new PlanSelection(!this.preferPrimary ? null : copy$default, additional);
    }

    /**
     * Returns null when the option, its full price phase, that phase's price or its currency code
     * is missing, or when an intro offer has no period suffix; invokeSuspend relies on these nulls
     * to drop plans.
     */
    public static final SubscriptionPlanItemModifiableModel buildOffer(SubscriptionOfferHelper pricingHelper, Offering offering,
            SubscriptionKind kind, SubscriptionInterval interval, SubscriptionOption option) {
        if (option == null) {
            return null;
        }
        PricingPhase fullPricePhase = option.getFullPricePhase();
        if (fullPricePhase == null) {
            return null;
        }
        // Without an intro phase the shown price is the full price, so introPrice is filled
        // whenever the method gets this far.
        PricingPhase introPhase = option.getIntroPhase();
        if (introPhase == null) {
            introPhase = fullPricePhase;
        }
        PricingPhase currencyPhase = option.getFullPricePhase();
        if (currencyPhase == null) {
            return null;
        }
        Price price = currencyPhase.getPrice();
        if (price == null) {
            return null;
        }
        String currency = price.getCurrencyCode();
        if (currency == null) {
            return null;
        }
        String introPrice = SubscriptionOfferHelper.formatPrice(pricingHelper, introPhase);
        PriceFormat label = SubscriptionOfferHelper.getPriceLabel(pricingHelper, kind, interval, new OfferingLambda(pricingHelper, offering, 0));
        StringResource trialLabel = SubscriptionOfferHelper.getTrialLabel(pricingHelper, option, interval);
        String crossedOut;
        PriceFormat period;
        StringResource billingLabel;
        // With an intro phase the full price is kept as a crossed-out value and quoted in the
        // billing label; without one there is nothing to cross out and the period and billing
        // labels are fixed per interval.
        if (option.getIntroPhase() != null) {
            crossedOut = SubscriptionOfferHelper.formatPriceWithCurrency(pricingHelper, fullPricePhase, null, null, 7);
            period = SubscriptionOfferHelper.getPeriodSuffix(pricingHelper, option);
            if (period == null) {
                return null;
            }
            switch (interval) {
                case MONTH: {
                    StringResource fullPriceLabel = new StringResource(2132017993,
                            CollectionsKt.listOf(new Object[]{SubscriptionOfferHelper.formatPriceWithCurrency(pricingHelper, fullPricePhase, null, null, 7)}));
                    billingLabel = new StringResource(2132017990, CollectionsKt.listOf(new Object[]{fullPriceLabel}));
                    break;
                }
                case YEAR: {
                    StringResource yearlyPriceLabel = new StringResource(2132017994,
                            CollectionsKt.listOf(new Object[]{SubscriptionOfferHelper.formatPriceWithCurrency(pricingHelper, fullPricePhase, null, null, 7)}));
                    // Intro price shown per month.
                    BigDecimal months = BigDecimal.valueOf(12);
                    // The divisor 12 and RoundingMode.DOWN go to the helper with the intro phase,
                    // so the yearly label pairs a per-month intro figure with the full yearly
                    // price; rounding down truncates a quotient such as 4.999 instead of rounding
                    // it up.
                    StringResource monthlyPriceLabel = new StringResource(2132017993,
                            CollectionsKt.listOf(new Object[]{SubscriptionOfferHelper.formatPriceWithCurrency(pricingHelper, introPhase, months, RoundingMode.DOWN, 1)}));
                    billingLabel = new StringResource(2132018000, CollectionsKt.listOf(new Object[]{monthlyPriceLabel, yearlyPriceLabel}));
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            switch (interval) {
                case MONTH: {
                    StringResource periodLabel = new StringResource(2132017991, null);
                    billingLabel = new StringResource(2132017989, null);
                    period = periodLabel;
                    break;
                }
                case YEAR: {
                    StringResource periodLabel = new StringResource(2132017992, null);
                    // Full price shown per month.
                    BigDecimal months = BigDecimal.valueOf(12);
                    // Here the full yearly price, not an intro price, is the one split over twelve
                    // months, again rounded down.
                    StringResource monthlyPriceLabel = new StringResource(2132017993,
                            CollectionsKt.listOf(new Object[]{SubscriptionOfferHelper.formatPriceWithCurrency(pricingHelper, fullPricePhase, months, RoundingMode.DOWN, 1)}));
                    billingLabel = new StringResource(2132018001, CollectionsKt.listOf(new Object[]{monthlyPriceLabel}));
                    period = periodLabel;
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
            crossedOut = null;
        }
        StandardButtonModel button;
        // Unlimited plans get separate button labels for monthly and yearly, while every other
        // kind shares one label; each button carries a ChangePlan action for this option.
        switch (kind) {
            case UNLIMITED:
                switch (interval) {
                    case MONTH:
                        button = new StandardButtonModel(new StringResource(2132017623, null), new ChangePlan(option), null);
                        break;
                    case YEAR:
                        button = new StandardButtonModel(new StringResource(2132017625, null), new ChangePlan(option), null);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            default:
                button = new StandardButtonModel(new StringResource(2132017624, null), new ChangePlan(option), null);
                break;
        }
        // invokeSuspend compares this id with the pending product id and uses it to separate the
        // primary plan from the others.
        String productId = SubscriptionOfferHelper.getProductAndBasePlanId(option);
        return new SubscriptionPlanItemModifiableModel(productId, label, introPrice, currency, crossedOut, period, interval, kind,
                billingLabel, trialLabel, true, button, null);
    }

    /**
     * Builds an item from the stored subscription alone: no product id, crossed-out price, period,
     * billing or trial label, false where buildOffer passes true, and the caller's button.
     */
    public static final SubscriptionPlanItemModifiableModel buildFallbackOffer(SubscriptionOfferHelper pricingHelper, SubscriptionKind kind,
            SubscriptionInterval interval, StandardButtonModel button) {
        PriceFormat label = SubscriptionOfferHelper.getPriceLabel(pricingHelper, kind, interval, new OfferingLambda(pricingHelper, null, 23));
        Pair currentPriceInfo = currentPriceInfo(pricingHelper);
        return new SubscriptionPlanItemModifiableModel(null, label,
                currentPriceInfo != null ? (String) currentPriceInfo.getFirst() : null,
                currentPriceInfo != null ? (String) currentPriceInfo.getSecond() : null, null, null,
                interval, kind, null, null, false, button, null);
    }

    /**
     * Returns the price the user pays now, formatted with the app context and paired with the
     * stored currency code, or null without a profile, subscription or currency. A trialing
     * subscription reports 0.0 whatever its stored price, so a trial on a 9.99 plan yields the
     * formatted zero amount with its currency.
     */
    public static final Pair currentPriceInfo(SubscriptionOfferHelper pricingHelper) {
        UserProfile userProfile = SharedPrefsPersistence.getUserProfile();
        Pair priceInfo = null;
        if (userProfile != null) {
            Subscription subscription = userProfile.getSubscription();
            if (subscription != null) {
                double dPrice = subscription.getStatus() == SubscriptionStatus.TRIALING ? 0.0 : subscription.getPrice();
                String currency = subscription.getCurrency();
                if (currency == null) {
                    return null;
                }
                String formattedPrice = PriceFormattingKt.formatPrice(pricingHelper.appContext, dPrice);
                priceInfo = new Pair(formattedPrice, currency);
            }
        }
        return priceInfo;
    }
}
