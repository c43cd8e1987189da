/*
 * Resolves a view model through Koin for an Android component when invoked, with an integer kind
 * choosing which of sixteen classes to fetch. invoke maps kind to a class and hands it to resolve.
 * resolve asks the ViewModelStoreProvider for an owner, takes that owner's view model store and
 * default creation extras, and calls Koin's resolveViewModel with the component's Koin scope and
 * the optional parameters. Because the lookup goes through that store, the store decides whether
 * an existing instance is reused.
 */
package app.onboarding

import android.content.ComponentCallbacks
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import app.bookmarks.BookmarksViewModel
import app.chapterlist.ChapterListViewModel
import app.home.HomeViewModel
import app.player.sleep.SleepOptionsFragment
import app.player3.PlayerViewModel
import app.progress.OnboardingProgressViewModel
import app.rating2.RatingDetailsController
import app.ratings.ContentRatingViewModel
import app.search.CardViewModel
import app.start.StartViewModel
import dialog.DialogViewModel
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import onboarding.OnboardingInterestsViewModel
import app.ui.options.PlaybackSpeedViewModel
import sendreferrallink.SendReferralLinkViewModel
import viewmodel.ViewModelBase

/** Resolves the view model class selected by [kind] for [callbacks]. */
class ViewModelResolver(
    val callbacks: ComponentCallbacks,
    val owner: ViewModelStoreProvider,
    val parameters: Function0<ParametersHolder>?,
    val kind: Int
) : Lambda<ViewModel>(0), () -> ViewModel {

    override fun invoke(): ViewModel {
        // Any kind outside 0 to 14, negative values included, falls through to HomeViewModel.
        when (kind) {
            0 -> {
                return resolve(OnboardingViewModel::class)
            }

            1 -> {
                return resolve(OnboardingInterestsViewModel::class)
            }

            2 -> {
                return resolve(OnboardingProgressViewModel::class)
            }

            3 -> {
                return resolve(BookmarksViewModel::class)
            }

            4 -> {
                return resolve(ChapterListViewModel::class)
            }

            5 -> {
                return resolve(DialogViewModel::class)
            }

            6 -> {
                return resolve(SleepOptionsFragment::class)
            }

            7 -> {
                return resolve(PlaybackSpeedViewModel::class)
            }

            8 -> {
                return resolve(PlayerViewModel::class)
            }

            9 -> {
                return resolve(ViewModelBase::class)
            }

            10 -> {
                return resolve(RatingDetailsController::class)
            }

            11 -> {
                return resolve(ContentRatingViewModel::class)
            }

            12 -> {
                return resolve(CardViewModel::class)
            }

            13 -> {
                return resolve(SendReferralLinkViewModel::class)
            }

            14 -> {
                return resolve(StartViewModel::class)
            }

            else -> {
                return resolve(HomeViewModel::class)
            }
        }
    }

    /** Koin's view model lookup for [callbacks], in the store of the owner that [owner] gives. */
    @OptIn(KoinInternalApi::class)
    private fun <T : ViewModel> resolve(clazz: KClass<T>): T {
        // The owner is built anew on each call, and building it casts the component to
        // ViewModelStoreOwner, so resolve throws for a component that isn't one.
        val storeOwner = owner.invoke().storeOwner
        // An owner that doesn't supply a default factory gets CreationExtras.Empty instead of
        // null.
        val extras = (storeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        // The nulls pass no key and no qualifier, so the class alone picks the definition within
        // the component's Koin scope.
        return resolveViewModel(clazz, storeOwner.viewModelStore, null, extras, null, callbacks.getKoinScope(), parameters)
    }
}
