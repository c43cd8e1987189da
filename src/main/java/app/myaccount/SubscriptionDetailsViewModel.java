/*
 * Builds the account screen's subscription section from the user's profile. When the profile
 * changes, updateUi works out a title row, an optional renewal row, a description, up to two
 * action buttons, a store-source note and an offer flag, then publishes them together as one
 * SubscriptionDetailsState. The profile passed to updateUi fills the subscription LiveData, but
 * the texts come from the profile read back from SharedPrefsPersistence, plus the trial data held
 * in subscriptionDetails and helpers on SubscriptionTextFormatter. In the same call, once the
 * state is set, the subscription LiveData is read back to emit a valid-until event and to
 * recompute the revenueCatManaged flag.
 */
package app.myaccount;

import app.ui.fragment.BaseViewModel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.billing.RevenueCatTrialData;

import com.quadevo.voxa.core.myprofile.myAccount.SubscriptionDetailsButtonAction;
import com.quadevo.voxa.data.models.Subscription;
import com.quadevo.voxa.data.models.SubscriptionInterval;
import com.quadevo.voxa.data.models.SubscriptionKind;
import com.quadevo.voxa.data.models.SubscriptionStatus;
import com.quadevo.voxa.data.models.SubscriptionType;
import com.quadevo.voxa.data.models.TimeStructure;
import com.quadevo.voxa.data.models.UserProfile;
import com.quadevo.voxa.data.models.Voucher;

import app.usecase.ClearSessionUseCase;

import app.network.EventLiveData;
import app.network.StringResource;
import app.billing.SubscriptionManager;
import app.billing.SubscriptionCatalog;
import app.time.DateFormatter;
import kotlin.jvm.internal.Intrinsics;
import myprofile.sections.ProfileFieldViewModel;
import app.persistence.SharedPrefsPersistence;
import kotlin.Pair;
import utils.PriceFormattingKt;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;

/**
 * Every public read-side LiveData field here is the very object its mutable twin points to, so the
 * screen observes exactly what updateUi writes; only the mutable fields should be written.
 */
public final class SubscriptionDetailsViewModel extends BaseViewModel {
    public final DateFormatter dateFormatter;
    public final ClearSessionUseCase reactivateSubscriptionUseCase;
    public final SubscriptionManager revenueCatManager;
    public final MutableLiveData mutableRevenueCatManaged;
    public final MutableLiveData mutableSubscription;
    public final MutableLiveData mutableSubscriptionDetails;
    public final MutableLiveData mutableUiState;
    public final MutableLiveData revenueCatManaged;
    public final MutableLiveData subscription;
    /**
     * updateUi reads its value as RevenueCatTrialData only for the trial length shown on the
     * first-activation button; when the value or its trial length is null, that label gets an
     * empty string instead.
     */
    public final MutableLiveData subscriptionDetails;
    /**
     * Supplies the context, date formatter and remote config used while building texts, and the
     * shared formatSubscriptionText helper used for trialing and active descriptions.
     */
    public final SubscriptionTextFormatter subscriptionDetailsFactory;
    public final AtomicBoolean loadStarted = new AtomicBoolean(false);
    public final MutableLiveData uiState;
    /**
     * Carries a SetupPaymentDetails holding the formatted end of the current period, emitted only
     * when the subscription LiveData is non-null after an update.
     */
    public final EventLiveData validUntilEvent;
    public final EventLiveData validUntilEventLive;

