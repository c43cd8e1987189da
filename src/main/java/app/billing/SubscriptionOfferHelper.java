/*
 * Turns RevenueCat products and pricing phases into the subscription options, amounts and labels a
 * paywall shows. The selectors read the stored user profile's store name and active-offer strings,
 * look up tagged options on the monthly, yearly and basic products through findOption, and return
 * them together as one PlanSubscriptionOptions. The amount helpers all go through computePrice,
 * which converts micros to a two-decimal amount, so discounts and formatted prices share one
 * rounding path. Other helpers derive eligibility from the trigger and the trial-consumed flag, a
 * period suffix from the intro phase, a free-trial duration from the free phase, and an hour limit
 * from offering metadata.
 */
package app.billing;

import android.content.Context;

import app.locale2.StoreLocaleManager;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import logging.DebugLog;
import app.persistence.SharedPrefsPersistence;
import app.network.FormattedText;
import app.network.PlainText;
import app.network.PluralText;
import app.network.PriceFormat;
import app.network.StringResource;
import app.time.DateFormatter;
import app.subscription.activate.ApplyCoupon;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.models.GoogleSubscriptionOption;
import com.revenuecat.purchases.models.PricingPhase;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.SubscriptionOption;
import com.revenuecat.purchases.models.SubscriptionOptions;
import com.quadevo.voxa.R;
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger;
import com.quadevo.voxa.data.models.Store;
import com.quadevo.voxa.data.models.SubscriptionInterval;
import com.quadevo.voxa.data.models.SubscriptionKind;
import com.quadevo.voxa.data.models.TimeStructure;
import com.quadevo.voxa.data.models.UserProfile;
import com.quadevo.voxa.shared.purchase.RevenueCatPlanEligibility;
import visits.VisitTracker;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.time.Period;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

public final class SubscriptionOfferHelper {
    public final Context appContext;
    public final SharedPrefsPersistence sharedPrefsPersistence;
    public final DateFormatter dateFormatter;
    public final StoreLocaleManager localizationManager;
    public final VisitTracker consumptionManager;

    public SubscriptionOfferHelper(Context appContext, 
                                   SharedPrefsPersistence sharedPrefsPersistence,
                                   DateFormatter dateFormatter,
                                   StoreLocaleManager localizationManager,
                                   VisitTracker consumptionManager) {
        this.appContext = appContext;
        this.sharedPrefsPersistence = sharedPrefsPersistence;
        this.dateFormatter = dateFormatter;
        this.localizationManager = localizationManager;
        this.consumptionManager = consumptionManager;
    }

    /**
     * Returns the percent saved by the phase's price against comparePrice as a whole-number
     * string, or null when the saving is zero or negative. Example: 4.99 against 9.99 gives
     * 4.99/9.99 rounded to 0.50, times 100 is 50.00, exact at scale 0, and 100 − 50 yields "50".
     * The ratio is rounded to two places first, so results move in whole-percent steps; a zero
     * comparePrice makes divide throw ArithmeticException.
     */
    public final String getDiscountPercent(PricingPhase pricingPhase, BigDecimal comparePrice) {
        BigDecimal discountPercentage = BigDecimal.valueOf(100).subtract(getPriceAmount(this, pricingPhase)
                .divide(comparePrice, 2, RoundingMode.HALF_UP)
                .multiply(BigDecimal.valueOf(100))
                .setScale(0));
        return discountPercentage.compareTo(BigDecimal.ZERO) > 0
                ? discountPercentage.toPlainString()
                : null;
    }

