/*
 * Static table of the five known subscription offerings, built once when the class is initialised,
 * together with lookups over it. One lookup returns the subscription ids of a given kind, and two
 * others map a product identifier to its interval or kind. Each lookup scans the table in order
 * and the first match wins. An identifier not found in the table yields null.
 */
package app.billing;

import com.quadevo.voxa.data.models.SubscriptionInterval;
import com.quadevo.voxa.data.models.SubscriptionKind;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SubscriptionCatalog {
    /**
     * Fixed, read-only list of KnownSubscriptionOffering. Its order decides which entry wins when
     * several entries share a subscription id.
     */
    public static final List offerings;

    static {
        SubscriptionInterval monthInterval = SubscriptionInterval.MONTH;
        SubscriptionInterval yearInterval = SubscriptionInterval.YEAR;
        SubscriptionKind basicKind = SubscriptionKind.BASIC;
        // Each productId is the subscriptionId, a colon, and a base-plan id.
        // "voxa_subscription_unified" appears twice, once for MONTH and once for YEAR.
        KnownSubscriptionOffering[] knownSubscriptionOfferingArr = {
            new KnownSubscriptionOffering("voxa_subscription_basic:voxa-subscription-basic-monthly", "voxa_subscription_basic", monthInterval, basicKind),
            new KnownSubscriptionOffering("voxa_regular_subscription:voxa-regular-subscription-base-plan", "voxa_regular_subscription", monthInterval, SubscriptionKind.UNLIMITED),
            new KnownSubscriptionOffering("voxa_subscription_unified:voxa-subscription-monthly", "voxa_subscription_unified", monthInterval, SubscriptionKind.UNLIMITED),
            new KnownSubscriptionOffering("voxa_regular_subscription_yearly:voxa-regular-subscription-yearly-base-plan", "voxa_regular_subscription_yearly", yearInterval, SubscriptionKind.UNLIMITED),
            new KnownSubscriptionOffering("voxa_subscription_unified:voxa-subscription-yearly", "voxa_subscription_unified", yearInterval, SubscriptionKind.UNLIMITED)
        };
        offerings = CollectionsKt.listOf(knownSubscriptionOfferingArr);
    }

    /**
     * Filters by kind, then maps to subscriptionId, returning a new mutable list on each call.
     * Duplicates are kept: UNLIMITED gives four ids with "voxa_subscription_unified" twice, while
     * BASIC gives only "voxa_subscription_basic".
     */
    public static final ArrayList subscriptionIdsOfKind(SubscriptionKind kind) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Iterable all = (Iterable) offerings;
        ArrayList matching = new ArrayList();
        for (Object element : all) {
            if (((KnownSubscriptionOffering) element).kind == kind) {
                matching.add(element);
            }
        }
        // matching is a Collection, so the new list's capacity is its exact size.
        ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(matching, 10));
        for (Object item : matching) {
            ids.add(((KnownSubscriptionOffering) item).subscriptionId);
        }
        return ids;
    }

    /**
     * Matches either the full productId or the bare subscriptionId. For example,
     * "voxa_subscription_unified" first matches the monthly unified entry, so the result is MONTH,
     * while "voxa_subscription_unified:voxa-subscription-yearly" gives YEAR.
     */
    public static final SubscriptionInterval intervalOf(String productId) {
        Object obj;
        Intrinsics.checkNotNullParameter(productId, "productId");
        Iterator iterator = ((Iterable) offerings).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();
            KnownSubscriptionOffering it = (KnownSubscriptionOffering) obj;
            if (Intrinsics.areEqual(it.productId, productId) || Intrinsics.areEqual(it.subscriptionId, productId)) {
                break;
            }
        }
        KnownSubscriptionOffering matched = (KnownSubscriptionOffering) obj;
        return matched != null ? matched.interval : null;
    }

    /**
     * Uses the same scan as intervalOf. Both unified entries are UNLIMITED, so a bare subscription
     * id still resolves without ambiguity. An unknown id returns null.
     */
    public static final SubscriptionKind kindOf(String productId) {
        Object obj;
        Intrinsics.checkNotNullParameter(productId, "productId");
        Iterator iterator = ((Iterable) offerings).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            obj = iterator.next();
            KnownSubscriptionOffering it = (KnownSubscriptionOffering) obj;
            if (Intrinsics.areEqual(it.productId, productId) || Intrinsics.areEqual(it.subscriptionId, productId)) {
                break;
            }
        }
        KnownSubscriptionOffering matched = (KnownSubscriptionOffering) obj;
        return matched != null ? matched.kind : null;
    }
}
