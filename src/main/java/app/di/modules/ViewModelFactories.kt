package app.di.modules

import androidx.lifecycle.o0
import analytics.AnalyticsTracker
import app.audiobook.AudiobookContentPageViewModel
import app.banner.BannerLinkHandler
import app.base.BaseActivityHelper
import app.billing.SubscriptionManager
import app.cache.WelrezoMemoryCache
import app.cache.VolatileMemoryCache
import app.cancelsubscription.OfferViewModel
import app.download.indicator.DownloadIndicatorMapper
import app.download.indicator.FavoriteButtonFactory
import app.compose.player.ContentItemRationaleMapper
import app.compose.player.SharedPrefsStore
import app.content.ui.ConsumptionProgressMapper
import app.content.ui.ContextualMenuFactory
import app.content.ui.CouponItemMapper
import app.content.ui.DownloadStatePresenter
import app.content.ui.PlanPlaceholder
import app.content.ui.RatingModelMapper
import app.contentdetail.ContentDetailViewModel
import app.contentoverview.ContentOverviewViewModel
import app.contentpage.ContentPageViewModel
import app.permissions.DataModel
import app.contentsection.viewmodel.ListDeepLinkItem
import app.contentsection.viewmodel.SectionViewModel
import app.coupons.DiscountCouponsViewModel
import app.datastore.PreferencesStore
import app.ebook.offline.OfflineDownloadController
import app.download.OfflineDownloadObserver
import app.download.OfflineDownloadManager
import app.forgotpassword.ForgotPasswordViewModel
import app.library.StartedLibraryViewModel
import app.library.ui.LibraryFilteredListViewModel
import app.locale2.StoreLocaleManager
import app.main.events.BannerViewModel
import app.myaccount.SubscriptionDetailsViewModel
import app.myaccount.SubscriptionTextFormatter
import app.network2.NetworkMonitor
import app.notification.NotificationHelper
import app.offline.OfflineMetadataRepository
import app.onboarding.OnboardingProfileRepository
import app.onboarding.OnboardingViewModel
import onboarding.OnboardingInterestsViewModel
import app.pageviewer.PageViewerViewModel
import app.player.PlaybackHolder
import app.player.sleep.SleepOptionsFragment
import app.player.speed.SpeedOptionsFragment
import app.prefs.SharedPrefsPersistence
import app.profile.password.ChangePasswordViewModel
import app.rating.CreateRatingViewModel
import app.rating2.RatingDetailsController
import app.ratings.ContentRatingViewModel
import app.welrezo.WelrezoViewModel
import app.referral.SendReferralLinkViewModel
import remoteconfig.RemoteConfigFetcher
import app.locale3.BugsnagReporter
import app.usecase.rating.SearchViewModel
import sendreferrallink.ComposeItem
import app.sync2.ContentSessionManager
import app.start.StartViewModel
import app.subscription.activate.ActivateSubscriptionViewModel
import app.time.DateFormatter
import app.usecase.ApplyDiscountUseCase
import app.pageviewer.AuthenticatedUrlLauncher
import app.usecase.CancelSubscriptionUseCase
import app.usecase.ChangePasswordUseCase
import app.usecase.ContentItemRepository
import app.usecase.ContentRatingRepository
import app.usecase.CreateHighlightUseCase
import app.usecase.CreateRatingUseCase
import app.usecase.DeleteAccountUseCase
import app.usecase.DeleteAccountUseCase2
import app.usecase.FetchContentByIdUseCase
import app.usecase.ForgotPasswordUseCase
import app.usecase.GetContentDetailsUseCase
import app.usecase.GetContentItemUseCase
import app.usecase.GetContentListUseCase
import app.usecase.GetContentSectionItemsUseCase
import app.usecase.GetContentSectionUseCase
import app.usecase.GetFavoriteResourcesStatsUseCase
import app.usecase.GetHighlightsUseCase
import app.usecase.GetOnboardingInterestsUseCase
import app.usecase.InvalidateContentUseCase
import app.usecase.LibraryItemsUseCase
import app.usecase.LogoutUseCase
import reader.ReaderViewModel
import app.usecase.ReportConsumptionUseCase
import app.usecase.RevenueCatManager
import app.usecase.SimilarTitlesUseCase
import app.usecase.SocialMediaLoginUseCase
import app.usecase.SyncVisitsUseCase
import app.usecase.UpdateHighlightUseCase
import app.usecase.UpdateProfileUseCase
import app.usecase.UpdateProfileUseCase2
import app.usecase.ValidateCouponUseCase
import app.userdata.UserDataStore
import app.userratings.RatingsViewModel
import app.util.Base64Decoder
import visits.VisitTracker
import appupdate.AppUpdateViewModel
import com.quadevo.voxa.core.mylibrary.filteredlist.MyLibraryFilteredListType
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger
import com.quadevo.voxa.data.models.AppUpdateParams
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.ListViewModelParams
import com.quadevo.voxa.data.models.PageViewerParams
import com.quadevo.voxa.data.models.Rating
import com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