    /**
     * Picks the monthly product's trial option from the profile's active offer: each of the three
     * named offers tries its own tag first and falls back to the plain trial tag, while any other
     * offer, or none, tries only the plain tag. Which tag variant is used depends on isIT; a null
     * product yields null.
     */
    private static SubscriptionOption getTrialOption(StoreProduct monthlyProduct, boolean isIT, String activeOffer) {
        SubscriptionOption trialOption = null;
        // A null offer becomes the empty string so the switch takes the default branch instead of
        // throwing NullPointerException.
        switch (activeOffer != null ? activeOffer : "") {
            case "9_99_4_months":
                if (monthlyProduct != null) {
                    trialOption = findOption(monthlyProduct,
                            isIT ? "trial-30d-9p99-4m" : "trial-7d-9p99-4m",
                            isIT ? "trial-30d" : "trial-7d");
                }
                break;
            case "9_99_2_months":
                if (monthlyProduct != null) {
                    trialOption = findOption(monthlyProduct,
                            isIT ? "trial-30d-9p99-2m" : "trial-7d-9p99-2m",
                            isIT ? "trial-30d" : "trial-7d");
                }
                break;
            case "9_99_1_month":
                if (monthlyProduct != null) {
                    trialOption = findOption(monthlyProduct,
                            isIT ? "trial-30d-9p99-1m" : "trial-7d-9p99-1m",
                            isIT ? "trial-30d" : "trial-7d");
                }
                break;
            default:
                if (monthlyProduct != null) {
                    trialOption = findOption(monthlyProduct, isIT ? "trial-30d" : "trial-7d", null);
                }
        }
        return trialOption;
    }

    /**
     * Returns the first option tagged primaryTag, else the first tagged fallbackTag, else null; a
     * null fallbackTag stops after the first lookup, and a product with no subscription options
     * yields null.
     */
    public static SubscriptionOption findOption(StoreProduct product,
                                                String primaryTag,
                                                String fallbackTag) {
        SubscriptionOption primary = null;
        SubscriptionOptions subscriptionOptions = product.getSubscriptionOptions();
        if (subscriptionOptions != null) {
            List<SubscriptionOption> options = subscriptionOptions.withTag(primaryTag);
            if (options != null) {
                primary = (SubscriptionOption) CollectionsKt.firstOrNull(options);
            }
        }
        if (primary != null) {
            return primary;
        }
        if (fallbackTag == null) {
            return null;
        }
        subscriptionOptions = product.getSubscriptionOptions();
        if (subscriptionOptions == null) {
            return null;
        }
        List<SubscriptionOption> options = subscriptionOptions.withTag(fallbackTag);
        return options == null ? null : (SubscriptionOption) CollectionsKt.firstOrNull(options);
    }

    /**
     * Builds "productId:basePlanId" for Google Play options; options of any other type give null.
     */
    public static String getProductAndBasePlanId(SubscriptionOption option) {
        if (option instanceof GoogleSubscriptionOption) {
            GoogleSubscriptionOption googleOption = (GoogleSubscriptionOption) option;
            return googleOption.getProductId() + ":" + googleOption.getBasePlanId();
        } else {
            return null;
        }
    }

