/*
 * Builds a RevenueCatOffering of up to three subscription plans as the body of a coroutine.
 * invokeSuspend reads the current offering and the offering keyed "basic_subscription_offering"
 * and takes the base-plan options of their monthly, annual and basic monthly products. It then
 * swaps or clears those options according to the plan eligibility derived from the trigger.
 * createPlan turns each remaining option into a RevenueCatPlan with price texts, trial durations
 * and a feature list, and nulls are dropped. The user profile's store name, read from shared
 * preferences, decides whether the basic plan and store-specific features appear.
 */
package app.billing;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.models.Price;
import com.revenuecat.purchases.models.PricingPhase;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.SubscriptionOption;
import com.revenuecat.purchases.models.SubscriptionOptions;
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger;
import com.quadevo.voxa.data.models.Store;
import com.quadevo.voxa.data.models.SubscriptionInterval;
import com.quadevo.voxa.data.models.SubscriptionKind;
import com.quadevo.voxa.data.models.TimeStructure;
import com.quadevo.voxa.data.models.UserProfile;
import com.quadevo.voxa.shared.purchase.RevenueCatPlanEligibility;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.time.Period;
import java.util.List;

import app.format.PriceFormatter;
import logging.DebugLog;
import app.network.FormattedText;
import app.network.PluralText;
import app.network.PriceFormat;
import app.network.StringResource;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine lambda taking a CoroutineScope and producing a RevenueCatOffering, or null when
 * nothing can be offered.
 */
public final class GoalUiState extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super RevenueCatOffering>, Object> {
    /**
     * Offerings captured at construction; a null value makes invokeSuspend return null at once.
     */
    public final Offerings $offerings;
    /**
     * Helper whose static methods format prices and labels, and whose sharedPrefsPersistence
     * supplies the user profile.
     */
    public final SubscriptionOfferHelper this$0;
    /**
     * Trigger passed to getPlanEligibility, so it decides which subscription options each plan
     * uses.
     */
    public final ActivateSubscriptionFragmentTrigger $trigger;

    public GoalUiState(Offerings offerings, SubscriptionOfferHelper subscriptionOfferHelper, ActivateSubscriptionFragmentTrigger activateSubscriptionFragmentTrigger, Continuation continuation) {
        // The arity 2 matches Function2, which receives the scope and the continuation.
        super(2, continuation);
        this.$offerings = offerings;
        this.this$0 = subscriptionOfferHelper;
        this.$trigger = activateSubscriptionFragmentTrigger;
    }

