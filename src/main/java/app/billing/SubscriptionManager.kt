package app.billing

import android.content.Context
import app.coroutines.flow.SharedPrefsPersistence
import app.network.PlainText
import app.network.PriceFormat
import app.network.StringResource
import remoteconfig.RemoteConfigFetcher
import app.time.DateFormatter
import app.ui.fragment.AlertDialogConfig
import app.ui.fragment.LoadingState
import app.ui.fragment.ViewModelCallbacks
import app.usecase.FetchUserProfileUseCase
import app.usecase.GetUserByIdUseCase
import app.usecase.UpdateSubscriptionUseCase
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
import com.revenuecat.purchases.models.GoogleProrationMode
import com.revenuecat.purchases.models.SubscriptionOption
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import com.quadevo.voxa.R
import com.quadevo.voxa.data.models.SubscriptionInterval
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubscriptionManager(
    private val appContext: Context,
    private val sharedPrefsPersistence: SharedPrefsPersistence,
    private val getUserUseCase: FetchUserProfileUseCase,
    private val revenueCatModelMapper: SubscriptionOfferHelper,
    private val markCouponAsUsedUseCase: GetUserByIdUseCase,
    private val updateSubscriptionNewProductIdUseCase: UpdateSubscriptionUseCase,
    private val dateFormatter: DateFormatter,
    private val remoteConfigManager: RemoteConfigFetcher,
) : UpdatedCustomerInfoListener, CoroutineScope {

    /**
     * With a SupervisorJob, one failed child, such as a profile refresh or coupon call, does not
     * cancel the other launched work.
     */
    private val coroutineScope = SupervisorJob()
    private val restoreInProgress = AtomicBoolean(false)

    override fun onReceived(customerInfo: CustomerInfo) {
        DebugLog.d("$customerInfo")
    }

    fun showSubscriptionInfo(
        changeProrationMode: GoogleProrationMode?,
        onBaseCommand: (ViewModelCallbacks) -> Unit,
    ) {
        // Both stay empty text when there is no newProductId or the catalog does not recognise it.
        var duration: PriceFormat = PlainText("")
        var date: PriceFormat = PlainText("")
        val newProductId = sharedPrefsPersistence.getUserProfile()?.subscription?.newProductId
        newProductId?.let {
            when (SubscriptionCatalog.intervalOf(it)) {
                SubscriptionInterval.MONTH -> duration = StringResource(R.string.duration_month)
                SubscriptionInterval.YEAR -> duration = StringResource(R.string.duration_year)
                null -> {}
            }
            SubscriptionCatalog.kindOf(it)?.let { type ->
                date = type.uiStringResourceLowercase
            }
        }
        // A null mode is not in the list, so it falls to the end-of-period message.
        val stringResource = if (changeProrationMode in immediateProrationModes) {
            StringResource(R.string.confirmation_restart_subscription, listOf(date, duration))
        } else {
            // Day, full month name and four-digit year of the current period end, which could be
            // null.
            val formatted = dateFormatter
                .formatOrNull(sharedPrefsPersistence.getUserProfile()?.subscription?.currentPeriodEnd, "d MMMM yyyy")
            StringResource(R.string.confirmation_change_auto_renewable_tariff, listOf(date, duration, formatted))
        }
        onBaseCommand(
            AlertDialogConfig(
                title = StringResource(R.string.confirmation_change_auto_renewable_tariff_title),
                description = stringResource,
            )
        )
    }

    /**
     * Waits two seconds before refetching the user profile.
     */
    private suspend fun refreshUserAfterDelay() {
        delay(2000)
        getUserUseCase.fetchUserProfile()
    }

    fun fetchOfferings(onSuccess: (Offerings) -> Unit, onError: (PurchasesError) -> Unit) {
        Purchases.sharedInstance.getOfferingsWith(
            onError = { onError(it) },
            onSuccess = { offerings -> onSuccess(offerings) }
        )
    }

    fun restorePurchases(onRestored: () -> Unit, onBaseCommand: (ViewModelCallbacks) -> Unit) {
        // The loading indicator is shown here, and both the error and success branches hide it
        // again.
        onBaseCommand(LoadingState(true))
        Purchases.sharedInstance.restorePurchasesWith(
            onError = {
                onBaseCommand(LoadingState(false))
            },
            onSuccess = {
                onBaseCommand(LoadingState(false))
                launch {
                    refreshUserAfterDelay()
                }
                onRestored()
            }
        )
    }

    fun fetchCustomerInfoForOption(
        subscriptionOption: SubscriptionOption,
        onSuccess: (CustomerInfo) -> Unit,
        onError: (PurchasesError) -> Unit,
    ) {
        // FETCH_CURRENT asks for fresh customer info rather than a cached copy.
        Purchases.sharedInstance.getCustomerInfoWith(
            fetchPolicy = CacheFetchPolicy.FETCH_CURRENT,
            onError = { onError(it) },
            onSuccess = { customerInfo ->
                onSuccess(customerInfo)
            }
        )
    }

    fun purchase(
        purchaseParams: PurchaseParams,
        couponId: Int? = null,
        couponCode: String? = null,
        onPurchaseCompleted: () -> Unit,
        onError: (PurchasesError) -> Unit,
        onSuccess: (CustomerInfo) -> Unit,
        onRestorePurchaseRequest: () -> Unit = {},
        onOperationEnded: () -> Unit = {},
    ) {
        // Already-owned products are sent to the restore flow instead of onError, and a user
        // cancel reports nothing. onOperationEnded runs on every outcome.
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
            onSuccess = { _, customerInfo ->
                if (couponId != null && couponCode != null) {
                    // The coupon is marked used only when both id and code are present. It runs in
                    // its own coroutine, so the success callbacks do not wait for it.
                    launch {
                        markCouponAsUsedUseCase(couponId, couponCode)
                    }
                }
                onSuccess(customerInfo)
                onPurchaseCompleted()
                onOperationEnded()
            },
        )
    }

    /**
     * Throws if no profile id is stored, so the user profile must be saved before this runs.
     */
    fun configurePurchases() {
        val builder = PurchasesConfiguration.Builder(
            appContext,
            "goog_REVENUECAT_API_KEY"
        )
            .appUserID(requireNotNull(sharedPrefsPersistence.getUserProfile()?.id))

        Purchases.configure(builder.build())
        // sharedInstance is only usable after configure, hence this order.
        Purchases.sharedInstance.updatedCustomerInfoListener = this
    }

    /**
     * Launched work resumes on the main thread, so callbacks invoked from it can touch UI.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope + Dispatchers.Main

    companion object {
        /**
         * These modes switch plans at once, so the confirmation shows no end date.
         */
        val immediateProrationModes = listOf(
            GoogleProrationMode.IMMEDIATE_WITHOUT_PRORATION,
            GoogleProrationMode.IMMEDIATE_WITH_TIME_PRORATION,
            GoogleProrationMode.IMMEDIATE_AND_CHARGE_FULL_PRICE,
            GoogleProrationMode.IMMEDIATE_AND_CHARGE_PRORATED_PRICE,
        )
    }
}