    /**
     * Reads the stored profile for the store name and three active-offer strings, then resolves
     * one option per product: monthly through getTrialOption, yearly and basic inline. Any product
     * argument may be null, and a missing product or unmatched tag leaves its slot null.
     */
    public static final PlanSubscriptionOptions selectSubscriptionOptions(
                                                          SubscriptionOfferHelper helper,
                                                          StoreProduct monthlyProduct,
                                                          StoreProduct yearlyProduct,
                                                          StoreProduct basicProduct
                                                                                ) {
        // Throws NullPointerException if the helper's persistence field is null; the profile
        // itself is read through the static accessor, once for each value needed.
        helper.sharedPrefsPersistence.getClass();
        UserProfile profile = SharedPrefsPersistence.getUserProfile();
        Store store = profile != null ? profile.getStore() : null;
        // True only when the stored store name is exactly "it"; a missing profile or store counts
        // as false and selects the other tag variant.
        boolean isIT = Intrinsics.areEqual(store != null ? store.getName() : null, "it");
        UserProfile storeProfile = SharedPrefsPersistence.getUserProfile();
        Store profileStore = storeProfile != null ? storeProfile.getStore() : null;
        boolean storeIsRO = Intrinsics.areEqual(profileStore != null ? profileStore.getName() : null, "ro");
        UserProfile offerProfile = SharedPrefsPersistence.getUserProfile();
        String activeOffer = offerProfile != null ? offerProfile.getActiveOffer() : null;
        SubscriptionOption trialSubscriptionOption = getTrialOption(monthlyProduct, isIT, activeOffer);
        UserProfile yearlyProfile = SharedPrefsPersistence.getUserProfile();
        String activeYearlyOffer = yearlyProfile != null ? yearlyProfile.getActiveYearlyOffer() : null;
        SubscriptionOption annualSubscriptionOption;
        // Only the one named yearly offer gets its own tag with a plain-trial fallback; otherwise
        // just the plain trial tag is tried.
        if (Intrinsics.areEqual(activeYearlyOffer, "299_99_1_year")) {
            if (yearlyProduct != null) {
                annualSubscriptionOption = findOption(yearlyProduct,
                        isIT ? "trial-30d-299p99-1y" : "trial-7d-299p99-1y",
                        isIT ? "trial-30d" : "trial-7d");
            } else {
                annualSubscriptionOption = null;
            }
        } else {
            if (yearlyProduct != null) {
                annualSubscriptionOption = findOption(yearlyProduct, isIT ? "trial-30d" : "trial-7d", null);
            } else {
                annualSubscriptionOption = null;
            }
        }

        SubscriptionOption basicSubscriptionOption = null;
        UserProfile basicProfile = SharedPrefsPersistence.getUserProfile();
        String activeBasicOffer = basicProfile != null ? basicProfile.getActiveBasicOffer() : null;
        // With the named basic offer, a "ro" store tries its offer tag and then "trial-7d", while
        // every other store, "it" included, tries "trial-30d" only. Without that offer the tag
        // follows isIT, as for the other products.
        if (Intrinsics.areEqual(activeBasicOffer, "4_99_2_months")) {
            if (storeIsRO) {
                if (basicProduct != null) {
                    basicSubscriptionOption = findOption(basicProduct, "trial-7d-4p99-2m", "trial-7d");
                }
            } else {
                if (basicProduct != null) {
                    basicSubscriptionOption = findOption(basicProduct, "trial-30d", null);
                }
            }
        } else {
            if (basicProduct != null) {
                basicSubscriptionOption = findOption(basicProduct, isIT ? "trial-30d" : "trial-7d", null);
            }
        }
        return new PlanSubscriptionOptions(
                trialSubscriptionOption,
                annualSubscriptionOption,
                basicSubscriptionOption
        );
    }

    /**
     * Produces a headline only for yearly options that have a full-price phase; other intervals or
     * a missing full-price phase give null. For the "it" store the label takes no arguments;
     * elsewhere it needs an intro phase and carries the intro price's discount against the full
     * price, which is null when the rounded saving is not positive.
     */
    public static final StringResource getTrialLabel(SubscriptionOfferHelper helper, SubscriptionOption option, SubscriptionInterval interval) {
        StringResource trialLabel = null;
        helper.sharedPrefsPersistence.getClass();
        UserProfile profile = SharedPrefsPersistence.getUserProfile();
        Store store = profile != null ? profile.getStore() : null;
        boolean isIT = Intrinsics.areEqual(store != null ? store.getName() : null, "it");
        PricingPhase price = option.getFullPricePhase();
        if (price != null && interval == SubscriptionInterval.YEAR) {
            PricingPhase pricingPhase = option.getIntroPhase();
            if (isIT) {
                trialLabel = new StringResource(R.string.offer_trial_after_title, null);
            } else if (pricingPhase != null) {
                String discount = helper.getDiscountPercent(pricingPhase, getPriceAmount(helper, price));
                trialLabel = new StringResource(R.string.offer_trial_title, CollectionsKt.listOf(discount));
            }
        }
        return trialLabel;
    }

    /**
     * Converts the phase's micros to a two-decimal amount, applies multiplier and divisor with
     * two-place rounding in the given mode, then strips trailing zeros. Example: 9,990,000 micros
     * with divisor 12 and HALF_UP is 9.99/12 = 0.8325, giving 0.83. A zero divisor makes divide
     * throw.
     */
    public static BigDecimal computePrice(PricingPhase pricingPhase,
                                          BigDecimal multiplier,
                                          BigDecimal divisor,
                                          RoundingMode roundingMode) {
        // setScale(2) has no rounding mode, so an amount with more than two decimal places, such
        // as 9,995,000 micros, throws ArithmeticException.
        BigDecimal amount = BigDecimal.valueOf(pricingPhase.getPrice().getAmountMicros())
                .divide(BigDecimal.valueOf(1_000_000))
                .setScale(2)
                .multiply(multiplier)
                .divide(divisor, 2, roundingMode);
        // zero is returned as a plain 0 instead of being stripped
        return amount.signum() == 0
                ? new BigDecimal(BigInteger.ZERO, 0)
                : amount.stripTrailingZeros();
    }