    /**
     * Returns null when the option is null, has no full-price phase, price or currency code, or
     * has an intro phase but no period suffix. monthlyOption is only read for an unlimited yearly
     * plan, to work out the savings text.
     */
    public static final RevenueCatPlan createPlan(SubscriptionOfferHelper subscriptionOfferHelper, Offering offering, SubscriptionKind kind, SubscriptionInterval interval, SubscriptionOption subscriptionOption, SubscriptionOption monthlyOption) {
        Price price;
        if (subscriptionOption == null) {
            return null;
        }
        PricingPhase fullPricePhase = subscriptionOption.getFullPricePhase();
        if (fullPricePhase == null) {
            return null;
        }
        PricingPhase introPhase = subscriptionOption.getIntroPhase();
        if (introPhase == null) {
            // Without an intro phase the full-price phase stands in, so formattedPrice and the
            // descriptions built from introPhase then show the regular price.
            introPhase = fullPricePhase;
        }
        PricingPhase fullPricePhase2 = subscriptionOption.getFullPricePhase();
        if (fullPricePhase2 == null || (price = fullPricePhase2.getPrice()) == null) {
            return null;
        }
        String currencyCode = price.getCurrencyCode();
        if (currencyCode == null) {
            return null;
        }
        // str2 joins the formatted price and currency with a space; if formatPrice gives 4.99 and
        // the code is EUR, it becomes "4.99 EUR".
        String formattedPrice = SubscriptionOfferHelper.formatPrice(subscriptionOfferHelper, introPhase);
        PriceFormat title = SubscriptionOfferHelper.getPriceLabel(subscriptionOfferHelper, kind, interval, new OfferingLambda(subscriptionOfferHelper, offering, 1));
        String str2 = formattedPrice + " " + currencyCode;
        StringResource intro = SubscriptionOfferHelper.getTrialLabel(subscriptionOfferHelper, subscriptionOption, interval);
        TimeStructure trialDurationValues = SubscriptionOfferHelper.getFreeTrialDuration(subscriptionOfferHelper, subscriptionOption);
        Period period2 = null;
        // The intro phase's ISO 8601 billing period is parsed into a java.time.Period; a parse
        // failure is logged and leaves the period null rather than aborting the plan.
        try {
            PricingPhase introPhase2 = subscriptionOption.getIntroPhase();
            if (introPhase2 != null) {
                com.revenuecat.purchases.models.Period billingPeriod = introPhase2.getBillingPeriod();
                if (billingPeriod != null) {
                    String iso8601 = billingPeriod.getIso8601();
                    if (iso8601 != null) {
                        period2 = Period.parse(iso8601);
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.logError();
            period2 = null;
        }
        PricingPhase introPhase3 = subscriptionOption.getIntroPhase();
        Integer billingCycleCount = introPhase3 != null ? introPhase3.getBillingCycleCount() : null;
        // The total intro duration is the period times the cycle count; for P1M over 3 cycles that
        // is 0 years, 3 months, 0 days. Period.parse turns weeks into days, so P1W over 2 cycles
        // gives 14 days. A missing or non-positive count, or an unparsed period, yields null.
        TimeStructure timeStructure = (billingCycleCount == null || billingCycleCount.intValue() <= 0 || period2 == null) ? null : new TimeStructure(billingCycleCount.intValue() * period2.getYears(), billingCycleCount.intValue() * period2.getMonths(), billingCycleCount.intValue() * period2.getDays(), 0);
        String fullPriceText;
        PriceFormat priceLabel;
        StringResource billingDescription;
        FormattedText priceDescription;
        StringResource fullPriceSubtitle;
        // With an intro phase, the full price becomes a separate text and subtitle, and the period
        // suffix labels the price; a null suffix discards the whole plan.
        if (subscriptionOption.getIntroPhase() != null) {
            fullPriceText = SubscriptionOfferHelper.formatPriceWithCurrency(subscriptionOfferHelper, fullPricePhase, null, null, 7);
            priceLabel = SubscriptionOfferHelper.getPeriodSuffix(subscriptionOfferHelper, subscriptionOption);
            if (priceLabel == null) {
                return null;
            }
            priceDescription = new FormattedText(new Object[]{SubscriptionOfferHelper.formatPriceWithCurrency(subscriptionOfferHelper, introPhase, null, null, 7), priceLabel});
            // Only MONTH and YEAR are handled; any other interval throws
            // NoWhenBranchMatchedException.
            switch (interval) {
                case MONTH: {
                    fullPriceSubtitle = new StringResource(2132017993, ArraysKt.asList(new Object[]{SubscriptionOfferHelper.formatPriceWithCurrency(subscriptionOfferHelper, fullPricePhase, null, null, 7)}));
                    billingDescription = new StringResource(2132017990, ArraysKt.asList(new Object[]{fullPriceSubtitle}));
                    break;
                }
                case YEAR: {
                    fullPriceSubtitle = new StringResource(2132017994, ArraysKt.asList(new Object[]{SubscriptionOfferHelper.formatPriceWithCurrency(subscriptionOfferHelper, fullPricePhase, null, null, 7)}));
                    BigDecimal months = BigDecimal.valueOf(12);
                    // Yearly intro price shown per month
                    StringResource monthlyEquivalent = new StringResource(2132017993, ArraysKt.asList(new Object[]{SubscriptionOfferHelper.formatPriceWithCurrency(subscriptionOfferHelper, introPhase, months, RoundingMode.DOWN, 1)}));
                    // The yearly billing description carries both the per-month figure and the
                    // full-price subtitle as arguments.
                    billingDescription = new StringResource(2132018000, ArraysKt.asList(new Object[]{monthlyEquivalent, fullPriceSubtitle}));
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            // Without an intro phase there is no full-price text or subtitle; the description
            // pairs the price with an interval label, which also becomes priceLabel.
            StringResource intervalLabel;
            switch (interval) {
                case MONTH: {
                    intervalLabel = new StringResource(2132017991, null);
                    billingDescription = new StringResource(2132017989, null);
                    priceDescription = new FormattedText(new Object[]{SubscriptionOfferHelper.formatPriceWithCurrency(subscriptionOfferHelper, introPhase, null, null, 7), new StringResource(2132017991, null)});
                    fullPriceSubtitle = null;
                    fullPriceText = null;
                    break;
                }
                case YEAR: {
                    intervalLabel = new StringResource(2132017992, null);
                    BigDecimal months = BigDecimal.valueOf(12);
                    // Yearly price shown per month
                    StringResource monthlyEquivalent = new StringResource(2132017993, ArraysKt.asList(new Object[]{SubscriptionOfferHelper.formatPriceWithCurrency(subscriptionOfferHelper, introPhase, months, RoundingMode.DOWN, 1)}));
                    billingDescription = new StringResource(2132018001, ArraysKt.asList(new Object[]{monthlyEquivalent}));
                    fullPriceSubtitle = null;
                    priceDescription = new FormattedText(new Object[]{SubscriptionOfferHelper.formatPriceWithCurrency(subscriptionOfferHelper, introPhase, null, null, 7), new StringResource(2132017992, null)});
                    fullPriceText = null;
                    break;
                }
                default:
                    throw new NoWhenBranchMatchedException();
            }
            priceLabel = intervalLabel;
        }
        // The store name is read again here because createPlan is static and only reaches the
        // profile through the helper.
        UserProfile profile = subscriptionOfferHelper.sharedPrefsPersistence.getUserProfile();
        Store store;
        String name = (profile == null || (store = profile.getStore()) == null) ? null : store.getName();
        boolean isRomanianStore = Intrinsics.areEqual(name, "ro");
        List features;
        // Features depend on kind and interval; a BASIC yearly plan gets an empty list, and
        // unknown kinds or intervals throw.
        switch (kind) {
            case BASIC:
                switch (interval) {
                    case MONTH: {
                        // The hours limit comes from the offering and fills a plural resource, so
                        // the wording follows the count.
                        int hoursLimit = SubscriptionOfferHelper.getConsumedHoursLimit(offering);
                        StringResource hoursText = new StringResource(2132017979, ArraysKt.asList(new Object[]{new PluralText(2131886090, hoursLimit, new Object[0])}));
                        StringResource feature2 = new StringResource(2132017984, null);
                        StringResource storeFeature = new StringResource(2132017983, null);
                        // filterNotNull removes the store-specific feature when the store is not
                        // "ro".
                        features = ArraysKt.filterNotNull(new StringResource[]{hoursText, feature2, isRomanianStore ? storeFeature : null});
                        break;
                    }
                    case YEAR:
                        features = EmptyList.INSTANCE;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            case UNLIMITED: {
                // The limit is formatted with the default-locale NumberFormat, so 1000 appears as
                // "1,000" in an English locale.
                StringResource hoursText = new StringResource(2132017987, ArraysKt.asList(new Object[]{NumberFormat.getInstance().format(Integer.valueOf(SubscriptionOfferHelper.getConsumedHoursLimit(offering)))}));
                StringResource feature2 = new StringResource(2132017985, null);
                switch (interval) {
                    case MONTH: {
                        StringResource feature3 = new StringResource(2132017980, null);
                        // Outside "ro" the hours text is replaced by a different resource and the
                        // store feature is left out.
                        features = isRomanianStore ? CollectionsKt.listOf(new StringResource[]{hoursText, feature2, feature3, new StringResource(2132017983, null)}) : CollectionsKt.listOf(new StringResource[]{new StringResource(2132017988, null), feature2, feature3});
                        break;
                    }
                    case YEAR: {
                        StringResource savingsText;
                        // Savings are computed only when a monthly option is supplied and the
                        // yearly option has no intro phase, so introPhase here is the yearly
                        // full-price phase.
                        if (monthlyOption != null && subscriptionOption.getIntroPhase() == null) {
                            PricingPhase monthlyFullPricePhase = monthlyOption.getFullPricePhase();
                            if (monthlyFullPricePhase != null) {
                                // Savings compared to paying the monthly price for twelve months
                                BigDecimal monthlyAmount = SubscriptionOfferHelper.getPriceAmount(subscriptionOfferHelper, monthlyFullPricePhase);
                                BigDecimal months = BigDecimal.valueOf(12);
                                // Example: a monthly price of 9.99 gives 119.88 over twelve
                                // months; with a yearly price of 99.99 the difference is 19.89.
                                BigDecimal twelveMonthsCost = monthlyAmount.multiply(months);
                                BigDecimal difference = twelveMonthsCost.subtract(SubscriptionOfferHelper.getPriceAmount(subscriptionOfferHelper, introPhase));
                                // A zero difference becomes an unscaled zero, and any other value
                                // loses its trailing zeros, so 20.00 becomes 2E+1 before
                                // PriceFormatter.formatAmount renders it.
                                BigDecimal savings = difference.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : difference.stripTrailingZeros();
                                // A zero or negative difference means the yearly plan saves
                                // nothing, so no savings line is shown.
                                if (savings.compareTo(BigDecimal.ZERO) <= 0) {
                                    savings = null;
                                }
                                if (savings != null) {
                                    StringResource savingsAmount = new StringResource(2132017994, ArraysKt.asList(new Object[]{PriceFormatter.formatAmount(savings) + " " + currencyCode}));
                                    savingsText = new StringResource(2132017986, ArraysKt.asList(new Object[]{savingsAmount}));
                                } else {
                                    savingsText = null;
                                }
                            } else {
                                savingsText = null;
                            }
                        } else {
                            savingsText = null;
                        }
                        StringResource feature3 = new StringResource(2132017981, null);
                        // For "ro" the savings text leads and the store feature closes the list.
                        // Elsewhere another resource leads. Null savings are filtered out in both
                        // cases.
                        features = isRomanianStore ? ArraysKt.filterNotNull(new StringResource[]{savingsText, hoursText, feature2, feature3, new StringResource(2132017983, null)}) : ArraysKt.filterNotNull(new StringResource[]{new StringResource(2132017982, null), savingsText, hoursText, feature2, feature3});
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The plan id is the id of the chosen subscription option, so swapping options in
        // invokeSuspend changes the id.
        String id = subscriptionOption.getId();
        return new RevenueCatPlan(id, title, formattedPrice, currencyCode, fullPriceText, priceLabel, str2, priceDescription, fullPriceSubtitle, interval, kind, billingDescription, intro, trialDurationValues, timeStructure, subscriptionOption, features);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Builds a fresh instance with the same captured values; the scope argument is not stored.
        return new GoalUiState(this.$offerings, this.this$0, this.$trigger, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super RevenueCatOffering> continuation) {
        // Each invocation creates a new instance and runs its body with Unit as the resumed value.
        return ((GoalUiState) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        com.revenuecat.purchases.Package monthly;
        com.revenuecat.purchases.Package annual;
        com.revenuecat.purchases.Package monthly2;
        SubscriptionOptions subscriptionOptions;
        SubscriptionOptions subscriptionOptions2;
        SubscriptionOptions subscriptionOptions3;
        Store store;
        Store store2;
        // Rethrows if the value passed on resumption is a failure result.
        ResultKt.throwOnFailure(obj);
        RevenueCatPlan basicPlan = null;
        Offerings offerings = this.$offerings;
        if (offerings == null) {
            return null;
        }
        SubscriptionOfferHelper subscriptionOfferHelper = this.this$0;
        UserProfile profile = this.this$0.sharedPrefsPersistence.getUserProfile();
        String name = (profile == null || (store = profile.getStore()) == null) ? null : store.getName();
        // The basic plan is only offered in the Romanian store
        boolean isRomanianStore = Intrinsics.areEqual(name, "ro");
        UserProfile profile2 = this.this$0.sharedPrefsPersistence.getUserProfile();
        String name2 = (profile2 == null || (store2 = profile2.getStore()) == null) ? null : store2.getName();
        // The result of the Italian store check is not used
        Intrinsics.areEqual(name2, "it");
        Offering current = offerings.getCurrent();
        Offering basicOffering = offerings.get("basic_subscription_offering");
        // Gives up only when all three packages are missing; any one of them is enough to
        // continue.
        if ((current != null ? current.getAnnual() : null) == null && (current != null ? current.getMonthly() : null) == null && (basicOffering != null ? basicOffering.getMonthly() : null) == null) {
            return null;
        }
        // Each product and base plan is resolved through a null-safe chain, so a missing package
        // yields a null option instead of an exception.
        StoreProduct product = (current == null || (monthly = current.getMonthly()) == null) ? null : monthly.getProduct();
        SubscriptionOption basePlan = (product == null || (subscriptionOptions = product.getSubscriptionOptions()) == null) ? null : subscriptionOptions.getBasePlan();
        StoreProduct product2 = (current == null || (annual = current.getAnnual()) == null) ? null : annual.getProduct();
        SubscriptionOption basePlan2 = (product2 == null || (subscriptionOptions2 = product2.getSubscriptionOptions()) == null) ? null : subscriptionOptions2.getBasePlan();
        StoreProduct product3 = (basicOffering == null || (monthly2 = basicOffering.getMonthly()) == null) ? null : monthly2.getProduct();
        SubscriptionOption basePlan3 = (product3 == null || (subscriptionOptions3 = product3.getSubscriptionOptions()) == null) ? null : subscriptionOptions3.getBasePlan();
        // Eligibility decides below whether the base plans are kept, replaced by trial options or
        // cleared.
        RevenueCatPlanEligibility planEligibility = SubscriptionOfferHelper.getPlanEligibility(subscriptionOfferHelper, this.$trigger);
        switch (planEligibility) {
            case TRIAL_DEFAULT: {
                // In the default trial case, the selected unlimited options replace the base plans
                // only when non-null, but the basic option is always taken from the selection,
                // even if null.
                PlanSubscriptionOptions selectedOptions = SubscriptionOfferHelper.selectSubscriptionOptions(subscriptionOfferHelper, product, product2, product3);
                SubscriptionOption unlimitedMonthly = selectedOptions.unlimitedMonthly;
                basePlan = unlimitedMonthly != null ? unlimitedMonthly : basePlan;
                SubscriptionOption unlimitedYearly = selectedOptions.unlimitedYearly;
                basePlan2 = unlimitedYearly != null ? unlimitedYearly : basePlan2;
                basePlan3 = selectedOptions.basicMonthly;
                break;
            }
            case TRIAL_FROM_COUPON:
                // For a coupon trial the monthly and yearly products use their "trial-30d" option,
                // and the basic plan is removed.
                basePlan = product != null ? SubscriptionOfferHelper.findOption(product, "trial-30d", null) : null;
                basePlan2 = product2 != null ? SubscriptionOfferHelper.findOption(product2, "trial-30d", null) : null;
                basePlan3 = null;
                break;
            case NO_OFFER:
                break;
            default:
                // For any other eligibility all options are cleared, so every createPlan call
                // returns null and the offering carries an empty plan list.
                basePlan2 = null;
                basePlan = null;
                basePlan3 = null;
                break;
        }
        if (isRomanianStore) {
            // The unlimited monthly option is passed as monthlyOption, but createPlan only reads
            // it for unlimited yearly plans.
            basicPlan = createPlan(this.this$0, basicOffering, SubscriptionKind.BASIC, SubscriptionInterval.MONTH, basePlan3, basePlan);
        }
        // The order is basic, unlimited monthly, then unlimited yearly, and filterNotNull keeps it
        // while dropping plans that could not be built.
        RevenueCatPlan[] plans = new RevenueCatPlan[3];
        plans[0] = basicPlan;
        SubscriptionKind kind = SubscriptionKind.UNLIMITED;
        SubscriptionInterval interval = SubscriptionInterval.MONTH;
        plans[1] = createPlan(this.this$0, current, kind, interval, basePlan, basePlan);
        // The yearly plan receives the monthly option so it can show savings against twelve
        // monthly payments.
        plans[2] = createPlan(this.this$0, current, kind, SubscriptionInterval.YEAR, basePlan2, basePlan);
        List planList = ArraysKt.filterNotNull(plans);
        // The eligibility is returned with the plans so callers see which case produced them.
        return new RevenueCatOffering(planEligibility, planList);
    }
}
