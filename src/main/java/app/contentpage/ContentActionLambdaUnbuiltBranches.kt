// Branches 4 and else of ContentActionLambda, moved here as written: they act on a purchase on
// the content page (billing.PurchaseSelection, ContentPageViewModel.purchaseState and
// finishPurchase) that no file holds, and nothing makes the lambda with those variants. They
// can't compile, so they stay out of the build (README, not-yet-built.txt).

package app.contentpage

import billing.PurchaseSelection
import com.revenuecat.purchases.PurchasesError

// in ContentActionLambda.invoke's when (variant):
            4 -> {
                val selection = p1 as PurchaseSelection
                // The selection is written before finishPurchase() is called, so that call runs
                // with the new value already in purchaseState.
                viewModel.purchaseState.value = selection
                viewModel.finishPurchase()
                return Unit
            }
            else -> {
                // Only the cast is checked; the error itself is not read. A failed purchase ends
                // through the same finishPurchase() call as a successful one.
                p1 as PurchasesError
                viewModel.finishPurchase()
                return Unit
            }