    public static BigDecimal getPriceAmount(SubscriptionOfferHelper helper, PricingPhase pricingPhase) {
        return computePrice(pricingPhase,
                BigDecimal.valueOf(1),
                BigDecimal.valueOf(1),
                RoundingMode.HALF_UP);
    }

    /**
     * Same amount as getPriceAmount but as plain text without currency: 10,000,000 micros becomes
     * 10.00, strips to 1E+1 and prints as "10", not "10.00".
     */
    public static String formatPrice(SubscriptionOfferHelper helper, PricingPhase pricingPhase) {
        return computePrice(pricingPhase,
                BigDecimal.valueOf(1),
                BigDecimal.valueOf(1),
                RoundingMode.HALF_UP).toPlainString();
    }

    // flag 2 falls back to a divisor of 1, flag 4 to HALF_UP rounding
    public static String formatPriceWithCurrency(
            SubscriptionOfferHelper helper,
            PricingPhase pricingPhase,
            BigDecimal divisor,
            RoundingMode roundingMode,
            int flags
    ) {
        if ((flags & 2) != 0) {
            divisor = BigDecimal.valueOf(1);
        }
        if ((flags & 4) != 0) {
            roundingMode = RoundingMode.HALF_UP;
        }
        // Appends the currency code after a space: 119,880,000 micros in EUR with divisor 12 and
        // HALF_UP gives 119.88/12 = 9.99, so "9.99 EUR".
        return computePrice(pricingPhase,
                        BigDecimal.valueOf(1),
                        divisor,
                        roundingMode).toPlainString()
                + " "
                + pricingPhase.getPrice().getCurrencyCode();
    }

