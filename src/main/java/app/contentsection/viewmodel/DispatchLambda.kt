/*
 * Turns one class into many single-argument callbacks: the id given at construction picks a branch
 * in invoke, and target is cast to whatever that branch needs, so an id paired with the wrong
 * target fails with ClassCastException. Most branches react to an event or value by updating a
 * view model, adapter, view or navigation, and then return Unit. Ids 8 and 10 return a Boolean
 * from isFormComplete, and ids 17, 26 and 27 return strings. The helpers onContentItemClick,
 * onProgress and isFormComplete test id again to pick their variant, so the id that reached invoke
 * also decides how the helper behaves. Any id without a branch throws IllegalArgumentException.
 */
package app.contentsection.viewmodel

import app.myaccount.SubscriptionDetailsState
import app.myaccount.SubscriptionDetailsViewModel

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.View

import androidx.core.os.bundleOf
import androidx.media3.exoplayer.drm.ExoMediaDrm

import app.search.CardViewModel
import app.search.OpenListDirections
import app.ui.binding2.NavContentPageAction
import app.ui.fragment.NavigateEvent

import app.myaccount.MyAccountListItem
import app.myaccount.SetupPaymentDetails
import app.profile.password.ChangePasswordViewModel
import app.ui.binding.AccountBinding
import app.ui.binding2.FormHeaderBinding
import app.ui.binding2.OnboardingBinding
import app.ui.binding2.PlayerControlsBinding

import com.quadevo.voxa.R
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragmentInternalParams
import com.quadevo.voxa.core.listFragment.ListFragment
import com.quadevo.voxa.core.myprofile.MyProfileFragment
import com.quadevo.voxa.core.myprofile.changePassword.ChangePasswordFragment
import com.quadevo.voxa.core.myprofile.myAccount.MyAccountFragment
import com.quadevo.voxa.core.myprofile.notificationSettings.NotificationSettingsFragment
import com.quadevo.voxa.core.onboarding.OnboardingFragment
import com.quadevo.voxa.core.onboardingAvailableInterests.OnboardingAvailableInterestsFragment
import com.quadevo.voxa.core.search.SearchFragment
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.ListViewModelParams
import com.quadevo.voxa.data.models.SearchCategory
import com.quadevo.voxa.data.models.SectionType

import connection.ServiceConnector

import app.ui.fragment.DismissDialog
import dialog.EventDialog

import app.navigation.findNavControllerOrNull

import interests.ContinueEnabled
import interests.InterestsSaved

import kotlin.jvm.internal.Lambda

import app.notifications.ListRefresh
import app.notifications.NotificationSettingsViewModel
import app.notifications.NotifyItemChanged
import app.notifications.UpdateSections
import app.notifications.toggleEmailMarketing

import onboarding.OnboardingClosed

import password.NewPasswordViewModel

import picker.PickerFragment

import myprofile.sections.ReferralSectionEntry

import reader.ReaderViewModel

import app.player.internal.PlayerServiceBinder

import myprofile.sections.PasswordRequirementsViewModel

/**
 * Shared single-argument callback; [id] selects the behaviour and [target] is the object it acts on.
 */
