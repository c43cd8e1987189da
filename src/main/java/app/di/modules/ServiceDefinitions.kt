package app.di.modules

import analytics.AnalyticsTracker
import app.billing.SubscriptionManager
import app.bookmarks.BookmarksViewModel
import app.chapterlist.ChapterListItemModelMapper
import app.chapterlist.ChapterListViewModel
import app.content.ui.ContentStateProvider
import app.content.ui.RevenueCatManagerHolder
import app.data.account.AccountRepository
import app.data.content.ContentRepository
import app.data.settings.ContentFeedSettings
import app.details.DetailsViewModel
import app.dialog.DialogViewModel
import app.download.AudioDownloadManager
import app.edit.EditViewModel
import app.empty.EmptyViewModel
import app.homecategories.HomeCategoriesViewModel
import app.locale2.StoreLocaleManager
import app.offline.OfflineMetadataRepository
import app.playback.PlaybackViewModel
import app.player.PlayerViewModel
import app.reader.ReaderViewModel
import app.reader.suspend.ReaderSuspendViewModel
import app.readerdata.ReaderContentRepository
import app.auth.AppContextHolder
import app.auth.GenericRetrofitAPI
import review.banner.ReviewBannerManager
import app.sync.SharedPrefsPersistence
import app.sync2.PendingSyncStore
import app.sync2.SyncedContentStore
import app.ui2.PaywallViewModel
import app.usecase.AddBookmarkUseCase
import app.usecase.ApplyDiscountUseCase
import app.usecase.DeleteAccountUseCase
import app.usecase.FetchCountryCodeUseCase
import app.usecase.FetchUserUseCase
import app.usecase.GetAudiobookChaptersWithDrmTokenUseCase
import app.usecase.GetAvailableReferralCouponCountUseCase
import app.usecase.GetBookmarksUseCase
import app.usecase.GetChapterDrmTokenUseCase
import app.usecase.GetContentItemUseCase
import app.usecase.GetContentSectionItemsUseCase
import app.usecase.GetDetailsUseCase
import app.usecase.GetReferralCouponsUseCase
import app.usecase.GetRelatedContentUseCase
import app.usecase.LogoutUseCase2
import app.usecase.RemoveContentItemUseCase
import app.usecase.ReportConsumptionUseCase
import app.usecase.SaveListeningProgressUseCase
import app.usecase.SendWelrezoScenarioUseCase
import app.usecase.SyncContentItemUseCase
import app.usecase.UpdateDeviceUseCase
import app.usecase.UpdateHighlightUseCase
import app.usecase.UpdateProfileUseCase
import com.quadevo.voxa.data.models.HomeCategories
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each single is built once per Koin container and shared by every consumer, so these use cases
 * must not keep per-screen state. get<T>() looks across all loaded modules, and a type with no
 * definition throws when the instance that depends on it is first created.
 */
val useCaseAndViewModelModule = module {
    single { UpdateHighlightUseCase(get<ContentRepository>()) }
    single { GetChapterDrmTokenUseCase(get<ContentRepository>()) }
    single { UpdateDeviceUseCase(get<AccountRepository>()) }
    single { GetAvailableReferralCouponCountUseCase(get<AccountRepository>()) }
    single { LogoutUseCase2(get<AccountRepository>()) }
    single {
        GetContentSectionItemsUseCase(
            get<ContentRepository>(),
            get<SyncedContentStore>(),
            get<PendingSyncStore>()
        )
    }
    single { DeleteAccountUseCase(get<AccountRepository>()) }
    single { FetchUserUseCase(get<AccountRepository>()) }
    single { GetAudiobookChaptersWithDrmTokenUseCase(get<ContentRepository>()) }
    single { RemoveContentItemUseCase(get<ContentRepository>()) }
    single { ApplyDiscountUseCase(get<AccountRepository>()) }
    single { GetReferralCouponsUseCase(get<AccountRepository>()) }
    single { UpdateProfileUseCase(get<AccountRepository>()) }
    single {
        FetchCountryCodeUseCase(
            get<AccountRepository>(),
            get<SharedPrefsPersistence>()
        )
    }
    single { ReportConsumptionUseCase(get<ContentRepository>()) }
    single { SendWelrezoScenarioUseCase(get<ContentRepository>()) }

    // Named arguments keep this wiring correct if the constructor's parameters are reordered. A
    // renamed parameter still has to be renamed here.
    single {
        SyncContentItemUseCase(
            contentRepository = get<ContentRepository>(),
            offlineMetadataRepository = get<OfflineMetadataRepository>(),
            contextHolder = get<AppContextHolder>(),
            api = get<GenericRetrofitAPI>(),
            downloadManager = get<AudioDownloadManager>(),
            prefs = get<SharedPrefsPersistence>()
        )
    }

    single { GetContentItemUseCase(get<ContentRepository>()) }

    // Each viewModel definition gives one instance per ViewModelStoreOwner. Koin does not resolve
    // the values in the lambda header. The caller must supply them with parametersOf, in this
    // order and with these types, e.g. parametersOf(categories).
    viewModel { (categories: HomeCategories) ->
        HomeCategoriesViewModel(
            categories,
            get<GetContentSectionItemsUseCase>(),
            get<SubscriptionManager>(),
            get<ReviewBannerManager>(),
            get<RevenueCatManagerHolder>(),
            get<SyncedContentStore>(),
            get<ContentFeedSettings>(),
            get<PendingSyncStore>()
        )
    }

    // The PlayerViewModel in these three definitions comes from the caller, not from the
    // PlayerViewModel definition below. Dialog, playback and chapter list act on one player only
    // if the caller passes the same instance to each.
    viewModel { (playerViewModel: PlayerViewModel) -> DialogViewModel(playerViewModel) }
    viewModel { PlayerViewModel() }
    viewModel { (playerViewModel: PlayerViewModel) ->
        PlaybackViewModel(
            playerViewModel,
            get<SaveListeningProgressUseCase>(),
            get<AnalyticsTracker>(),
            get<ContentStateProvider>()
        )
    }
    viewModel { (playerViewModel: PlayerViewModel) ->
        ChapterListViewModel(playerViewModel, get<ChapterListItemModelMapper>())
    }

    viewModel { EmptyViewModel() }
    viewModel { ReaderViewModel(get<ReaderContentRepository>()) }
    viewModel { ReaderSuspendViewModel(get<ReaderContentRepository>()) }
    viewModel { EditViewModel() }

    // The Boolean is supplied by the caller. Paywall and Bookmarks each take one Boolean, and a
    // value of another type fails only at runtime, when the view model is created.
    viewModel { (flag: Boolean) ->
        PaywallViewModel(
            flag,
            get<SubscriptionManager>(),
            get<AnalyticsTracker>(),
            get<StoreLocaleManager>()
        )
    }
    viewModel { (flag: Boolean) ->
        BookmarksViewModel(flag, get<GetBookmarksUseCase>(), get<AddBookmarkUseCase>())
    }
    // The id is fixed at creation. An existing instance for the same owner and key is reused and
    // its id is kept, so showing another id needs a different owner or key.
    viewModel { (id: String) ->
        DetailsViewModel(id, get<GetDetailsUseCase>(), get<GetRelatedContentUseCase>())
    }
}