// Koin view-model definitions; caseIndex selects which view model is built.
class ViewModelFactories(@JvmField val caseIndex: Int) : Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        return when (caseIndex) {
            0 -> AudiobookContentPageViewModel(
                params.elementAt<String>(0, String::class), params.elementAt<String>(1, String::class),
                params.elementAt<String>(2, String::class),
                scope.get<PlaybackHolder>(null, null),
                scope.get<UserDataStore>(null, null),
                scope.get<ContentItemRationaleMapper>(null, null),
                scope.get<ReaderViewModel>(null, null),
                scope.get<GetContentItemUseCase>(null, null),
                scope.get<SimilarTitlesUseCase>(null, null),
                scope.get<FetchContentByIdUseCase>(null, null),
                scope.get<InvalidateContentUseCase>(null, null),
                scope.get<GetContentListUseCase>(null, null),
                scope.get<VisitTracker>(null, null),
                scope.get<AnalyticsTracker>(null, null),
                scope.get<DownloadIndicatorMapper>(null, null),
                scope.get<FavoriteButtonFactory>(null, null),
                scope.get<ConsumptionProgressMapper>(null, null),
                scope.get<RatingModelMapper>(null, null),
                scope.get<BugsnagReporter>(null, null),
                scope.get<SubscriptionManager>(null, null),
                scope.get<WelrezoMemoryCache>(null, null)
            )

            1 -> ContentDetailViewModel(
                params.elementAt<String>(0, String::class),
                params.elementAt<String>(1, String::class),
                params.elementAt<String>(2, String::class),
                scope.get<SyncVisitsUseCase>(null, null),
                scope.get<ContentItemRationaleMapper>(null, null),
                scope.get<GetContentItemUseCase>(null, null),
                scope.get<SimilarTitlesUseCase>(null, null),
                scope.get<FetchContentByIdUseCase>(null, null),
                scope.get<InvalidateContentUseCase>(null, null),
                scope.get<GetContentListUseCase>(null, null),
                scope.get<VisitTracker>(null, null),
                scope.get<AnalyticsTracker>(null, null),
                scope.get<DownloadIndicatorMapper>(null, null),
                scope.get<FavoriteButtonFactory>(null, null),
                scope.get<ConsumptionProgressMapper>(null, null),
                scope.get<RatingModelMapper>(null, null),
                scope.get<BugsnagReporter>(null, null),
                scope.get<SubscriptionManager>(null, null),
                scope.get<WelrezoMemoryCache>(null, null)
            )

