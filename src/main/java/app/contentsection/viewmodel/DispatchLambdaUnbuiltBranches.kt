// Branches of DispatchLambda whose classes exist nowhere (an account view model and its state, a
// new-password form, a call-to-action state, an effect
// controller, a delete-account confirmation dialog, an event dialog, a service connector, a
// picker fragment, a subscription bottom sheet) or whose target member exists nowhere (the
// reader's scroll offset), and that no code constructs; and the last branch, which R8 merged in
// from Kotlin reflection internals. They can't compile, so they stay out of the build (README).
// Moved here as written.

package app.contentsection.viewmodel

import account.AccountAction
import account.AccountUiState
import account.AccountViewModel
import alerts.AlertButtonStyle
import base.ResultEvent
import connection.ServiceConnector
import deleteaccount.ConfirmDeletion
import dialog.EventDialog
import dispose.DisposeAction
import effects.EffectController
import extensions.deliverResult
import extensions.showConfirmDialog
import org.jetbrains.kotlin.descriptors.ClassDescriptor
import password.NewPasswordViewModel
import picker.PickerFragment
import profile.CallToActionState
import service.ServiceBinder
import subscription.SubscriptionBottomSheet

// isFormComplete, id 8:
            8 -> {
                val viewModel = target as NewPasswordViewModel;
                !viewModel.passwordInput.value.isNullOrEmpty() && !viewModel.confirmInput.value.isNullOrEmpty()
            }

// onProgress, id 3:
            3 -> (target as ReaderViewModel).scrollOffset.value = progress

// invoke:
            2 -> {
                val state = item as AccountUiState
                val viewModel = target as AccountViewModel
                viewModel.uiState.value = state
                return Unit
            }
            3 -> {
                // Progress arrives as any Number. It is narrowed to Float before dispatch.
                onProgress((item as Number).toFloat())
                return Unit
            }
            6 -> {
                (target as CallToActionState).onClick.invoke()
                return Unit
            }
            7 -> {
                val controller = target as EffectController
                // Unlike most branches, this returns a DisposeAction tied to the controller, for
                // the caller to hold and run later.
                return DisposeAction(12, controller)
            }
            8 -> {
                // The list argument is ignored. Completeness is read from the view model's inputs
                // instead.
                return isFormComplete(item as List<*>?)
            }
            // case 9, the inner when's else branch (unreachable there, since id is 9):
                    else -> {
                        if (items != null) {
                            val fragment = target as PickerFragment
                            fragment.adapter.submitList(items)
                        }
                    }
            11 -> {
                if (item is ConfirmDeletion) {
                    val fragment = target as DeleteAccountFragment
                    fragment.showConfirmDialog(
                        fragment.getString(2132017398),
                        fragment.getString(2132017399),
                        true,
                        fragment.getString(2132017397),
                        fragment.getString(2132017760),
                        AccountAction(5, fragment),
                        AlertButtonStyle.FIRST,
                        AlertButtonStyle.SECOND
                    )
                }
                return Unit
            }
            18 -> {
                if (item is DismissDialog) {
                    (target as EventDialog).dismiss()
                }
                return Unit
            }
            19 -> {
                val serviceBinder = item as ServiceBinder
                val connector = target as ServiceConnector
                connector.serviceBinder = serviceBinder
                return Unit
            }
            21 -> {
                val items = item as List<Any?>?
                when (id) {
                    9 -> {
                        val fragment = target as ChangePasswordFragment
                        fragment.adapter.submitList(items!!)
                    }
                    else -> {
                        // A null list is ignored, so the adapter keeps its previous items.
                        if (items != null) {
                            val fragment = target as PickerFragment
                            fragment.adapter.submitList(items)
                        }
                    }
                }
                return Unit
            }
            24 -> {
                val event = item
                if (event is ResultEvent) {
                    val sheet = target as SubscriptionBottomSheet
                    // The result is delivered before dismissing, while the sheet is still
                    // attached.
                    sheet.deliverResult(event.includeCurrentSubscription)
                    sheet.dismiss()
                }
                return Unit
            }
            else -> {
                val descriptor = item as zc.c_2
                var matches = false
                if (descriptor.i() == 1) {
                    val classDescriptor = descriptor.g_4() as ClassDescriptor
                    val fqName = ad.f_2.g(classDescriptor)
                    if (yc.d_2.j.containsKey(fqName)) {
                        matches = true
                    }
                }
                return matches
            }