    public SubscriptionDetailsViewModel(SubscriptionManager revenueCatManager, SubscriptionTextFormatter subscriptionDetailsViewModelFactory, ClearSessionUseCase reactivateSubscriptionUseCase, DateFormatter dateFormatter) {
        // Each dependency is required; checkNotNullParameter throws at construction if any
        // argument is null, naming that parameter.
        Intrinsics.checkNotNullParameter(revenueCatManager, "revenueCatManager");
        Intrinsics.checkNotNullParameter(subscriptionDetailsViewModelFactory, "subscriptionDetailsViewModelFactory");
        Intrinsics.checkNotNullParameter(reactivateSubscriptionUseCase, "reactivateSubscriptionUseCase");
        Intrinsics.checkNotNullParameter(dateFormatter, "dateFormatter");

        this.revenueCatManager = revenueCatManager;
        this.subscriptionDetailsFactory = subscriptionDetailsViewModelFactory;
        this.reactivateSubscriptionUseCase = reactivateSubscriptionUseCase;
        this.dateFormatter = dateFormatter;
        this.validUntilEvent = new EventLiveData();
        // Each read-side alias is given the same instance as its backing field, so no value is
        // copied between them.
        this.validUntilEventLive = this.validUntilEvent;
        this.mutableSubscriptionDetails = new MutableLiveData();
        this.subscriptionDetails = this.mutableSubscriptionDetails;
        this.mutableSubscription = new MutableLiveData();
        this.subscription = this.mutableSubscription;
        // Starts at false so observers have a defined value before the first profile arrives and
        // updateUi recomputes it.
        this.mutableRevenueCatManaged = new MutableLiveData(false);
        this.revenueCatManaged = this.mutableRevenueCatManaged;
        this.mutableUiState = new MutableLiveData();
        this.uiState = this.mutableUiState;
    }

    @Override
    public final void onRefresh() {
        // Delegates refreshing to the base class's runWithLoading, handing it a
        // SubscriptionObserverCoroutine bound to this view model; the false argument is
        // interpreted by BaseViewModel.
        runWithLoading(false, new SubscriptionObserverCoroutine(this, null));
    }