            2 -> ContentPageViewModel(
                params.elementAt<String>(0, String::class),
                params.elementAt<String>(1, String::class),
                params.elementAt<String>(2, String::class),
                scope.get<GetContentItemUseCase>(null, null),
                scope.get<ReaderViewModel>(null, null),
                scope.get<DownloadStatePresenter>(null, null),
                scope.get<ContextualMenuFactory>(null, null),
                scope.get<SimilarTitlesUseCase>(null, null),
                scope.get<FetchContentByIdUseCase>(null, null),
                scope.get<InvalidateContentUseCase>(null, null),
                scope.get<GetContentListUseCase>(null, null),
                scope.get<AnalyticsTracker>(null, null),
                scope.get<DownloadIndicatorMapper>(null, null),
                scope.get<FavoriteButtonFactory>(null, null),
                scope.get<ConsumptionProgressMapper>(null, null),
                scope.get<RatingModelMapper>(null, null),
                scope.get<BugsnagReporter>(null, null),
                scope.get<SubscriptionManager>(null, null),
                scope.get<WelrezoMemoryCache>(null, null)
            )

            3 -> ActivateSubscriptionViewModel(
                params.elementAt<ActivateSubscriptionFragmentTrigger>(
                    0,
                    ActivateSubscriptionFragmentTrigger::class
                ),
                scope.get<SubscriptionManager>(null, null),
                scope.get<DateFormatter>(null, null),
                scope.get<RemoteConfigFetcher>(null, null),
                scope.get<StoreLocaleManager>(null, null)
            )

            4 -> ChangePasswordViewModel(
                scope.get<ChangePasswordUseCase>(null, null)
            )

            5 -> SubscriptionDetailsViewModel(
                scope.get<SubscriptionManager>(null, null),
                scope.get<SubscriptionTextFormatter>(null, null),
                scope.get<RevenueCatManager>(null, null),
                scope.get<DateFormatter>(null, null)
            )

            6 -> SleepOptionsFragment()
            7 -> SpeedOptionsFragment()
            8 -> PageViewerViewModel(
                params.elementAt<PageViewerParams>(
                    0,
                    PageViewerParams::class
                ),
                scope.get<AuthenticatedUrlLauncher>(null, null),
                scope.get<AnalyticsTracker>(null, null)
            )

            9 -> ForgotPasswordViewModel(
                scope.get<ForgotPasswordUseCase>(
                    null,
                    null
                )
            )

            10 -> SendReferralLinkViewModel()
            11 -> CreateRatingViewModel(
                scope.get<CreateRatingUseCase>(null, null),
                scope.get<ContentRatingRepository>(null, null),
                scope.get<ContentItemRepository>(null, null),
                scope.get<GetHighlightsUseCase>(null, null),
                scope.get<CreateHighlightUseCase>(null, null),
                scope.get<UpdateHighlightUseCase>(null, null),
                scope.get<ReportConsumptionUseCase>(null, null),
                scope.get<SyncVisitsUseCase>(null, null),
                scope.get<Base64Decoder>(null, null),
                scope.get<AnalyticsTracker>(null, null),
                scope.get<PreferencesStore>(StringQualifier("preferences_data_store_navigator_preferences"), null),
                scope.get<BugsnagReporter>(null, null),
                scope.get<ContentSessionManager>(null, null)
            )

            12 -> RatingsViewModel(
                scope.get<DeleteAccountUseCase2>(
                    null,
                    null
                )
            )

            13 -> SectionViewModel(
                params.elementAt<ListViewModelParams>(
                    0,
                    ListViewModelParams::class
                ),
                params.elementAt<ListDeepLinkItem?>(1, ListDeepLinkItem::class),
                scope.get<GetContentSectionUseCase>(null, null),
                scope.get<ReaderViewModel>(null, null),
                scope.get<GetContentSectionItemsUseCase>(null, null),
                scope.get<DownloadStatePresenter>(null, null),
                scope.get<WelrezoMemoryCache>(null, null)
            )

