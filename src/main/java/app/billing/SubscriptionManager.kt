/*
 * Puts the RevenueCat Purchases singleton behind callback-style methods for fetching offerings and
 * customer info, buying, restoring, and configuring the SDK for the stored user. Results reach the
 * UI as ViewModelCallbacks such as LoadingState and AlertDialogConfig, or through plain lambdas.
 * Work after a purchase, a restore or an offerings fetch is handed to helper tasks launched in
 * this class's own coroutine scope. Because Purchases.sharedInstance is only usable once
 * Purchases.configure has run, configurePurchases or loginIfNecessaryElseConfigure must come
 * before the other SDK calls. The managementOpened flag is state shared with whatever code handles
 * the next resume.
 */
package app.billing

import app.ui.lambda.SwitchLambda
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.persistence.SharedPrefsPersistence
import app.network.PlainText
import app.network.PriceFormat
import app.network.StringResource
import remoteconfig.RemoteConfigFetcher
import app.time.DateFormatter
import app.ui.fragment.AlertDialogConfig
import app.ui.fragment.LoadingState
import app.ui.fragment.ViewModelCallbacks
import app.usecase.SuspendUseCase
import logging.DebugLog
import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.models.GoogleSubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.SubscriptionInterval
import com.quadevo.voxa.data.models.SubscriptionKind
import com.quadevo.voxa.data.models.SubscriptionStatus
import com.quadevo.voxa.data.models.UserProfile
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriptionManager(
    private val appContext: Context,
    val sharedPrefsPersistence: SharedPrefsPersistence,
    val getUserUseCase: SuspendUseCase<Unit, UserProfile>,
    val revenueCatModelMapper: SubscriptionOfferHelper,
    val markCouponAsUsedUseCase: SuspendUseCase<Int, Any>,
    val updateSubscriptionNewProductIdUseCase: SuspendUseCase<String, Unit>,
    private val dateFormatter: DateFormatter,
    private val remoteConfigManager: RemoteConfigFetcher,
) : UpdatedCustomerInfoListener, CoroutineScope {

    /**
     * A SupervisorJob keeps one failing launched child from cancelling the scope or its sibling
     * coroutines.
     */
    private val coroutineScope = SupervisorJob()

    /**
     * Set when the store's subscription management is opened; the next resume consumes it and
     * restores purchases.
     */
    val managementOpened = AtomicBoolean(false)

    /**
     * This listener is registered in configurePurchases; it only logs the customer info it
     * receives.
     */
    override fun onReceived(customerInfo: CustomerInfo) {
        DebugLog.d("$customerInfo")
    }

    /**
     * Builds the confirmation dialog for switching plans from the newProductId in the cached
     * profile, not from changeProrationMode's target.
     */
    fun showSubscriptionInfo(
        changeProrationMode: GoogleReplacementMode?,
        onBaseCommand: (ViewModelCallbacks) -> Unit,
    ) {
        // Both start as empty text, so the dialog still builds when there is no newProductId or
        // the catalog does not know it.
        var duration: PriceFormat = PlainText("")
        var date: PriceFormat = PlainText("")
        val newProductId = sharedPrefsPersistence.getUserProfile()?.subscription?.newProductId
        newProductId?.let {
            // An interval of null leaves duration empty, and an unknown kind leaves date empty.
            when (SubscriptionCatalog.intervalOf(it)) {
                SubscriptionInterval.MONTH -> duration = StringResource(R.string.duration_month)
                SubscriptionInterval.YEAR -> duration = StringResource(R.string.duration_year)
                null -> {}
            }
            SubscriptionCatalog.kindOf(it)?.let { type ->
                date = type.uiStringResourceLowercase
            }
        }
        // A null changeProrationMode is not in the list, so it takes the else branch, whose
        // message also carries the current period end formatted as day, full month name and
        // four-digit year.
        val stringResource = if (changeProrationMode in immediateProrationModes) {
            StringResource(R.string.confirmation_restart_subscription, listOf(date, duration))
        } else {
            val formatted = DateFormatter
                .formatOrNull(sharedPrefsPersistence.getUserProfile()?.subscription?.currentPeriodEnd, "d MMMM yyyy")
            StringResource(R.string.confirmation_change_auto_renewable_tariff, listOf(date, duration, formatted))
        }
        onBaseCommand(
            AlertDialogConfig(
                title = StringResource(R.string.confirmation_change_auto_renewable_tariff_title),
                message = stringResource,
            )
        )
    }

    /**
     * Suspends for 2000 ms, then reloads the user through getUserUseCase and discards the result.
     */
    suspend fun refreshUserAfterDelay() {
        delay(2000)
        getUserUseCase.execute(Unit)
    }

    /**
     * A thin pass-through, so callers get the SDK's own success and error values unchanged.
     */
    fun fetchOfferings(onSuccess: (Offerings) -> Unit, onError: (PurchasesError) -> Unit) {
        Purchases.sharedInstance.getOfferingsWith(
            onError = { onError(it) },
            onSuccess = { offerings -> onSuccess(offerings) }
        )
    }

    /**
     * The loading indicator is turned on before the SDK call; the error path turns it off
     * directly.
     */
    fun restorePurchases(onRestored: () -> Unit, onBaseCommand: (ViewModelCallbacks) -> Unit) {
        onBaseCommand(LoadingState(true))
        Purchases.sharedInstance.restorePurchasesWith(
            onError = {
                onBaseCommand(LoadingState(false))
            },
            onSuccess = { customerInfo ->
                // The restored entitlements decide the dialog; onRestored runs when one is active.
                launch {
                    // The handler's events are cast to ViewModelCallbacks before reaching
                    // onBaseCommand, and its last two callbacks are passed as lambdas that do
                    // nothing; the launch runs on Main through coroutineContext.
                    EntitlementStatusHandler(this@SubscriptionManager, { onBaseCommand(it as ViewModelCallbacks) },
                        customerInfo, onRestored, {}, {}).execute()
                }
            }
        )
    }

    /**
     * Works out how switching to subscriptionOption replaces the active subscription.
     */
    fun fetchCustomerInfoForOption(
        subscriptionOption: SubscriptionOption,
        onSuccess: (SubscriptionChangeConfig) -> Unit,
        onError: (PurchasesError) -> Unit,
    ) {
        // FETCH_CURRENT makes the SDK fetch fresh customer info instead of using its cache, so the
        // replacement is worked out against the live subscription.
        Purchases.sharedInstance.getCustomerInfoWith(
            fetchPolicy = CacheFetchPolicy.FETCH_CURRENT,
            onError = { onError(it) },
            // SwitchLambda 20 works out the replacement config and hands it to onSuccess.
            onSuccess = SwitchLambda(20, this, onSuccess, subscriptionOption) as (CustomerInfo) -> Unit
        )
    }

    /**
     * subscriptionPlatformId is the new product id for the backend; onSignedDataSent turns the
     * purchase state (the loading indicator) on and off.
     */
    fun purchaseProduct(
        purchaseParams: PurchaseParams,
        couponId: Int? = null,
        subscriptionPlatformId: String? = null,
        onComplete: () -> Unit,
        onError: (PurchasesError) -> Unit,
        onSignedDataSent: (Boolean) -> Unit,
        onRestorePurchaseRequest: () -> Unit = {},
        onOperationEnded: () -> Unit = {},
    ) {
        // On error, an already-purchased product goes to onRestorePurchaseRequest instead of
        // onError, and a cancellation by the user reports nothing. onOperationEnded runs on every
        // error path.
        Purchases.sharedInstance.purchaseWith(
            purchaseParams,
            onError = { purchasesError, userCancelled ->
                if (purchasesError.code == PurchasesErrorCode.ProductAlreadyPurchasedError) {
                    onRestorePurchaseRequest()
                } else if (!userCancelled) {
                    onError(purchasesError)
                }
                onOperationEnded()
            },
            onSuccess = { _, _ ->
                // The purchase state is set to true before the sync is launched, and the sync then
                // runs asynchronously in this scope.
                onSignedDataSent(true)
                launch {
                    // The sync gets onSignedDataSent as onResult, onComplete as onStart and
                    // onOperationEnded as onFinish. By syncSubscription's contract, this gives
                    // onSignedDataSent(false), then onComplete, then onOperationEnded. In the
                    // paywall overload, dismissHandler is therefore reached through both
                    // onSignedDataSent(false) and onOperationEnded.
                    syncSubscription(couponId, subscriptionPlatformId, onSignedDataSent, onComplete, onOperationEnded)
                }
            },
        )
    }

    /**
     * The paywall's purchase: onError2 hears of a product already bought (a restore's case), and
     * the loading indicator is shown while the purchase is told to the backend.
     */
    fun purchaseProduct(
        purchaseParams: PurchaseParams,
        couponId: Int?,
        onSuccess: () -> Unit,
        onError: (PurchasesError) -> Unit,
        onError2: () -> Unit,
        showHandler: () -> Unit,
        dismissHandler: () -> Unit,
    ) = purchaseProduct(
        purchaseParams, couponId, null, onSuccess, onError,
        onSignedDataSent = { if (it) showHandler() else dismissHandler() },
        onRestorePurchaseRequest = onError2,
        onOperationEnded = dismissHandler,
    )

    /**
     * Tells the backend about a completed purchase, then refreshes the user. onResult always
     * receives false, and onStart then onFinish follow.
     */
    suspend fun syncSubscription(
        couponId: Int?,
        productId: String?,
        onResult: (Boolean) -> Unit,
        onStart: () -> Unit,
        onFinish: () -> Unit,
    ) {
        // Suspends until the task's execute returns, so the callbacks fire inside the caller's
        // coroutine. The task also receives this manager.
        SubscriptionSyncTask(couponId, productId, this, onResult, onStart, onFinish).execute()
    }

    /**
     * Opens the store's subscription management for the current customer; an error shows its
     * code in a toast.
     */
    fun checkCustomerInfo(context: Context) {
        // Uses the SDK's default fetch policy, unlike fetchCustomerInfoForOption. On success,
        // managementOpened is set before the activity starts, so the following resume can see it.
        // Without a management URL from the SDK, the Play Store subscriptions page opens.
        Purchases.sharedInstance.getCustomerInfoWith(
            onError = { error ->
                DebugLog.error(error)
                Toast.makeText(context, context.getString(R.string.purchase_error_code, error.code.code), Toast.LENGTH_SHORT).show()
            },
            onSuccess = { customerInfo ->
                managementOpened.set(true)
                val url = customerInfo.managementURL?.toString()
                    ?: "https://play.google.com/store/account/subscriptions"
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        )
    }

    /**
     * The trial on offer in the current offerings; null when there are no offerings to show.
     */
    fun fetchTrialData(onSuccess: (RevenueCatTrialData?) -> Unit, onError: (PurchasesError) -> Unit) {
        Purchases.sharedInstance.getOfferingsWith(
            onError = { onError(it) },
            onSuccess = { offerings ->
                launch {
                    // TrialPlanResolver is cast to a suspend block. It runs on Dispatchers.IO with
                    // the mapper and a null third argument, and onSuccess is then called back on
                    // Main.
                    @Suppress("UNCHECKED_CAST")
                    val resolver = TrialPlanResolver(offerings, revenueCatModelMapper, null)
                        as suspend CoroutineScope.() -> RevenueCatTrialData?
                    onSuccess(withContext(Dispatchers.IO, resolver))
                }
            }
        )
    }

    /**
     * When the SDK is not yet configured, configurePurchases() runs instead and no explicit logIn
     * call is made.
     */
    fun loginIfNecessaryElseConfigure(userId: String) {
        // The configure branch takes the app user id from the stored profile, not from userId.
        if (!Purchases.isConfigured) {
            configurePurchases()
        } else {
            Purchases.sharedInstance.logIn(userId)
        }
    }

    fun configurePurchases() {
        // requireNotNull throws IllegalArgumentException when there is no stored profile or its id
        // is null, and the SDK is then left unconfigured.
        val builder = PurchasesConfiguration.Builder(
            appContext,
            "goog_REVENUECAT_API_KEY"
        )
            .appUserID(requireNotNull(sharedPrefsPersistence.getUserProfile()?.id))

        // The listener can only be set after configure, because sharedInstance exists only from
        // then on.
        Purchases.configure(builder.build())
        Purchases.sharedInstance.updatedCustomerInfoListener = this
    }

    /**
     * Every launch in this class runs on the main thread under the supervisor job, so the
     * callbacks it invokes can touch the UI.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope + Dispatchers.Main

    companion object {
        /**
         * These modes get the restart message in showSubscriptionInfo; any other mode, or null,
         * gets the message that carries the period-end date.
         */
        val immediateProrationModes = listOf(
            GoogleReplacementMode.WITHOUT_PRORATION,
            GoogleReplacementMode.WITH_TIME_PRORATION,
            GoogleReplacementMode.CHARGE_FULL_PRICE,
            GoogleReplacementMode.CHARGE_PRORATED_PRICE,
        )
    }
}
