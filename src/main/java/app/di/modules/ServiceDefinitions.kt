/*
 * Registers a Koin module of use cases, one mapper and the view models that use them. The
 * repositories, trackers and managers that the lambdas ask for with get() are resolved from
 * definitions outside this module, when each instance is first created. A single entry is built
 * once per Koin container on first request and then reused. The factory entry builds a new mapper
 * on every request, and viewModel entries are created per ViewModelStoreOwner. Lambdas with a
 * destructured parameter list take their leading values, by position, from the parametersOf the
 * caller supplies.
 */
package app.di.modules

import analytics.AnalyticsTracker
import app.billing.SubscriptionManager
import app.bookmarks.BookmarksViewModel
import app.chapterlist.ChapterListItemModelMapper
import app.chapterlist.ChapterListViewModel
import app.content.ui.ContextualMenuFactory
import app.data.content.ContentRepository
import app.data.user.UserRepository
import app.details.DetailsViewModel
import app.edit.EditViewModel
import app.empty.EmptyViewModel
import app.locale2.StoreLocaleManager
import app.player.PlayerViewModel
import app.reader.ReaderViewModel
import app.reader.suspend.ReaderSuspendViewModel
import app.readerdata.ReaderContentRepository
import app.ui2.PaywallViewModel
import app.usecase.AddBookmarkUseCase
import app.usecase.DeleteAccountUseCase
import app.usecase.FetchCountryCodeUseCase
import app.usecase.GetAudiobookChaptersWithDrmTokenUseCase
import app.usecase.GetAvailableReferralCouponCountUseCase
import app.usecase.GetBookmarksUseCase
import app.usecase.GetChapterDrmTokenUseCase
import app.usecase.GetContentItemUseCase
import app.usecase.GetContentSectionItemsUseCase
import app.usecase.GetDetailsUseCase
import app.usecase.GetRelatedContentUseCase
import app.usecase.LogoutUseCase2
import app.usecase.ReportConsumptionUseCase
import app.usecase.RemoveContentItemUseCase
import app.usecase.ApplyDiscountUseCase
import app.usecase.GetReferralCouponsUseCase
import app.usecase.SendWelrezoScenarioUseCase
import app.usecase.UpdateDeviceUseCase
import app.usecase.UpdateHighlightUseCase
import app.usecase.UpdateProfileUseCase
import dialog.DialogViewModel
import app.usecase.FetchUserUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val useCaseAndViewModelModule = module {
    single { UpdateHighlightUseCase(get<ContentRepository>()) }
    single { GetChapterDrmTokenUseCase(get<ContentRepository>()) }
    single { UpdateDeviceUseCase(get<UserRepository>()) }
    single { GetAvailableReferralCouponCountUseCase(get<UserRepository>()) }
    single { LogoutUseCase2(get<UserRepository>()) }
    single {
        GetContentSectionItemsUseCase(
            get<ContentRepository>()
        )
    }
    single { DeleteAccountUseCase(get<UserRepository>()) }
    single { FetchUserUseCase(get<UserRepository>()) }
    single { GetAudiobookChaptersWithDrmTokenUseCase(get<ContentRepository>()) }
    single { RemoveContentItemUseCase(get<ContentRepository>()) }
    // The argument's type comes from ApplyDiscountUseCase's constructor, and that type needs its
    // own definition or creation fails.
    single { ApplyDiscountUseCase(get()) }
    single { GetReferralCouponsUseCase(get<UserRepository>()) }
    // Unlike the singles around it, factory returns a fresh DiscountCouponModelMapper on every
    // lookup.
    factory { app.content.ui.DiscountCouponModelMapper() }
    single { UpdateProfileUseCase(get<UserRepository>()) }
    single {
        FetchCountryCodeUseCase(
            get<UserRepository>(),
            get()
        )
    }
    single { ReportConsumptionUseCase(get<ContentRepository>()) }
    single { SendWelrezoScenarioUseCase(get<ContentRepository>()) }
    // What app.reader's and app.details' view models below are given (they hold nothing yet).
    single { ReaderContentRepository() }
    single { GetDetailsUseCase() }
    single { GetRelatedContentUseCase() }

    // Untyped get() calls take their types from the constructor's parameters, in order.
    single {
        GetContentItemUseCase(get(), get(), get(), get(), get(), get())
    }

    // This PlayerViewModel comes from the caller's parameters, not from the PlayerViewModel
    // definition on the next line, so the dialog works with whatever instance the caller passes.
    viewModel { (playerViewModel: PlayerViewModel) -> DialogViewModel(playerViewModel) }
    viewModel { PlayerViewModel() }
    // app.player3.PlayerViewModel is a different class from the imported
    // app.player.PlayerViewModel that it receives as its first argument.
    viewModel { (playerViewModel: PlayerViewModel) ->
        app.player3.PlayerViewModel(
            playerViewModel,
            get<AddBookmarkUseCase>(),
            get<AnalyticsTracker>(),
            get<ContextualMenuFactory>()
        )
    }
    viewModel { (playerViewModel: PlayerViewModel) ->
        ChapterListViewModel(playerViewModel, get<ChapterListItemModelMapper>())
    }

    viewModel { EmptyViewModel() }
    // This view model and the next one receive the same ReaderContentRepository, since it is a
    // single.
    viewModel { ReaderViewModel(get<ReaderContentRepository>()) }
    viewModel { ReaderSuspendViewModel(get<ReaderContentRepository>()) }
    viewModel { EditViewModel() }

    // The Boolean is supplied by the caller, and a value of another type fails only at runtime,
    // when the view model is created.
    viewModel { (flag: Boolean) ->
        PaywallViewModel(
            flag,
            get<SubscriptionManager>(),
            get<AnalyticsTracker>(),
            get<StoreLocaleManager>()
        )
    }
    // contentId comes from the caller, and the third argument's type is inferred from
    // BookmarksViewModel's constructor.
    viewModel { (contentId: String) ->
        BookmarksViewModel(contentId, get<GetBookmarksUseCase>(), get())
    }
    // id must be passed through parametersOf as a String, and the two use cases are the
    // no-argument singles defined above.
    viewModel { (id: String) ->
        DetailsViewModel(id, get<GetDetailsUseCase>(), get<GetRelatedContentUseCase>())
    }
}
