// Branches of DispatchLambda that stay out of the build (README), moved here as written:
// - id 7 returns DisposeAction(12, controller), a Compose DisposableEffectResult of a merged class
//   (kinds 6, 7, 11 and 12 in the first commit, kind 7 on Compose UI's internal j0_2) whose
//   dispose body for an EffectController no file shows;
// - id 11 shows the delete-account confirmation with AccountAction(5, fragment) as its action: a
//   merged lambda class whose case 5 body no file shows (the first commit's other account.AccountAction
//   is an event compared with AccountActions.dismiss/proceed), through showConfirmDialog, whose body
//   (how AlertButtonStyle styles the buttons) no file shows either;
// - id 24 hands a subscription sheet's result on through deliverResult, whose body (where the result
//   goes, under which key) no file shows and no file reads;
// - the last branch is kotlin-reflect's JvmBuiltInsCustomizer.isMutabilityViolation lambda
//   (kotlin-reflect 1.8.21: zc.c_2 = CallableMemberDescriptor, g_4() = getContainingDeclaration,
//   ad.f_2.g = DescriptorUtils.getFqName, yc.d_2.j = JavaToKotlinClassMap's mutableToReadOnly, with
//   JavaToKotlinClassMapper.isMutable inlined), library code R8 merged in.

package app.contentsection.viewmodel

import account.AccountAction
import alerts.AlertButtonStyle
import base.ResultEvent
import com.quadevo.voxa.core.myprofile.deleteAccount.DeleteAccountFragment
import deleteaccount.ConfirmDeletion
import dispose.DisposeAction
import effects.EffectController
import extensions.deliverResult
import extensions.showConfirmDialog
import org.jetbrains.kotlin.descriptors.ClassDescriptor
import subscription.SubscriptionBottomSheet

// invoke:
            7 -> {
                val controller = target as EffectController
                // Unlike most branches, this returns a DisposeAction tied to the controller, for
                // the caller to hold and run later.
                return DisposeAction(12, controller)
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
