/*
 * Builds view models, plus a few other objects, for Koin definitions: each instance holds one
 * integer kind, and invoke(scope, params) runs the constructor for that kind. Values the caller
 * passes come from the ParametersHolder by position. Every other dependency is looked up in the
 * Koin Scope. The companion object holds one shared instance for each kind from 0 to 29, and these
 * instances act as the definition lambdas. invoke stores nothing between calls, so every call
 * builds a new object, and any kind outside 0–28 falls through to a plain BaseActivityHelper.
 */
package app.di.modules

import analytics.AnalyticsTracker
import app.audiobook.AudiobookContentPageViewModel
import app.base.BaseActivityHelper
import app.billing.SubscriptionManager
import app.cache.WelrezoMemoryCache
import app.compose.player.ContentItemRationaleMapper
import app.content.ui.ConsumptionProgressMapper
import app.content.ui.ContextualMenuFactory
import app.content.ui.DownloadStatePresenter
import app.content.ui.RatingModelMapper
import app.download.indicator.DownloadIndicatorMapper
import app.download.indicator.FavoriteButtonFactory
import app.locale3.BugsnagReporter
import app.usecase.FetchContentByIdUseCase
import app.usecase.GetContentItemUseCase
import app.usecase.GetContentListUseCase
import app.usecase.GetContentSectionItemsUseCase
import app.usecase.InvalidateContentUseCase
import app.usecase.SimilarTitlesUseCase
import app.usecase.SyncVisitsUseCase
import contentdetail.ContentDetailViewModel
import visits.VisitTracker
// Kind 2 builds the series page's view model under its base's name, as the definition names it.
import app.content.detail.ContentDetailViewModel as ContentPageViewModel
import app.library.StartedLibraryViewModel
import app.library.ui.LibraryFilteredListViewModel
import app.content.ui.PlanPlaceholder
import app.download.ExoDownloadTracker as OfflineDownloadObserver
import app.download.OfflineDownloadManager
import app.offline.OfflineMetadataRepository
import app.usecase.LibraryItemsUseCase
import com.quadevo.voxa.core.mylibrary.filteredlist.MyLibraryFilteredListType
import app.cancelsubscription.OfferViewModel
import app.contentsection.viewmodel.ListDeepLinkItem
import app.contentsection.viewmodel.SectionViewModel
import app.main.events.BannerViewModel
import app.myaccount.SubscriptionDetailsViewModel
import app.onboarding.OnboardingViewModel
import onboarding.OnboardingInterestsViewModel
import app.player.sleep.SleepOptionsFragment
// Kind 7 builds the playback speed dialog's view model, the one PlaybackSpeedSelector asks for.
import app.ui.options.PlaybackSpeedViewModel as SpeedOptionsFragment
import app.pageviewer.PageViewerViewModel
import app.permissions.DataModel
import app.referral.SendReferralLinkViewModel
// Kind 18's store is the one AudiobookContentPageViewModel (kind 0) takes in its place.
import app.device.BatteryOptimizationManager as UserDataStore
import app.pageviewer.AuthenticatedUrlLauncher
import com.quadevo.voxa.data.models.PageViewerParams
import app.profile.password.ChangePasswordViewModel
import app.rating.CreateRatingViewModel
import app.rating2.RatingDetailsController
import app.ratings.ContentRatingViewModel
import app.start.StartViewModel
import deleteaccount.DeleteAccountViewModel
import forgotpassword.ForgotPasswordViewModel
import reader.ReaderViewModel
import similartitles.SimilarTitlesViewModel
import com.quadevo.voxa.shared.utils.welrezo.WelrezoScenario
import appupdate.AppUpdateViewModel
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger
import com.quadevo.voxa.data.models.AppUpdateParams
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.ListViewModelParams
import com.quadevo.voxa.data.models.Rating
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