    /**
     * Chooses the price text by plan kind and interval: basic monthly wraps the factory's value in
     * a string resource, basic yearly is empty text, and unlimited plans take their titles from
     * the locale manager's theme config. The factory is invoked only for basic monthly; any other
     * kind throws NoWhenBranchMatchedException.
     */
    public static final PriceFormat getPriceLabel(SubscriptionOfferHelper helper, SubscriptionKind kind, SubscriptionInterval interval, Function0 factory0) {
        PriceFormat text = null;
        switch (kind) {
            case BASIC:
                switch (interval) {
                    case MONTH:
                        text = new StringResource(R.string.offer_price_basic_monthly, CollectionsKt.listOf(factory0.invoke()));
                        break;
                    case YEAR:
                        text = new PlainText("");
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            case UNLIMITED:
                // Unlimited maps interval ordinal 0 to the monthly title and 1 to the yearly
                // title, so this depends on the enum's declaration order; other ordinals throw.
                switch (interval.ordinal()) {
                    case 0:
                        text = helper.localizationManager.getThemeConfig().monthlySubscriptionTitle;
                        break;
                    case 1:
                        text = helper.localizationManager.getThemeConfig().yearlySubscriptionTitle;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return text;
    }

    /**
     * A coupon trigger always gives TRIAL_FROM_COUPON, whatever the profile says. Otherwise
     * NO_OFFER needs a stored profile whose trial-consumed flag is exactly TRUE; a missing profile
     * or a null or false flag gives TRIAL_DEFAULT.
     */
    public static final RevenueCatPlanEligibility getPlanEligibility(SubscriptionOfferHelper helper, ActivateSubscriptionFragmentTrigger actionTrigger) {
        if (actionTrigger instanceof ApplyCoupon) {
            return RevenueCatPlanEligibility.TRIAL_FROM_COUPON;
        } else {
            helper.sharedPrefsPersistence.getClass();
            UserProfile profile = SharedPrefsPersistence.getUserProfile();
            return profile != null && Intrinsics.areEqual(profile.isTrialConsumed(), Boolean.TRUE) ? RevenueCatPlanEligibility.NO_OFFER : RevenueCatPlanEligibility.TRIAL_DEFAULT;
        }
    }

    /**
     * Builds "/" plus a short plural period label from the intro phase, or null when the phase is
     * missing, has no positive cycle count, or has no positive years, months or days. The plural
     * quantity is the cycle count, not the period length: an intro period of P1M with 3 cycles
     * yields the months plural for 3.
     */
    public static final FormattedText getPeriodSuffix(SubscriptionOfferHelper helper, SubscriptionOption option) {
        FormattedText periodString = null;
        Period introPeriod;
        try {
            PricingPhase introPrice = option.getIntroPhase();
            com.revenuecat.purchases.models.Period billingPeriod = introPrice != null ? introPrice.getBillingPeriod() : null;
            String isoPeriod = billingPeriod != null ? billingPeriod.getIso8601() : null;
            // A malformed ISO-8601 string is logged and treated as no period, so the suffix ends
            // up null rather than the exception escaping.
            introPeriod = isoPeriod != null ? Period.parse(isoPeriod) : null;
        } catch (Exception e) {
            DebugLog.log();
            introPeriod = null;
        }

        PricingPhase introPrice3 = option.getIntroPhase();
        Integer cycles = introPrice3 != null ? introPrice3.getBillingCycleCount() : null;
        Integer cyclesFiltered = cycles != null && cycles > 0 ? cycles : null;
        if (cyclesFiltered != null) {
            int totalCycles = cyclesFiltered;
            Integer yearLimit = introPeriod != null ? introPeriod.getYears() : null;
            Integer yearsFiltered = yearLimit != null && yearLimit > 0 ? yearLimit : null;
            PluralText periodPlural;
            // Years win over months and months over days, so P1Y2M uses the years plural; P1W
            // parses to 7 days and uses the days plural.
            if (yearsFiltered != null) {
                periodPlural = new PluralText(R.plurals.subscription_years_short, totalCycles, new Object[0]);
            } else {
                Integer monthLimit = introPeriod != null ? introPeriod.getMonths() : null;
                Integer monthsFiltered = monthLimit != null && monthLimit > 0 ? monthLimit : null;
                if (monthsFiltered != null) {
                    periodPlural = new PluralText(R.plurals.subscription_months_short, totalCycles, new Object[0]);
                } else {
                    Integer dayLimit = introPeriod != null ? introPeriod.getDays() : null;
                    Integer daysFiltered = dayLimit != null && dayLimit > 0 ? dayLimit : null;
                    if (daysFiltered != null) {
                        periodPlural = new PluralText(R.plurals.subscription_days_short, totalCycles, new Object[0]);
                    } else {
                        periodPlural = null;
                    }
                }
            }
            if (periodPlural != null) {
                periodString = new FormattedText("/", periodPlural);
            }
        }
        return periodString;
    }

    /**
     * Reads the offering's seconds limit from metadata and converts it to whole hours, truncating:
     * 5,400 seconds gives 1 hour. A missing offering, a missing key, or a value that is not an
     * Integer falls back to 36,000 seconds, which is 10 hours.
     */
    public static int getConsumedHoursLimit(final Offering offering) {
        Map<String, Object> metadata = offering != null ? offering.getMetadata() : null;
        Object limit = metadata != null ? metadata.get("consumed_seconds_soft_limit") : null;
        long secondsLimit = (limit instanceof Integer) ? (Integer) limit : 36000;
        return (int) TimeUnit.SECONDS.toHours(secondsLimit);
    }


    /**
     * Returns the free phase's period as a TimeStructure of years, months and days with the last
     * field 0, or null when there is no free phase, no period string, or the string fails to
     * parse, which is logged. Example: P7D gives (0, 0, 7, 0), and P1W parses to 7 days and gives
     * the same.
     */
    public static final TimeStructure getFreeTrialDuration(SubscriptionOfferHelper helper, SubscriptionOption price) {
        TimeStructure duration = null;
        Period period = null;
        try {
            PricingPhase pricingPhase = price.getFreePhase();
            com.revenuecat.purchases.models.Period periodInfo = pricingPhase != null ? pricingPhase.getBillingPeriod() : null;
            String isoPeriod = periodInfo != null ? periodInfo.getIso8601() : null;
            if (isoPeriod != null) {
                period = Period.parse(isoPeriod);
            }
        } catch (Exception e) {
            DebugLog.log();
            period = null;
        }
        if (period != null) {
            duration = new TimeStructure(period.getYears(), period.getMonths(),
                    period.getDays(), 0);
        }
        return duration;
    }

}