            14 -> WelrezoViewModel(
                params.elementAt<String>(0, String::class),
                params.elementAt<WelrezoScenario>(1, WelrezoScenario::class),
                scope.get<SimilarTitlesUseCase>(null, null),
                scope.get<GetContentSectionUseCase>(null, null),
                scope.get<GetContentSectionItemsUseCase>(null, null),
                scope.get<ReaderViewModel>(null, null),
                scope.get<DownloadStatePresenter>(null, null),
                scope.get<WelrezoMemoryCache>(null, null)
            )

            15 -> OnboardingInterestsViewModel(
                scope.get<GetOnboardingInterestsUseCase>(null, null),
                scope.get<UpdateProfileUseCase2>(null, null),
                scope.get<OnboardingProfileRepository>(null, null)
            )

            16 -> OnboardingViewModel(
                scope.get<GetOnboardingInterestsUseCase>(
                    null,
                    null
                ),
                scope.get<UpdateProfileUseCase2>(null, null),
                scope.get<NotificationHelper>(null, null)
            )

            17 -> AppUpdateViewModel(
                params.elementAt<AppUpdateParams>(
                    0,
                    AppUpdateParams::class
                )
            )

            18 -> DataModel(
                scope.get<UserDataStore>(
                    null,
                    null
                )
            )

            19 -> StartedLibraryViewModel(
                scope.get<GetFavoriteResourcesStatsUseCase>(null, null),
                scope.get<DeleteAccountUseCase>(null, null),
                scope.get<LibraryItemsUseCase>(null, null),
                scope.get<DownloadStatePresenter>(null, null),
                scope.get<OfflineMetadataRepository>(null, null),
                scope.get<ContextualMenuFactory>(null, null)
            )

            20 -> BannerViewModel(
                scope.get<SharedPrefsPersistence>(null, null),
                scope.get<BannerLinkHandler>(null, null),
                scope.get<OfflineDownloadController>(null, null),
                scope.get<LogoutUseCase>(null, null),
                scope.get<NetworkMonitor>(null, null),
                scope.get<StoreLocaleManager>(null, null),
                scope.get<VolatileMemoryCache>(null, null)
            )

            21 -> LibraryFilteredListViewModel(
                params.elementAt<MyLibraryFilteredListType>(
                    0,
                    MyLibraryFilteredListType::class
                ),
                scope.get<PlanPlaceholder>(null, null),
                scope.get<LibraryItemsUseCase>(null, null),
                scope.get<DownloadStatePresenter>(null, null),
                scope.get<OfflineDownloadObserver>(null, null),
                scope.get<OfflineMetadataRepository>(null, null),
                scope.get<OfflineDownloadManager>(null, null),
                scope.get<VisitTracker>(null, null),
                scope.get<ContextualMenuFactory>(null, null)
            )

            22 -> ContentRatingViewModel(
                params.elementAt<String>(0, String::class),
                params.elementAt<ContentType>(
                    1,
                    ContentType::class
                ),
                scope.get<GetContentItemUseCase>(null, null),
                scope.get<GetContentListUseCase>(null, null),
                scope.get<SearchViewModel>(null, null),
                scope.get<ContextualMenuFactory>(null, null),
                scope.get<RatingModelMapper>(null, null)
            )

            23 -> RatingDetailsController(
                params.elementAt<Rating>(0, Rating::class),
                params.elementAt<Boolean>(
                    1,
                    Boolean::class
                ),
                params.elementAt<String>(2, String::class),
                params.elementAt<ContentType>(
                    3,
                    ContentType::class
                ),
                scope.get<SearchViewModel>(null, null)
            )

            24 -> ContentOverviewViewModel(
                params.elementAt<String>(0, String::class),
                params.elementAt<String>(1, String::class),
                params.elementAt<ContentType>(
                    2,
                    ContentType::class
                ),
                scope.get<o0>(null, null),
                scope.get<GetContentItemUseCase>(null, null),
                scope.get<GetContentDetailsUseCase>(null, null)
            )

            25 -> StartViewModel(
                scope.get<SocialMediaLoginUseCase>(
                    null,
                    null
                ),
                scope.get<StoreLocaleManager>(null, null)
            )

