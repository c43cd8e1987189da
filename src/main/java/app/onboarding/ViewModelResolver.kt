package app.onboarding

import android.content.ComponentCallbacks
import androidx.lifecycle.ViewModel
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
import onboarding.OnboardingInterestsViewModel
import player.speed.SpeedViewModel
import sendreferrallink.ComposeItem
import viewmodel.ViewModelBase

/** Resolves the view model class selected by [kind] for [callbacks]. */
class ViewModelResolver(
    val callbacks: ComponentCallbacks,
    val owner: ViewModelStoreProvider,
    val parameters: Function0<*>?,
    val kind: Int
) : Lambda<ViewModel>(0), () -> ViewModel {

    override fun invoke(): ViewModel {
        // Callers pass the kind, so these numbers are fixed: renumbering a branch hands a screen a
        // different class. Any kind outside 0–14, including negatives, falls through to
        // HomeViewModel.
        when (kind) {
            0 -> {
                // Every branch makes the same call with the same owner and parameters; only the
                // class differs. Parameters may be null and are passed through unchanged.
                return he.a_2.R(callbacks, null, OnboardingViewModel::class, owner, parameters)
            }

            1 -> {
                return he.a_2.R(callbacks, null, OnboardingInterestsViewModel::class, owner, parameters)
            }

            2 -> {
                return he.a_2.R(callbacks, null, OnboardingProgressViewModel::class, owner, parameters)
            }

            3 -> {
                return he.a_2.R(callbacks, null, BookmarksViewModel::class, owner, parameters)
            }

            4 -> {
                return he.a_2.R(callbacks, null, ChapterListViewModel::class, owner, parameters)
            }

            5 -> {
                return he.a_2.R(callbacks, null, DialogViewModel::class, owner, parameters)
            }

            6 -> {
                return he.a_2.R(callbacks, null, SleepOptionsFragment::class, owner, parameters)
            }

            7 -> {
                return he.a_2.R(callbacks, null, SpeedViewModel::class, owner, parameters)
            }

            8 -> {
                return he.a_2.R(callbacks, null, PlayerViewModel::class, owner, parameters)
            }

            9 -> {
                return he.a_2.R(callbacks, null, ViewModelBase::class, owner, parameters)
            }

            10 -> {
                return he.a_2.R(callbacks, null, RatingDetailsController::class, owner, parameters)
            }

            11 -> {
                return he.a_2.R(callbacks, null, ContentRatingViewModel::class, owner, parameters)
            }

            12 -> {
                return he.a_2.R(callbacks, null, CardViewModel::class, owner, parameters)
            }

            13 -> {
                return he.a_2.R(callbacks, null, ComposeItem::class, owner, parameters)
            }

            14 -> {
                return he.a_2.R(callbacks, null, StartViewModel::class, owner, parameters)
            }

            else -> {
                // Default branch, reached by kind 15 and by any unmatched value.
                return he.a_2.R(callbacks, null, HomeViewModel::class, owner, parameters)
            }
        }
    }
}
