package app.di.modules

import app.home.HomeViewModel
import app.categories.CategoriesViewModel
import app.categorypage.CategoryPageViewModel
import app.notifications.NotificationSettingsViewModel
import myprofile.sections.ProfileViewModel
import app.search.CardViewModel
import app.usecase.FetchContentUseCase
import app.usecase.GetContentByIdUseCase
import app.usecase.GetContentSectionsUseCase
import app.usecase.ClearSessionUseCase
import app.usecase.SyncVisitsUseCase
import app.usecase.SubmitConsumedSecondsUseCase
import app.usecase.LogoutUseCase2
import app.usecase.LogoutUseCase
import app.usecase.GetAvailableReferralCouponCountUseCase
import app.usecase.UpdateEmailNotificationsUseCase
import app.usecase.SearchContentUseCase
import app.content.ui.DownloadStatePresenter
import app.content.ui.RevenueCatManagerHolder
import app.notification.NotificationHelper
import app.locale2.StoreLocaleManager
import app.sync2.ContentSessionManager
import analytics.AnalyticsTracker
import app.billing.SubscriptionManager
import app.cache.FeedMemoryCache
import app.cache.WelrezoMemoryCache
import app.nativedisplay.CleverTapNativeDisplayManager
import com.quadevo.voxa.data.models.Category
import com.quadevo.voxa.data.models.HomeCategories
import review.banner.ReviewBannerManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    viewModel { CategoriesViewModel(get<FetchContentUseCase>()) }
    // Pass the parameters as parametersOf(category, categorySlug). Both are read by position, so
    // swapping them fails at runtime when the types are checked.
    viewModel { (category: Category, categorySlug: String) -> CategoryPageViewModel(
        category,
        categorySlug,
        get<GetContentByIdUseCase>(),
        get<GetContentSectionsUseCase>()
    ) }
    
    
    // HomeViewModel takes LogoutUseCase2 and ProfileViewModel takes LogoutUseCase. They are
    // separate definitions, so changing one does not change the other. The arguments go by
    // position.
    viewModel { HomeViewModel(
        get<ClearSessionUseCase>(),
        get<SyncVisitsUseCase>(),
        get<SubmitConsumedSecondsUseCase>(),
        get<NotificationHelper>(),
        get<LogoutUseCase2>(),
        get<StoreLocaleManager>(),
        get<ContentSessionManager>(),
        get<AnalyticsTracker>()
    ) }
    
    // A home tab's feed (HomeCategoryFragment): parametersOf(category). The review banner and the
    // feeds' first pages are shared by the three tabs.
    single { ReviewBannerManager() }
    single { FeedMemoryCache() }
    viewModel { (category: HomeCategories) ->
        app.campaign.HomeViewModel(
            category,
            get<GetContentSectionsUseCase>(),
            get<SubscriptionManager>(),
            get<ReviewBannerManager>(),
            get<WelrezoMemoryCache>(),
            get<CleverTapNativeDisplayManager>(),
            get<FeedMemoryCache>()
        )
    }

    viewModel { ProfileViewModel(
        get<LogoutUseCase>(),
        get<RevenueCatManagerHolder>(),
        get<GetAvailableReferralCouponCountUseCase>(),
        get<StoreLocaleManager>()
    ) }
    viewModel { NotificationSettingsViewModel(
        get<UpdateEmailNotificationsUseCase>(),
        get<AnalyticsTracker>(),
        get<NotificationHelper>()
    ) }
    // With no type argument, get() infers the type from the authorNarratorMapper parameter.
    // Changing that parameter's type changes which definition is looked up.
    viewModel { CardViewModel(
        searchContentUseCase = get<SearchContentUseCase>(),
        downloadStatePresenter = get<DownloadStatePresenter>(),
        authorNarratorMapper = get()
    ) }
    

}