class DispatchLambda(@JvmField val id: Int, @JvmField val target: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Both forms need every checked input to be non-null and non-empty. Id 8 checks the new and
     * confirm fields. Every other id checks the current and new fields.
     */
    fun isFormComplete(list: List<*>?): Boolean {
        return when (id) {
            8 -> {
                val viewModel = target as NewPasswordViewModel;
                !viewModel.passwordInput.value.isNullOrEmpty() && !viewModel.confirmInput.value.isNullOrEmpty()
            }
            else -> {
                // Id 10 reaches this branch, so its target must be a ChangePasswordViewModel; a
                // NewPasswordViewModel here fails the cast.
                val viewModel = target as ChangePasswordViewModel;
                !viewModel.currentPasswordInput.value.isNullOrEmpty() && !viewModel.newPasswordInput.value.isNullOrEmpty()
            }
        }
    }

    fun onProgress(progress: Float) {
        // Id 3 stores the raw fraction as the scroll offset. Id 20 posts a truncated percent
        // instead, so 0.456 becomes "Progress: 45%".
        when (id) {
            3 -> (target as ReaderViewModel).scrollOffset.value = progress
            else -> (target as ReaderViewModel).mutableStatusMessage.postValue("Progress: ${(progress * 100).toInt()}%")
        }
    }

    fun onContentItemClick(item: ContentItem) {
        // Id 1 runs the first branch with a SectionViewModel target, and id 23 runs the else
        // branch with a CardViewModel target.
        when (id) {
            1 -> {
                // Only audiobooks, ebooks and serials open a content page here; any other type,
                // authors and narrators included, is ignored.
                when (item.type) {
                    ContentType.AUDIOBOOK,
                    ContentType.EBOOK,
                    ContentType.SERIAL -> {
                        (target as SectionViewModel).destinationEvents.post(OpenContentPage(item))
                    }
                    else -> Unit
                }
            }
            else -> {
                val sectionType = when (item.type) {
                    ContentType.AUTHOR -> SectionType.AUTHOR
                    ContentType.NARRATOR -> SectionType.NARRATOR
                    else -> SectionType.CONTENT_SECTION
                }
                // Authors and narrators open a list keyed by the item's id and slug, with the
                // matching section type. Playable content types go to the content page, and other
                // types do nothing.
                when (item.type) {
                    ContentType.AUTHOR, ContentType.NARRATOR -> {
                        val viewModel = target as CardViewModel
                        val content = OpenListDirections(
                            ListViewModelParams(item.id, item.slug, item.name, item.description, sectionType)
                        )
                        viewModel.events.post(NavigateEvent(content))
                    }
                    ContentType.AUDIOBOOK, ContentType.EBOOK, ContentType.SERIAL -> {
                        val viewModel = target as CardViewModel
                        // The item is put into the recommender before the navigation event is
                        // posted.
                        viewModel.getRecommender().put(item)
                        val params = ContentPageContainerFragmentInternalParams(item.id, item.type, item.welrezoId)
                        viewModel.events.post(NavigateEvent(NavContentPageAction(params)))
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun invoke(item: Any?): Any? {
        when (id) {
            0 -> {
                val event = item
                // A SingletonDestination opens the sort popup under the toolbar's right icon,
                // shifted left by the first dimension and down by the second. An OpenContentPage
                // navigates, and any other event is ignored.
                if (event is SingletonDestination) {
                    val fragment = target as ListFragment
                    val popup = fragment.sortMenu
                    val anchor = (fragment.binding as FormHeaderBinding?)?.toolbar?.rightIconView
                    val xOff = fragment.resources.getDimensionPixelOffset(2131165635)
                    val yOff = fragment.resources.getDimensionPixelOffset(2131165642)
                    popup.showAsDropDown(anchor, -xOff, yOff, Gravity.BOTTOM)
                } else if (event is OpenContentPage) {
                    val fragment = target as ListFragment
                    val currentItem = event.item
                    // As in onContentItemClick, the item goes to the recommender before
                    // navigating.
                    fragment.getListViewModel().getRecommender().put(currentItem)
                    val params = ContentPageContainerFragmentInternalParams(
                        currentItem.id,
                        currentItem.type,
                        currentItem.welrezoId
                    )
                    val data = bundleOf("internalParams" to params)
                    // Navigation tries the content page container first, then the audio page with
                    // the same bundle if that throws. A second failure is swallowed, and a
                    // fragment with no nav controller skips both attempts.
                    try {
                        fragment.findNavControllerOrNull()?.navigate(R.id.contentPageContainerFragment, data)
                    } catch (e: Exception) {
                        try {
                            fragment.findNavControllerOrNull()?.navigate(R.id.audioPageFragment, data)
                        } catch (e2: Exception) { }
                    }
                }
                return Unit
            }
            1 -> {
                onContentItemClick(item as ContentItem)
                return Unit
            }
            2 -> {
                val state = item as SubscriptionDetailsState
                val viewModel = target as SubscriptionDetailsViewModel
                // The whole state object replaces the previous uiState value.
                viewModel.uiState.value = state
                return Unit
            }
            3 -> {
                // Any Number is accepted because it is converted to Float, so an Int 1 becomes
                // progress 1.0.
                onProgress((item as Number).toFloat())
                return Unit
            }
            4 -> {
                val event = item
                // This is the myprofile.sections NotifyItemChanged, which carries an index. It
                // differs from the app.notifications one, which carries a position and is handled
                // under id 13. Other events are ignored.
                if (event is myprofile.sections.NotifyItemChanged) {
                    val fragment = target as MyProfileFragment
                    fragment.adapter.notifyItemChanged(event.index)
                }
                return Unit
            }
            5 -> {
                val viewModel = target as PasswordRequirementsViewModel
                val first = viewModel.passwordRequirementsState.value
                val second = viewModel.passwordInput.value
                // The rules are checked only when both the rules and the password are set. If
                // either is still null, nothing happens.
                if (first != null && second != null) {
                    viewModel.checkPasswordRequirements(first, second)
                }
                return Unit
            }
            6 -> {
                (target as ReferralSectionEntry).onButtonClick.invoke()
                return Unit
            }
            // Id 7 (an effect controller's DisposeAction) is in DispatchLambdaUnbuiltBranches.kt.
            8 -> {
                // Returns a Boolean instead of Unit, decided by the NewPasswordViewModel fields.
                return isFormComplete(item as List<*>?)
            }
            9 -> {
                val items = item as List<Any?>?
                when (id) {
                    9 -> {
                        val fragment = target as ChangePasswordFragment
                        fragment.adapter.submitItems(items!!)
                    }
                    else -> {
                        if (items != null) {
                            val fragment = target as PickerFragment
                            fragment.adapter.submitList(items)
                        }
                    }
                }
                return Unit
            }
            10 -> {
                // Returns a Boolean decided by the current and new password fields of a
                // ChangePasswordViewModel.
                return isFormComplete(item as List<*>?)
            }
            // Id 11 (the delete-account confirmation) is in DispatchLambdaUnbuiltBranches.kt.
            12 -> {
                val event = item
                if (event is SetupPaymentDetails) {
                    val fragment = target as MyAccountFragment
                    val nextPaymentDate = event.nextPaymentDate
                    // On every SetupPaymentDetails event the secondary adapter is given a one-row
                    // list built from two string resources.
                    val items = listOf(
                        MyAccountListItem(fragment.getString(2132017850), fragment.getString(2132017384))
                    )
                    fragment.secondaryAdapter.submitItems(items)

                    // Without a next payment date the text view keeps its earlier text; with one,
                    // the date is formatted into a string resource.
                    if (nextPaymentDate != null) {
                        (fragment.binding as AccountBinding?)?.paymentDetails?.emptyText?.text =
                            fragment.getString(2132017751, nextPaymentDate)
                    }
                }
                return Unit
            }
            13 -> {
                val event = item
                // Three event types are handled: a row refresh by position, opening the system
                // notification settings for this app, and a full list replacement. Other events
                // are ignored.
                if (event is NotifyItemChanged) {
                    val fragment = target as NotificationSettingsFragment
                    fragment.settingsAdapter.notifyItemChanged(event.position)
                } else if (event is ListRefresh) {
                    val context = (target as NotificationSettingsFragment).requireContext()
                    val intent = Intent().apply {
                        // From Android O the EXTRA_APP_PACKAGE extra is used. Older versions get
                        // the same action, with the package under "app_package" and the uid under
                        // "app_uid".
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        } else {
                            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                            putExtra("app_package", context.packageName)
                            putExtra("app_uid", context.applicationInfo.uid)
                        }
                    }
                    context.startActivity(intent)
                } else if (event is UpdateSections) {
                    val fragment = target as NotificationSettingsFragment
                    fragment.settingsAdapter.submitItems(event.sections)
                }
                return Unit
            }
            14 -> {
                val isConnected = item as Boolean
                val viewModel = target as NotificationSettingsViewModel
                // The toggle with the new value runs through runWithLoading, with false as its
                // first argument.
                viewModel.runWithLoading(false) {
                    viewModel.toggleEmailMarketing(isConnected)
                }
                return Unit
            }
            15 -> {
                if (item is OnboardingClosed) {
                    val fragment = target as OnboardingFragment
                    // Closing onboarding pops the back stack; with no nav controller nothing
                    // happens.
                    fragment.findNavControllerOrNull()?.popBackStack()
                }
                return Unit
            }
            16 -> {
                val event = item
                if (event is ContinueEnabled) {
                    val fragment = target as OnboardingAvailableInterestsFragment
                    (fragment.binding as PlayerControlsBinding?)?.continueButton?.isEnabled = event.enabled
                } else if (event is InterestsSaved) {
                    val fragment = target as OnboardingAvailableInterestsFragment
                    fragment.findNavControllerOrNull()?.popBackStack()
                }
                return Unit
            }
            17 -> {
                val keyStatus = item as ExoMediaDrm.KeyStatus
                val keyId = keyStatus.keyId
                // Each key id byte becomes two lowercase hex digits, negative bytes included, so
                // bytes 0x0A and -1 give "0aff".
                val hex = keyId.joinToString("") { String.format("%02x", it) }
                val statusCode = keyStatus.statusCode
                // Codes 0 to 5 map to names and anything else is shown with its number. So status
                // 1 returns "[keyId=0x0aff, status=STATUS_EXPIRED]", and 9 gives "Unknown (9)".
                val status = when (statusCode) {
                    0 -> "STATUS_USABLE"
                    1 -> "STATUS_EXPIRED"
                    2 -> "STATUS_OUTPUT_NOT_ALLOWED"
                    3 -> "STATUS_PENDING"
                    4 -> "STATUS_INTERNAL_ERROR"
                    5 -> "STATUS_USABLE_IN_FUTURE"
                    else -> "Unknown ($statusCode)"
                }
                return "[keyId=0x$hex, status=$status]"
            }
            18 -> {
                // Only a DismissDialog event closes the dialog.
                if (item is DismissDialog) {
                    (target as EventDialog).dismiss()
                }
                return Unit
            }
            19 -> {
                val serviceBinder = item as PlayerServiceBinder
                val connector = target as ServiceConnector
                // The binder is stored on the connector, overwriting any earlier one.
                connector.serviceBinder = serviceBinder
                return Unit
            }
            20 -> {
                // With id 20, onProgress posts a percent status message instead of setting the
                // scroll offset.
                onProgress((item as Number).toFloat())
                return Unit
            }
            21 -> {
                val items = item as List<Any?>?
                when (id) {
                    9 -> {
                        val fragment = target as ChangePasswordFragment
                        fragment.adapter.submitItems(items!!)
                    }
                    else -> {
                        if (items != null) {
                            val fragment = target as PickerFragment
                            fragment.adapter.submitList(items)
                        }
                    }
                }
                return Unit
            }
            22 -> {
                val category = item as SearchCategory
                val fragment = target as SearchFragment
                (fragment.binding as OnboardingBinding?)?.tabLayout?.getTabAt(category.ordinal)?.select()
                return Unit
            }
            23 -> {
                // Id 23 sends the item through the CardViewModel branch of onContentItemClick.
                onContentItemClick(item as ContentItem)
                return Unit
            }
            // Id 24 (a subscription sheet's result) is in DispatchLambdaUnbuiltBranches.kt.
            25 -> {
                val view = item as View
                val listener = target as View.OnClickListener?
                listener?.onClick(view)
                return Unit
            }
            26 -> {
                // An element identical to the collection prints as "(this Collection)", so a
                // collection containing itself does not recurse into its own toString.
                return if (item === target as AbstractCollection<*>) "(this Collection)" else item.toString()
            }
            27 -> {
                val entry = item as Map.Entry<*, *>
                val map = target as kotlin.collections.AbstractMap<*, *>
                // Builds "key=value" for one entry, writing "(this Map)" for a key or value that
                // is the map itself. For example, an entry from 1 to the map gives "1=(this Map)".
                return buildString {
                    append(if (entry.key === map) "(this Map)" else entry.key.toString())
                    append('=')
                    append(if (entry.value !== map) entry.value.toString() else "(this Map)")
                }
            }
            28 -> {
                val value = item as String
                (target as ArrayList<String>).add(value)
                return Unit
            }
            // The last branch, kotlin-reflect's JvmBuiltInsCustomizer.isMutabilityViolation lambda
            // that R8 merged in, is in DispatchLambdaUnbuiltBranches.kt with ids 7, 11 and 24.
            else -> throw IllegalArgumentException("DispatchLambda: no case $id")
        }
    }
}