    /**
     * Turns a profile into screen state in three steps whose order matters: store the
     * subscription, build and publish the full SubscriptionDetailsState, then derive the
     * valid-until event and the managed flag from the stored subscription. Must run on the main
     * thread, because every write uses LiveData.setValue.
     */
    public final void updateUi(UserProfile userProfile) {
        // Written first because the valid-until and managed-flag steps at the end read this
        // LiveData back instead of the parameter.
        this.mutableSubscription.setValue(userProfile.getSubscription());
        getProfileManager().getClass();
        // Texts come from the persisted profile, not from the parameter; if nothing is persisted,
        // only the subscription, valid-until and managed-flag updates happen and uiState keeps its
        // previous value.
        UserProfile profile = SharedPrefsPersistence.getUserProfile();
        if (profile != null) {
            MutableLiveData uiStateData = this.mutableUiState;
            RevenueCatTrialData revenueCatTrialData = (RevenueCatTrialData) this.subscriptionDetails.getValue();
            SubscriptionActionHandler subscriptionActionHandler = new SubscriptionActionHandler(this);
            SubscriptionTextFormatter subscriptionTextFormatter = this.subscriptionDetailsFactory;
            subscriptionTextFormatter.getClass();
            Subscription periodSubscription = profile.getSubscription();
            String currentPeriodEnd = periodSubscription != null ? periodSubscription.getCurrentPeriodEnd() : null;
            subscriptionTextFormatter.dateFormatter.getClass();
            // The short day-month-year pattern is used only for the subtitle of a subscription set
            // to cancel; the other dates below use the full month name.
            String periodEndShort = DateFormatter.formatOrNull(currentPeriodEnd, "d MMM yyyy");
            Context context = subscriptionTextFormatter.context;
            TimeStructure trialLength;
            String formattedTime;
            // formattedTime stays null when there is no trial data or no trial length; the
            // first-activation label then substitutes an empty string.
            if (revenueCatTrialData != null && (trialLength = revenueCatTrialData.trialLength) != null) {
                formattedTime = trialLength.getFormattedTime(context);
            } else {
                formattedTime = null;
            }
            Subscription trialSubscription = profile.getSubscription();
            Number daysOfTrial;
            String quantityString;
            if (trialSubscription != null && (daysOfTrial = trialSubscription.getDaysOfTrial()) != null) {
                int days = daysOfTrial.intValue();
                // The day count is passed twice: once to choose the plural form and once as the
                // format argument, so 7 days picks the plural for 7 and prints 7.
                quantityString = context.getResources().getQuantityString(2131886083, days, days);
            } else {
                quantityString = null;
            }
            Subscription intervalSubscription = profile.getSubscription();
            SubscriptionInterval interval = intervalSubscription != null ? intervalSubscription.getInterval() : null;
            String pricePeriod;
            if (interval != null) {
                // YEAR selects one resource; any other interval, or no subscription at all, falls
                // back to the other. pricePeriod later suffixes the price and fills description
                // placeholders.
                switch (interval) {
                    case YEAR:
                        pricePeriod = context.getString(2132018175);
                        break;
                    default:
                        pricePeriod = context.getString(2132017638);
                        break;
                }
            } else {
                pricePeriod = context.getString(2132017638);
            }
            // Guards the Kotlin non-null contract on the resolved string before it is used as a
            // format argument further down.
            Intrinsics.checkNotNull(pricePeriod);
            Subscription intervalTextSubscription = profile.getSubscription();
            SubscriptionInterval interval2 = intervalTextSubscription != null ? intervalTextSubscription.getInterval() : null;
            String intervalText;
            // Same YEAR-versus-rest split as pricePeriod, but from a second pair of resources;
            // intervalText feeds the titles and, lower-cased, the upgrade descriptions.
            if (interval2 != null) {
                switch (interval2) {
                    case YEAR:
                        intervalText = context.getString(2132018176);
                        break;
                    default:
                        intervalText = context.getString(2132017639);
                        break;
                }
            } else {
                intervalText = context.getString(2132017639);
            }
            Intrinsics.checkNotNull(intervalText);
            Subscription voucherSubscription = profile.getSubscription();
            Voucher voucher;
            Number durationInMonths;
            String voucherMonths;
            // voucherMonths is null unless a subscription has a voucher with a month count; for 3
            // months the plural form for 3 is chosen and 3 is formatted in.
            if (voucherSubscription != null && (voucher = voucherSubscription.getVoucher()) != null
                    && (durationInMonths = voucher.getDurationInMonths()) != null) {
                int months = durationInMonths.intValue();
                voucherMonths = context.getResources().getQuantityString(2131886094, months, months);
            } else {
                voucherMonths = null;
            }
            Subscription voucherEndSubscription = profile.getSubscription();
            Voucher endVoucher;
            String end;
            if (voucherEndSubscription != null && (endVoucher = voucherEndSubscription.getVoucher()) != null) {
                end = endVoucher.getEnd();
            } else {
                end = null;
            }
            // voucherEndDate uses the long pattern and feeds only the voucher descriptions.
            String voucherEndDate = DateFormatter.formatOrNull(end, "d MMMM yyyy");
            Subscription kindSubscription = profile.getSubscription();
            SubscriptionKind kind;
            StringResource uiStringResourceCapitalized;
            String kindName;
            // kindName is null if the subscription, its kind or that kind's capitalized resource
            // is missing; it fills the title, description and upgrade placeholders.
            if (kindSubscription != null && (kind = kindSubscription.getKind()) != null
                    && (uiStringResourceCapitalized = kind.getUiStringResourceCapitalized()) != null) {
                kindName = context.getString(uiStringResourceCapitalized.getResourceId());
            } else {
                kindName = null;
            }

            Pair primaryButton;
            // First match wins. With no subscription, a trial counts as unused unless
            // isTrialConsumed is exactly TRUE, so null also leads to the first-activation button
            // carrying the trial length.
            if (profile.getSubscription() == null && !Intrinsics.areEqual(profile.isTrialConsumed(), Boolean.TRUE)) {
                primaryButton = new Pair(context.getString(2132018126, formattedTime == null ? "" : formattedTime), SubscriptionDetailsButtonAction.ACTIVATE_FIRST_GOOGLE_SUBSCRIPTION);
            } else {
                Subscription statusSubscription = profile.getSubscription();
                SubscriptionStatus status = statusSubscription != null ? statusSubscription.getStatus() : null;
                // A non-null status implies a non-null subscription, so the chained
                // getSubscription() calls here cannot dereference null. A trialing or active
                // subscription set to cancel, with no voucher, gets a reactivate button matching
                // its type.
                if ((status == SubscriptionStatus.TRIALING || status == SubscriptionStatus.ACTIVE)
                        && profile.getSubscription().getCancelAtPeriodEnd()
                        && profile.getSubscription().getVoucher() == null) {
                    // A subscription without a type gets no primary button, even though it is set
                    // to cancel.
                    if (profile.getSubscription().getType() == null) {
                        primaryButton = null;
                    } else {
                        SubscriptionType type = profile.getSubscription().getType();
                        if (type == null) {
                            throw new NoWhenBranchMatchedException();
                        }
                        SubscriptionDetailsButtonAction action;
                        switch (type) {
                            case STRIPE:
                                action = SubscriptionDetailsButtonAction.REACTIVATE_STRIPE_SUBSCRIPTION;
                                break;
                            case APPLE:
                                action = SubscriptionDetailsButtonAction.REACTIVATE_APPLE_SUBSCRIPTION;
                                break;
                            case GOOGLE:
                                action = SubscriptionDetailsButtonAction.REACTIVATE_GOOGLE_SUBSCRIPTION;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        primaryButton = new Pair(context.getString(2132017950), action);
                    }
                } else if (profile.getSubscription() == null && Intrinsics.areEqual(profile.isTrialConsumed(), Boolean.TRUE)) {
                    primaryButton = new Pair(context.getString(2132017950), SubscriptionDetailsButtonAction.ACTIVATE_SUBSEQUENT_GOOGLE_SUBSCRIPTION);
                } else {
                    Subscription overdueSubscription = profile.getSubscription();
                    SubscriptionStatus overdueStatus = overdueSubscription != null ? overdueSubscription.getStatus() : null;
                    // Overdue subscriptions get a payment-update button only for STRIPE and GOOGLE
                    // types; any other overdue type, and every remaining case, gets no primary
                    // button.
                    if (overdueStatus == SubscriptionStatus.OVERDUE && profile.getSubscription().getType() == SubscriptionType.STRIPE) {
                        primaryButton = new Pair(context.getString(2132017295), SubscriptionDetailsButtonAction.UPDATE_STRIPE_PAYMENT_DETAILS);
                    } else if (overdueStatus == SubscriptionStatus.OVERDUE && profile.getSubscription().getType() == SubscriptionType.GOOGLE) {
                        primaryButton = new Pair(context.getString(2132017295), SubscriptionDetailsButtonAction.UPDATE_GOOGLE_PAYMENT_DETAILS);
                    } else {
                        primaryButton = null;
                    }
                }
            }
            Pair secondaryButton;
            // The modify button appears only while a subscription exists and isn't set to cancel
            // at period end.
            if (profile.getSubscription() != null && !profile.getSubscription().getCancelAtPeriodEnd()) {
                secondaryButton = new Pair(context.getString(2132017620), SubscriptionDetailsButtonAction.MODIFY_SUBSCRIPTION);
            } else {
                secondaryButton = null;
            }
            // The offer flag needs both conditions: no subscription and remote config allowing
            // restore; with a subscription the remote config isn't consulted.
            boolean showOffer = profile.getSubscription() == null && subscriptionTextFormatter.remoteConfigManager.isRestorePurchaseAllowed();

            Subscription titleSubscription = profile.getSubscription();
            String title;
            // Title priority: a subscription set to cancel without a voucher, then trialing, then
            // any other subscription, then none. The first and last cases share the same plain
            // resource.
            if (titleSubscription != null && titleSubscription.getCancelAtPeriodEnd() && profile.getSubscription().getVoucher() == null) {
                title = context.getString(2132018167);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            } else {
                Subscription trialingSubscription = profile.getSubscription();
                if ((trialingSubscription != null ? trialingSubscription.getStatus() : null) == SubscriptionStatus.TRIALING) {
                    String trialTitle = context.getString(2132018165, kindName, intervalText, quantityString);
                    Intrinsics.checkNotNullExpressionValue(trialTitle, "getString(...)");
                    // Upper-casing with Locale.ROOT keeps the result independent of the device's
                    // default locale rules.
                    title = trialTitle.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(title, "toUpperCase(...)");
                } else if (profile.getSubscription() != null) {
                    String activeTitle = context.getString(2132018164, kindName, intervalText);
                    Intrinsics.checkNotNullExpressionValue(activeTitle, "getString(...)");
                    title = activeTitle.toUpperCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(title, "toUpperCase(...)");
                } else {
                    title = context.getString(2132018167);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                }
            }

            Subscription subtitleSubscription = profile.getSubscription();
            SubscriptionStatus subtitleStatus = subtitleSubscription != null ? subtitleSubscription.getStatus() : null;
            String subtitle;
            // The subtitle uses the same condition as the reactivate button, so only a trialing or
            // active subscription set to cancel, with no voucher, shows the short end date.
            if ((subtitleStatus == SubscriptionStatus.TRIALING || subtitleStatus == SubscriptionStatus.ACTIVE)
                    && profile.getSubscription().getCancelAtPeriodEnd() && profile.getSubscription().getVoucher() == null) {
                subtitle = context.getString(2132018113, periodEndShort);
            } else {
                subtitle = null;
            }

            Subscription priceSubscription = profile.getSubscription();
            String price;
            // Price is null exactly when a subscription is set to cancel and has no voucher, or
            // when there is no subscription at all.
            if (priceSubscription == null || !priceSubscription.getCancelAtPeriodEnd()
                    || profile.getSubscription().getVoucher() != null) {
                Subscription priceStatusSubscription = profile.getSubscription();
                if ((priceStatusSubscription != null ? priceStatusSubscription.getStatus() : null) == SubscriptionStatus.TRIALING) {
                    // A trialing subscription shows a zero amount followed by its currency instead
                    // of its real price.
                    price = PriceFormattingKt.formatPrice(context, 0.0) + " " + profile.getSubscription().getCurrency();
                } else if (profile.getSubscription() != null) {
                    price = profile.getSubscription().getPriceWithCurrencyFormatted(context);
                    Voucher priceVoucher = profile.getSubscription().getVoucher();
                    // The per-period suffix is added only for a partial voucher; without a
                    // voucher, or with a 100%-off voucher, the formatted price stands alone.
                    if (priceVoucher != null && !priceVoucher.is100off()) {
                        price = price + " / " + pricePeriod;
                    }
                } else {
                    price = null;
                }
            } else {
                price = null;
            }

            ProfileFieldViewModel profileFieldViewModel = new ProfileFieldViewModel(title, subtitle, price);
            Subscription renewalSubscription = profile.getSubscription();
            SubscriptionStatus renewalStatus = renewalSubscription != null ? renewalSubscription.getStatus() : null;
            ProfileFieldViewModel profileFieldViewModel2;
            // The renewal row needs a trialing or active subscription that isn't set to cancel and
            // has no 100%-off voucher; otherwise the state carries null for it.
            if ((renewalStatus == SubscriptionStatus.TRIALING || renewalStatus == SubscriptionStatus.ACTIVE)
                    && (profile.getSubscription().getVoucher() == null || !profile.getSubscription().getVoucher().is100off())
                    && !profile.getSubscription().getCancelAtPeriodEnd()) {
                Subscription labelSubscription = profile.getSubscription();
                String renewalLabel;
                if ((labelSubscription != null ? labelSubscription.getStatus() : null) == SubscriptionStatus.TRIALING) {
                    renewalLabel = context.getString(2132017534);
                    Intrinsics.checkNotNullExpressionValue(renewalLabel, "getString(...)");
                } else {
                    renewalLabel = context.getString(2132017750);
                    Intrinsics.checkNotNullExpressionValue(renewalLabel, "getString(...)");
                }
                Subscription dateSubscription = profile.getSubscription();
                // The renewal date is the end of the current period, in the long pattern.
                String renewalDate = DateFormatter.formatOrNull(dateSubscription != null ? dateSubscription.getCurrentPeriodEnd() : null, "d MMMM yyyy");
                profileFieldViewModel2 = new ProfileFieldViewModel(renewalLabel, null, renewalDate);
            } else {
                profileFieldViewModel2 = null;
            }

            Subscription descriptionSubscription = profile.getSubscription();
            Voucher freeVoucher;
            String description;
            // Description priority: 100%-off voucher, then overdue, then set to cancel, then a
            // pending new product, then trialing, then a partial voucher, then no subscription
            // with a consumed trial, then active, then the generic fallback.
            if (descriptionSubscription != null && (freeVoucher = descriptionSubscription.getVoucher()) != null && freeVoucher.is100off()) {
                Object[] objArr = new Object[3];
                String lowerKindName;
                if (kindName != null) {
                    lowerKindName = kindName.toLowerCase(Locale.ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerKindName, "toLowerCase(...)");
                } else {
                    lowerKindName = null;
                }
                objArr[0] = lowerKindName;
                objArr[1] = voucherMonths;
                objArr[2] = voucherEndDate;
                description = context.getString(2132018114, objArr);
                Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
            } else {
                Subscription overdueSubscription = profile.getSubscription();
                if ((overdueSubscription != null ? overdueSubscription.getStatus() : null) == SubscriptionStatus.OVERDUE) {
                    // Only UNLIMITED kinds add a suffix: a space and the lower-cased kind name.
                    // Every other kind passes an empty string, so the message reads without a
                    // kind.
                    String kindSuffix = "";
                    if (profile.getSubscription().getKind() == SubscriptionKind.UNLIMITED) {
                        String lowerKindName;
                        if (kindName != null) {
                            lowerKindName = kindName.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerKindName, "toLowerCase(...)");
                        } else {
                            lowerKindName = null;
                        }
                        kindSuffix = " " + lowerKindName;
                    }
                    // Only an explicit TRUE premium flag picks the first message; null or false
                    // picks the other.
                    if (Intrinsics.areEqual(profile.getHasPremiumAccess(), Boolean.TRUE)) {
                        description = context.getString(2132017849, kindSuffix);
                    } else {
                        description = context.getString(2132017848, kindSuffix);
                    }
                    Intrinsics.checkNotNull(description);
                } else {
                    Subscription cancelledSubscription = profile.getSubscription();
                    if (cancelledSubscription != null && cancelledSubscription.getCancelAtPeriodEnd()) {
                        description = context.getString(2132018098);
                        Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                    } else {
                        Subscription upgradeSubscription = profile.getSubscription();
                        // A non-null newProductId means a product change is pending; its interval
                        // and kind come from SubscriptionCatalog, and the new period is shown as
                        // starting at the current period's end.
                        if ((upgradeSubscription != null ? upgradeSubscription.getNewProductId() : null) != null) {
                            List list = SubscriptionCatalog.offerings;
                            SubscriptionInterval newInterval = SubscriptionCatalog.intervalOf(profile.getSubscription().getNewProductId());
                            SubscriptionKind newKind = SubscriptionCatalog.kindOf(profile.getSubscription().getNewProductId());
                            StringResource newKindResource;
                            String newKindName;
                            if (newKind != null && (newKindResource = newKind.getUiStringResourceCapitalized()) != null) {
                                newKindName = context.getString(newKindResource.getResourceId());
                            } else {
                                newKindName = null;
                            }
                            String newPeriodStart = DateFormatter.formatOrNull(profile.getSubscription().getCurrentPeriodEnd(), "d MMMM yyyy");
                            // The five-argument form, with current and new kind and interval,
                            // needs both the new interval and the new kind name; if either is
                            // missing, the three-argument form names only the current plan and the
                            // date.
                            if (newInterval != null && newKindName != null) {
                                int newIntervalRes;
                                switch (newInterval) {
                                    case YEAR:
                                        newIntervalRes = 2132018176;
                                        break;
                                    case MONTH:
                                        newIntervalRes = 2132017639;
                                        break;
                                    default:
                                        // SubscriptionCatalog intervals other than YEAR and MONTH
                                        // end in NoWhenBranchMatchedException instead of a
                                        // description.
                                        throw new NoWhenBranchMatchedException();
                                }
                                Object[] objArr = new Object[5];
                                objArr[0] = kindName;
                                objArr[1] = intervalText.toLowerCase(Locale.ROOT);
                                objArr[2] = newKindName;
                                String newIntervalText = context.getString(newIntervalRes);
                                Intrinsics.checkNotNullExpressionValue(newIntervalText, "getString(...)");
                                objArr[3] = newIntervalText.toLowerCase(Locale.ROOT);
                                objArr[4] = newPeriodStart;
                                description = context.getString(2132018110, objArr);
                                if (description == null) {
                                    description = context.getString(2132018111, kindName, intervalText.toLowerCase(Locale.ROOT), newPeriodStart);
                                }
                            } else {
                                description = context.getString(2132018111, kindName, intervalText.toLowerCase(Locale.ROOT), newPeriodStart);
                            }
                            Intrinsics.checkNotNull(description);
                        } else {
                            Subscription trialingSubscription = profile.getSubscription();
                            if ((trialingSubscription != null ? trialingSubscription.getStatus() : null) == SubscriptionStatus.TRIALING) {
                                // Trialing subscriptions use the formatter's shared helper, given
                                // pricePeriod and kindName; active ones reuse it further down.
                                description = SubscriptionTextFormatter.formatSubscriptionText(subscriptionTextFormatter, profile, pricePeriod, kindName);
                            } else {
                                Subscription discountSubscription = profile.getSubscription();
                                Voucher discountVoucher;
                                if (discountSubscription != null && (discountVoucher = discountSubscription.getVoucher()) != null
                                        && !discountVoucher.is100off()) {
                                    Number percentOff = profile.getSubscription().getVoucher().getPercentOff();
                                    String discount;
                                    if (percentOff != null) {
                                        float percent = percentOff.floatValue();
                                        Intrinsics.checkNotNullParameter(context, "<this>");
                                        // Whole percentages go through the dedicated format resource.
                                        Number wholePercent = percent;
                                        double percentValue = percent;
                                        // A percentage counts as whole when it has no fractional
                                        // part: 20.0 passes and goes through the format resource,
                                        // while 12.5 leaves 0.5, so wholePercent becomes null and
                                        // String.valueOf gives "12.5% ".
                                        if (percentValue - (int) percentValue != 0.0) {
                                            wholePercent = null;
                                        }
                                        String percentText;
                                        if (wholePercent != null) {
                                            percentText = context.getString(2132018166, Float.valueOf(wholePercent.floatValue()));
                                        } else {
                                            percentText = null;
                                        }
                                        discount = (percentText == null ? String.valueOf(percent) : percentText) + "% ";
                                    } else {
                                        discount = null;
                                    }
                                    Number amountOff = profile.getSubscription().getVoucher().getAmountOff();
                                    String amountText;
                                    if (amountOff != null) {
                                        // amountOff is treated as minor units: 499 becomes 4.99,
                                        // then currency and a trailing space are appended.
                                        // intValue drops any fraction first, and no currency means
                                        // no amount text.
                                        int intValue = amountOff.intValue();
                                        String currency = profile.getSubscription().getCurrency();
                                        if (currency != null) {
                                            amountText = PriceFormattingKt.formatPrice(context, (double) intValue / 100) + " " + currency + " ";
                                        } else {
                                            amountText = null;
                                        }
                                    } else {
                                        amountText = null;
                                    }
                                    // A percentage discount takes precedence; the fixed amount is
                                    // used only when there is no percentage, and an empty string
                                    // fills the slot when neither exists.
                                    if (discount == null) {
                                        if (amountText == null) {
                                            discount = "";
                                        } else {
                                            discount = amountText;
                                        }
                                    }
                                    description = context.getString(2132018102, discount, voucherMonths, voucherEndDate, pricePeriod);
                                    Intrinsics.checkNotNull(description);
                                } else if (Intrinsics.areEqual(profile.isTrialConsumed(), Boolean.TRUE)
                                        && profile.getSubscription() == null) {
                                    description = context.getString(2132018098);
                                    Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                                } else {
                                    Subscription activeSubscription = profile.getSubscription();
                                    if ((activeSubscription != null ? activeSubscription.getStatus() : null) == SubscriptionStatus.ACTIVE) {
                                        description = SubscriptionTextFormatter.formatSubscriptionText(subscriptionTextFormatter, profile, pricePeriod, kindName);
                                    } else {
                                        // Fallback for any remaining case, such as no subscription
                                        // whose trial flag isn't exactly TRUE.
                                        description = context.getString(2132017759);
                                        Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Labels come from each pair's first element and are null when no button was chosen
            // for that slot.
            String primaryLabel = primaryButton != null ? (String) primaryButton.getFirst() : null;
            // Both runnables are built even when their pair is null; what happens for a null pair,
            // and what the trailing 0 and 1 select, is decided inside ButtonActionRunnable.
            ButtonActionRunnable buttonActionRunnable = new ButtonActionRunnable(subscriptionActionHandler, primaryButton, 0);
            String secondaryLabel = secondaryButton != null ? (String) secondaryButton.getFirst() : null;
            ButtonActionRunnable secondaryActionRunnable = new ButtonActionRunnable(subscriptionActionHandler, secondaryButton, 1);
            Subscription sourceSubscription = profile.getSubscription();
            String sourceDescription;
            // Only APPLE and GOOGLE subscriptions get a source note; every other type, and no
            // subscription, leave it null.
            if ((sourceSubscription != null ? sourceSubscription.getType() : null) == SubscriptionType.APPLE) {
                sourceDescription = context.getString(2132018097);
            } else {
                Subscription googleSubscription = profile.getSubscription();
                sourceDescription = (googleSubscription != null ? googleSubscription.getType() : null) == SubscriptionType.GOOGLE
                        ? context.getString(2132018103) : null;
            }
            // Every part of the screen goes out in one setValue, so observers never see a partly
            // built state.
            uiStateData.setValue(new SubscriptionDetailsState(profileFieldViewModel, profileFieldViewModel2, description, primaryLabel, buttonActionRunnable, secondaryLabel, secondaryActionRunnable, sourceDescription, showOffer));
        }
        LiveData subscriptionData = this.subscription;
        Subscription current = (Subscription) subscriptionData.getValue();
        // Uses the subscription stored at the start of this call, so this runs even when no
        // profile was persisted.
        if (current != null) {
            String validUntil;
            // No date is given for a 100%-off voucher or an overdue subscription, but the event is
            // still emitted, carrying null.
            if ((current.getVoucher() == null || !current.getVoucher().is100off()) && current.getStatus() != SubscriptionStatus.OVERDUE) {
                String currentPeriodEnd = current.getCurrentPeriodEnd();
                this.dateFormatter.getClass();
                validUntil = DateFormatter.formatTimestamp(currentPeriodEnd, "d MMMM yyyy");
            } else {
                validUntil = null;
            }
            this.validUntilEvent.setValue(new SetupPaymentDetails(validUntil));
        }
        Subscription latest = (Subscription) subscriptionData.getValue();
        MutableLiveData managedData = this.mutableRevenueCatManaged;
        boolean notRevenueCatManaged;
        // True only for a subscription that isn't set to cancel and isn't overdue, and whose type
        // is missing or reports isRevenueCatManaged as false; every other case, including no
        // subscription, writes false.
        if (latest != null && !latest.getCancelAtPeriodEnd() && latest.getStatus() != SubscriptionStatus.OVERDUE) {
            SubscriptionType type = latest.getType();
            notRevenueCatManaged = type == null || !type.isRevenueCatManaged();
        } else {
            notRevenueCatManaged = false;
        }
        managedData.setValue(notRevenueCatManaged);
    }

    @Override
    public final void onUserProfileChanged(UserProfile userProfile, boolean updated) {
        // The base class handles the change first; a null profile is ignored here, so the last
        // published state stays on screen.
        super.onUserProfileChanged(userProfile, updated);
        if (userProfile != null) {
            updateUi(userProfile);
        }
    }
}