            26 -> OfferViewModel(
                scope.get<UpdateProfileUseCase>(null, null),
                scope.get<SubscriptionManager>(null, null),
                scope.get<AnalyticsTracker>(null, null),
                scope.get<StoreLocaleManager>(null, null),
                scope.get<SharedPrefsStore>(null, null),
                scope.get<CancelSubscriptionUseCase>(null, null)
            )

            27 -> ComposeItem(
                scope.get<StoreLocaleManager>(null, null)
            )

            28 -> DiscountCouponsViewModel(
                scope.get<PlanPlaceholder>(null, null),
                scope.get<ApplyDiscountUseCase>(null, null),
                scope.get<ValidateCouponUseCase>(null, null),
                scope.get<CouponItemMapper>(null, null),
                scope.get<DateFormatter>(null, null)
            )

            else -> BaseActivityHelper()
        }
    }

    companion object {
        @JvmField
        val multiStringFactory: ViewModelFactories =

            ViewModelFactories(0)
        @JvmField
        val partialFactory: ViewModelFactories =

            ViewModelFactories(1)
        @JvmField
        val stringPairFactory: ViewModelFactories =

            ViewModelFactories(2)
        @JvmField
        val activateSubscriptionFactory: ViewModelFactories =

            ViewModelFactories(3)
        @JvmField
        val subscriptionStatusFactory: ViewModelFactories =

            ViewModelFactories(4)
        @JvmField
        val emptyStateFactory: ViewModelFactories =

            ViewModelFactories(5)
        @JvmField
        val sleepFactory: ViewModelFactories =

            ViewModelFactories(6)
        @JvmField
        val recommendationFactory: ViewModelFactories =

            ViewModelFactories(7)
        @JvmField
        val pageViewerFactory: ViewModelFactories =

            ViewModelFactories(8)
        @JvmField
        val uploadFactory: ViewModelFactories =

            ViewModelFactories(9)
        @JvmField
        val settingsFactory: ViewModelFactories =

            ViewModelFactories(10)
        @JvmField
        val preferencesFactory: ViewModelFactories =

            ViewModelFactories(11)
        @JvmField
        val ratingFactory: ViewModelFactories =

            ViewModelFactories(12)
        @JvmField
        val listFactory: ViewModelFactories =

            ViewModelFactories(13)
        @JvmField
        val welrezoFactory: ViewModelFactories =

            ViewModelFactories(14)
        @JvmField
        val libraryFilteredListFactory: ViewModelFactories =

            ViewModelFactories(15)
        @JvmField
        val contentTypeFactory: ViewModelFactories =

            ViewModelFactories(16)
        @JvmField
        val appUpdateFactory: ViewModelFactories =

            ViewModelFactories(17)
        @JvmField
        val premiumFactory: ViewModelFactories =

            ViewModelFactories(18)
        @JvmField
        val profileFactory: ViewModelFactories =

            ViewModelFactories(19)
        @JvmField
        val libraryFactory: ViewModelFactories =

            ViewModelFactories(20)
        @JvmField
        val ratingsFactory: ViewModelFactories =

            ViewModelFactories(21)
        @JvmField
        val bookmarksFactory: ViewModelFactories =

            ViewModelFactories(22)
        @JvmField
        val readerFactory: ViewModelFactories =

            ViewModelFactories(23)
        @JvmField
        val loginFactory: ViewModelFactories =

            ViewModelFactories(24)
        @JvmField
        val notificationsFactory: ViewModelFactories =

            ViewModelFactories(25)
        @JvmField
        val onboardingFactory: ViewModelFactories =

            ViewModelFactories(26)
        @JvmField
        val accountFactory: ViewModelFactories =

            ViewModelFactories(27)
        @JvmField
        val helpFactory: ViewModelFactories =

            ViewModelFactories(28)
        @JvmField
        val defaultFactory: ViewModelFactories =

            ViewModelFactories(29)
    }
}
