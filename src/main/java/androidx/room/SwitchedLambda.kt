/*
 * Routes one-argument callbacks by an integer kind. invoke either handles the argument itself (a
 * rating menu action, opening subscription management) or converts it to an Int and hands it to
 * dispatch. dispatch removes a banner, reacts to a tap on annotated text, or posts a callback to a
 * handler. Both captured values are cast for each kind, so pairing a kind with the wrong values
 * throws ClassCastException.
 */
package androidx.room

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.text.AnnotatedString
import app.ui.fragment.OpenPrivacyPolicy
import app.ui.fragment.OpenTermsAndConditions
import com.revenuecat.purchases.CustomerInfo
import com.quadevo.voxa.compose.molecules.RatingContextualMenuAction
import com.quadevo.voxa.core.MainActivity
import app.ebook.offline.OfflineContentManager
import app.start.StartViewModel
import app.billing.SubscriptionManager

/**
 * One function object shared by several unrelated callbacks; [kind] selects which one runs,
 * [primary] and [secondary] hold the values each callback captured.
 */
class SwitchedLambda(val primary: Any?, val kind: Int, val secondary: Any?) :
    kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * The meaning of index depends on kind: an adapter position for 7, a text offset for 8 and 12,
     * and a plain argument otherwise.
     */
    fun dispatch(index: Int) {
        when (kind) {
            7 -> {
                val adapter = (primary as RecyclerView).adapter
                if (adapter != null) {
                    // The item's id is both removed from the view model and recorded in
                    // activeBannerIds. With no adapter, nothing happens.
                    val id = adapter.getItemId(index)
                    val viewModel = (secondary as MainActivity).mainViewModel
                    viewModel.removeBanner(id)
                    viewModel.activeBannerIds.add(id)
                }
            }
            8 -> {
                // A range from index to index finds annotations that cover the tapped offset.
                if ((primary as AnnotatedString).getStringAnnotations("terms", index, index).firstOrNull() != null)
                    (secondary as () -> Unit).invoke()
            }
            12 -> {
                val harmonica = primary as AnnotatedString
                // Terms is checked first, so if both annotations cover the offset, only
                // OpenTermsAndConditions is posted.
                if (harmonica.getStringAnnotations("terms-and-conditions", index, index).firstOrNull() != null) {
                    (secondary as StartViewModel).events.post(OpenTermsAndConditions)
                } else if (harmonica.getStringAnnotations("privacy-policy", index, index).firstOrNull() != null) {
                    (secondary as StartViewModel).events.post(OpenPrivacyPolicy)
                }
            }
            else -> { val w = primary as OfflineContentManager; val k = secondary as (Int) -> Unit; w.mainHandler.post { k(index) } }
        }
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            3 -> {
                (primary as (Any?, RatingContextualMenuAction) -> Unit).invoke(secondary, p1 as RatingContextualMenuAction)
            }
            // Any boxed number is accepted here, and toInt truncates it, so 3.9 becomes 3.
            7 -> dispatch((p1 as Number).toInt())
            8 -> dispatch((p1 as Number).toInt())
            12 -> dispatch((p1 as Number).toInt())
            13 -> {
                val customerInfo = p1 as CustomerInfo
                (primary as SubscriptionManager).managementOpened.set(true)
                // A null managementURL falls back to a fixed store page.
                val url = customerInfo.managementURL?.toString()
                    ?: "https://play.google.com/store/account/subscriptions"
                (secondary as Context).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            // Kind 14 reaches dispatch's else branch, which runs the callback on the handler's
            // thread.
            14 -> dispatch((p1 as Number).toInt())
            // Kinds 1, 2, 4 to 6, 9 to 11 and 15 to 21 (and any other): SwitchedLambdaLibraryCases.kt.
            else -> {}
        }
        return Unit
    }
}