// Koin view-model definitions; caseIndex selects which view model is built. Each scope.get() takes
// its type from the constructor parameter it fills.
class ViewModelFactories(@JvmField val caseIndex: Int) : Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Koin calls this with the scope that asked and the parameters the caller passed, for example
     * through parametersOf. The result is typed Any, so each instance only gives the right type
     * when its kind matches the definition it is registered for.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // The branch depends only on caseIndex. Constructor arguments are evaluated left to right,
        // so in every kind the parameter reads run before the scope lookups. If the caller passes
        // too few values, elementAt fails at the first missing index, before any dependency is
        // resolved.
        return when (caseIndex) {
            // The caller must pass three Strings at indices 0, 1 and 2 in constructor order;
            // parametersOf(a, b, c) puts a at index 0. Each untyped scope.get() takes its type
            // from the matching constructor parameter. Reordering that constructor's parameters
            // therefore changes what each lookup asks for, with no change needed here.
            0 -> AudiobookContentPageViewModel(
                params.elementAt<String>(0, String::class), params.elementAt<String>(1, String::class),
                params.elementAt<String>(2, String::class),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )

            // Reads the same three String positions as kinds 0 and 2. Each explicit type argument
            // must stay assignable to the constructor parameter in the same position, or the call
            // stops compiling. A null qualifier requests the default, unnamed binding of that
            // type, and null parameters pass nothing on to that dependency's own definition.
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
            // Differs from kind 1 in three lookups: it asks for GetContentSectionItemsUseCase,
            // DownloadStatePresenter and ContextualMenuFactory instead of SyncVisitsUseCase,
            // ContentItemRationaleMapper and VisitTracker. The remaining lookups, from
            // SimilarTitlesUseCase on, keep kind 1's order, except that VisitTracker is gone.
            2 -> ContentPageViewModel(
                params.elementAt<String>(0, String::class),
                params.elementAt<String>(1, String::class),
                params.elementAt<String>(2, String::class),
                scope.get<GetContentItemUseCase>(null, null),
                scope.get<GetContentSectionItemsUseCase>(null, null),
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
            // Uses the full package name because this class is not imported. Its only caller value
            // is an ActivateSubscriptionFragmentTrigger at index 0, followed by four lookups.
            3 -> app.subscription.activate.ActivateSubscriptionViewModel(
                params.elementAt<ActivateSubscriptionFragmentTrigger>(
                    0,
                    ActivateSubscriptionFragmentTrigger::class
                ),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )

            // Takes no caller values. Its one dependency is resolved from the constructor's
            // parameter type.
            4 -> ChangePasswordViewModel(
                scope.get()
            )

            // Takes no caller values. All four dependencies come from the scope, so this kind
            // ignores params.
            5 -> SubscriptionDetailsViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )

            // Built with no arguments, so this kind ignores both the scope and the parameters.
            // Each call still returns a new instance.
            6 -> SleepOptionsFragment()
            // Like kind 6, built with no arguments and no lookups.
            7 -> SpeedOptionsFragment()
            // Reads a PageViewerParams at index 0. It then resolves AuthenticatedUrlLauncher and
            // AnalyticsTracker by explicit type, so those bindings must exist under their default,
            // unnamed qualifier.
            8 -> PageViewerViewModel(
                params.elementAt<PageViewerParams>(
                    0,
                    PageViewerParams::class
                ),
                scope.get<AuthenticatedUrlLauncher>(null, null),
                scope.get<AnalyticsTracker>(null, null)
            )

            // Needs no caller values and has one dependency taken from the scope.
            9 -> ForgotPasswordViewModel(
                scope.get()
            )

            // Builds the imported app.referral class, with no arguments. Kind 27 builds a
            // different class with the same simple name from sendreferrallink, which is why that
            // branch spells out its package.
            10 -> SendReferralLinkViewModel()
            // Takes no caller values. Every lookup uses the default binding except the eleventh
            // argument, which is resolved under the string qualifier. A binding must be registered
            // with exactly that name, or resolution fails when this view model is built.
            11 -> ReaderViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(StringQualifier("preferences_data_store_navigator_preferences"), null),
                scope.get(),
                scope.get()
            )

            // Needs no caller values and has one dependency from the scope.
            12 -> DeleteAccountViewModel(
                scope.get()
            )

            // The caller must pass a ListViewModelParams at index 0 and a ListDeepLinkItem at
            // index 1, in that order. Five dependencies follow from the scope.
            13 -> SectionViewModel(
                params.elementAt<ListViewModelParams>(
                    0,
                    ListViewModelParams::class
                ),
                params.elementAt<ListDeepLinkItem>(1, ListDeepLinkItem::class),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )

            // The caller must pass a String at index 0 and a WelrezoScenario at index 1. Swapping
            // them makes elementAt return a value of the wrong type for that position.
            14 -> SimilarTitlesViewModel(
                params.elementAt<String>(0, String::class),
                params.elementAt<WelrezoScenario>(1, WelrezoScenario::class),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )

            // Takes no caller values. Three dependencies are inferred from the constructor.
            15 -> OnboardingInterestsViewModel(
                scope.get(),
                scope.get(),
                scope.get()
            )

            // Has the same shape as kind 15: three dependencies from the scope and nothing from
            // params.
            16 -> OnboardingViewModel(
                scope.get(),
                scope.get(),
                scope.get()
            )

            // Uses only the AppUpdateParams at index 0 and makes no scope lookups, so no other
            // binding needs to be registered for this kind.
            17 -> AppUpdateViewModel(
                params.elementAt<AppUpdateParams>(
                    0,
                    AppUpdateParams::class
                )
            )

            // This kind's only lookup names its type through the alias, not through inference.
            18 -> DataModel(
                scope.get<UserDataStore>(
                    null,
                    null
                )
            )

            // Takes no caller values. Its six dependencies are inferred from the constructor's
            // parameter order.
            19 -> StartedLibraryViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )

            // Takes no caller values. Its seven dependencies are all resolved from the scope.
            20 -> BannerViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )

            // Reads a MyLibraryFilteredListType at index 0. The OfflineDownloadObserver lookup
            // asks for the ExoDownloadTracker binding through its import alias.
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

            // Reads a String at index 0 and a ContentType at index 1, then makes five lookups.
            22 -> ContentRatingViewModel(
                params.elementAt<String>(0, String::class),
                params.elementAt<ContentType>(
                    1,
                    ContentType::class
                ),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )

            // Reads four caller values in a fixed layout: Rating at 0, Boolean at 1, String at 2
            // and ContentType at 3. It then makes a single lookup. Index 1 is read with
            // Boolean::class, so the caller passes a plain true or false there.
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
                scope.get()
            )

            // Reads two Strings, then a ContentType at index 2. Kind 22 reads its ContentType at
            // index 1, so the same parametersOf layout cannot serve both kinds.
            24 -> CreateRatingViewModel(
                params.elementAt<String>(0, String::class),
                params.elementAt<String>(1, String::class),
                params.elementAt<ContentType>(
                    2,
                    ContentType::class
                ),
                scope.get(),
                scope.get(),
                scope.get()
            )

            // Takes no caller values. Two dependencies come from the scope.
            25 -> StartViewModel(
                scope.get(),
                scope.get()
            )

            // Takes no caller values. Its six dependencies are all inferred from the constructor.
            26 -> OfferViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )

            // Uses the full package name to keep it apart from the imported class of the same
            // simple name in kind 10. It has one dependency.
            27 -> sendreferrallink.SendReferralLinkViewModel(
                scope.get()
            )

            // Uses the full package name because this class is not imported. It has five scope
            // lookups and no caller values.
            28 -> app.coupons.DiscountCouponsViewModel(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )

            else -> BaseActivityHelper()
        }
    }

    companion object {
        /**
         * Builds app.coupons.DiscountCouponsViewModel (kind 28).
         */
        @JvmField
        val helpFactory: ViewModelFactories =

            ViewModelFactories(28)
        /**
         * Builds AudiobookContentPageViewModel (kind 0) from three Strings.
         */
        @JvmField
        val multiStringFactory: ViewModelFactories =

            ViewModelFactories(0)
        /**
         * Builds contentdetail.ContentDetailViewModel (kind 1).
         */
        @JvmField
        val partialFactory: ViewModelFactories =

            ViewModelFactories(1)
        /**
         * Builds the kind 2 view model.
         */
        @JvmField
        val stringPairFactory: ViewModelFactories =

            ViewModelFactories(2)
        /**
         * Builds ChangePasswordViewModel (kind 4).
         */
        @JvmField
        val subscriptionStatusFactory: ViewModelFactories =

            ViewModelFactories(4)
        /**
         * Builds SubscriptionDetailsViewModel (kind 5).
         */
        @JvmField
        val emptyStateFactory: ViewModelFactories =

            ViewModelFactories(5)
        /**
         * Builds SleepOptionsFragment with no arguments (kind 6).
         */
        @JvmField
        val sleepFactory: ViewModelFactories =

            ViewModelFactories(6)
        /**
         * Builds the kind 7 view model with no arguments.
         */
        @JvmField
        val recommendationFactory: ViewModelFactories =

            ViewModelFactories(7)
        /**
         * Builds PageViewerViewModel (kind 8).
         */
        @JvmField
        val pageViewerFactory: ViewModelFactories =

            ViewModelFactories(8)
        /**
         * Builds ForgotPasswordViewModel (kind 9).
         */
        @JvmField
        val uploadFactory: ViewModelFactories =

            ViewModelFactories(9)
        /**
         * Builds the no-argument app.referral SendReferralLinkViewModel (kind 10).
         */
        @JvmField
        val settingsFactory: ViewModelFactories =

            ViewModelFactories(10)
        /**
         * Builds ReaderViewModel, including its qualified lookup (kind 11).
         */
        @JvmField
        val preferencesFactory: ViewModelFactories =

            ViewModelFactories(11)
        /**
         * Builds DeleteAccountViewModel (kind 12).
         */
        @JvmField
        val ratingFactory: ViewModelFactories =

            ViewModelFactories(12)
        /**
         * Builds SectionViewModel (kind 13).
         */
        @JvmField
        val listFactory: ViewModelFactories =

            ViewModelFactories(13)
        /**
         * Builds SimilarTitlesViewModel (kind 14).
         */
        @JvmField
        val welrezoFactory: ViewModelFactories =

            ViewModelFactories(14)
        /**
         * Builds OnboardingInterestsViewModel (kind 15).
         */
        @JvmField
        val libraryFilteredListFactory: ViewModelFactories =

            ViewModelFactories(15)
        /**
         * Builds OnboardingViewModel (kind 16).
         */
        @JvmField
        val contentTypeFactory: ViewModelFactories =

            ViewModelFactories(16)
        /**
         * Builds AppUpdateViewModel from its parameter alone (kind 17).
         */
        @JvmField
        val appUpdateFactory: ViewModelFactories =

            ViewModelFactories(17)
        /**
         * Builds DataModel (kind 18).
         */
        @JvmField
        val premiumFactory: ViewModelFactories =

            ViewModelFactories(18)
        /**
         * Builds StartedLibraryViewModel (kind 19).
         */
        @JvmField
        val profileFactory: ViewModelFactories =

            ViewModelFactories(19)
        /**
         * Builds BannerViewModel (kind 20).
         */
        @JvmField
        val libraryFactory: ViewModelFactories =

            ViewModelFactories(20)
        /**
         * Builds ActivateSubscriptionViewModel (kind 3).
         */
        @JvmField
        val activateSubscriptionFactory: ViewModelFactories =

            ViewModelFactories(3)
        /**
         * Builds LibraryFilteredListViewModel (kind 21).
         */
        @JvmField
        val ratingsFactory: ViewModelFactories =

            ViewModelFactories(21)
        /**
         * Builds ContentRatingViewModel (kind 22).
         */
        @JvmField
        val bookmarksFactory: ViewModelFactories =

            ViewModelFactories(22)
        /**
         * Builds RatingDetailsController from four caller values (kind 23).
         */
        @JvmField
        val readerFactory: ViewModelFactories =

            ViewModelFactories(23)
        /**
         * Builds CreateRatingViewModel (kind 24).
         */
        @JvmField
        val loginFactory: ViewModelFactories =

            ViewModelFactories(24)
        /**
         * Builds StartViewModel (kind 25).
         */
        @JvmField
        val notificationsFactory: ViewModelFactories =

            ViewModelFactories(25)
        /**
         * Builds OfferViewModel (kind 26).
         */
        @JvmField
        val onboardingFactory: ViewModelFactories =

            ViewModelFactories(26)
        /**
         * Builds sendreferrallink.SendReferralLinkViewModel (kind 27).
         */
        @JvmField
        val accountFactory: ViewModelFactories =

            ViewModelFactories(27)
        /**
         * Kind 29 matches no branch, so this instance always goes through the else case and
         * returns a new BaseActivityHelper.
         */
        @JvmField
        val defaultFactory: ViewModelFactories =

            ViewModelFactories(29)
    }
}
