/*
 * Bundles several unrelated two-argument callbacks into one class, with the branch chosen by kind.
 * Kinds 0 to 2 emit composable content through content(), kind 3 handles a purchase result, and
 * any other kind parses one zip extra field. Four untyped slots hold the captured values. The
 * primary constructor takes them in the order first, second, fourth, third, and each secondary
 * constructor maps its named parameters onto that order. Each branch casts back from the slot its
 * constructor wrote, so a kind paired with the wrong values or arguments fails with
 * ClassCastException.
 */
package app.download.indicator

import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode

import java.io.IOException

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

import okio.BufferedSource

/**
 * The zip branch has no secondary constructor; its callers use this one with first as the
 * BufferedSource, and second, fourth and third as the refs for modified, access and created times.
 */
class ComposableLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val fourth: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Puts viewModel in first, onAlreadyOwned in second, onFinished in fourth and onError in
     * third, which are the slots the kind 3 branch of invoke casts back.
     */
    constructor(
        viewModel: app.billing.PurchaseViewModel,
        onAlreadyOwned: () -> Unit,
        onError: (PurchasesError) -> Unit,
        onFinished: () -> Unit,
    ) : this(viewModel, onAlreadyOwned, onFinished, onError, 3)

    /**
     * Puts key in first, items in second, secondaryAction in fourth and primaryAction in third, as
     * read by the kind 2 branch of content.
     */
    constructor(
        primaryAction: Function1<*, *>,
        key: Any?,
        items: List<*>,
        secondaryAction: Function1<*, *>,
    ) : this(key, items, secondaryAction, primaryAction, 2)

    /**
     * Puts listState in first, secondAction in second, thirdAction in fourth and firstAction in
     * third, as read by the kind 1 branch of content.
     */
    constructor(
        listState: app.content.ui.ListUiState,
        firstAction: Function1<*, *>,
        secondAction: Function1<*, *>,
        thirdAction: Function1<*, *>,
    ) : this(listState, secondAction, thirdAction, firstAction, 1)

    /**
     * Every branch returns without emitting when changed masked by 0xb equals 2 and B() is true,
     * calling U() instead. For example, changed 2 or 6 passes the mask test (6 and 0xb is 2),
     * while 4 does not.
     */
    fun content(composer: N.l_2, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as N.C_2
                    if (composerImpl.B()) {
                        composerImpl.U()
                        return
                    }
                }
                // Kind 0 gives the stored modifier to layout d_2.e with 80f and builds the card
                // body from the item model and click handler under a fixed integer key.
                val cardModifier = androidx.compose.foundation.layout.d_2.e(first as Z.p_2?, 80f)
                val shape = second as F.e_2
                val model = fourth as ContentTypeItemModel
                val onClick = third as Function1<*, *>
                W6.f_2.l(
                    cardModifier, shape, 0L, 0L, null, 0,
                    dc.i_2.d0(composer, -1052803517, app.ui.compose.E_2(model, 8, onClick)),
                    composer, 1769520, 28
                )
                return
            }
            1 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as N.C_2
                    if (composerImpl.B()) {
                        composerImpl.U()
                        return
                    }
                }
                // Kind 1 passes the list state and its three actions to t.a_2 as the list content,
                // with padding built from 0f and 8f.
                val contentPadding = androidx.compose.foundation.layout.a_2.b(0f, 8f, 1)
                val listState = first as app.content.ui.ListUiState
                val firstAction = third as Function1<*, *>
                val secondAction = second as Function1<*, *>
                val thirdAction = fourth as Function1<*, *>
                Ad.B_2.a(
                    null, null, contentPadding, false, null, null, null, false,
                    t.a_2(listState, firstAction, secondAction, thirdAction),
                    composer, 384, 251
                )
                return
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as N.C_2
                    if (composerImpl.B()) {
                        composerImpl.U()
                        return
                    }
                }
                // Kind 2 builds the header from first and primaryAction, and the body from both
                // actions plus the item list, each under its own fixed integer key.
                val primaryAction = third as Function1<*, *>
                val header = dc.i_2.d0(composer, -1647713955, app.preferences2.C_2(0, first, primaryAction))
                val items = second as List<*>
                val secondaryAction = fourth as Function1<*, *>
                dc.i_2.m(header, dc.i_2.d0(composer, -1619236074, app.preferences2.D_2(0, secondaryAction, primaryAction, items)), composer, 54)
                return
            }
        }
    }

    /**
     * Kinds 0 to 2 expect a composer and a Number; kind 3 expects a PurchasesError and a Boolean;
     * every other kind expects two Numbers. Every branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                content(p1 as N.l_2, (p2 as Number).toInt())
                return Unit
            }
            1 -> {
                content(p1 as N.l_2, (p2 as Number).toInt())
                return Unit
            }
            2 -> {
                content(p1 as N.l_2, (p2 as Number).toInt())
                return Unit
            }
            // onFinished in fourth runs in every case, including user cancellation, and always
            // after any error callbacks.
            3 -> {
                val error = p1 as PurchasesError
                val userCancelled = p2 as Boolean
                error.toString()
                af.a_2.c(emptyArray<Any?>())
                // On cancellation, neither onAlreadyOwned nor onError runs. Otherwise
                // onAlreadyOwned runs only for the two already-purchased codes while the view
                // model's settings report enabled. onError runs for every non-cancelled error, so
                // an already-owned error triggers both callbacks.
                if (!userCancelled) {
                    if (listOf(
                            PurchasesErrorCode.ReceiptAlreadyInUseError,
                            PurchasesErrorCode.ProductAlreadyPurchasedError
                        ).contains(error.code) &&
                        (first as app.billing.PurchaseViewModel).settings.isEnabled()
                    ) {
                        (second as () -> Unit).invoke()
                    }
                    (third as (PurchasesError) -> Unit).invoke(error)
                }
                (fourth as () -> Unit).invoke()
                return Unit
            }
            else -> {
                // Any kind above 3 treats p1 as an extra-field header id and p2 as its data size.
                // Ids other than 21589 leave the source untouched.
                val headerId = (p1 as Number).toInt()
                val dataSize = (p2 as Number).toLong()
                // Extended timestamp extra field.
                if (headerId == 21589) {
                    if (dataSize < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    val source = first as BufferedSource
                    val flags = source.readByte().toInt()
                    val hasLastModified = (flags and 1) == 1
                    val hasLastAccess = (flags and 2) == 2
                    val hasCreated = (flags and 4) == 4
                    // The required size counts the flags byte plus four bytes per flagged
                    // timestamp. Flags 3 give 1 + 4 + 4 = 9, and flags 7 need 13, so a 9-byte
                    // field with flags 7 throws before any timestamp is read.
                    var requiredSize = if (hasLastModified) 5L else 1L
                    if (hasLastAccess) {
                        requiredSize += 4L
                    }
                    if (dataSize < (if (hasCreated) requiredSize + 4L else requiredSize)) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Timestamps are read in modified, access, created order, as they follow the
                    // flags byte. Each signed little-endian value is multiplied by 1000L into a
                    // Long, so 1 becomes 1000.
                    if (hasLastModified) {
                        (second as Ref.ObjectRef<Any?>).element = source.readIntLe() * 1000L
                    }
                    if (hasLastAccess) {
                        (fourth as Ref.ObjectRef<Any?>).element = source.readIntLe() * 1000L
                    }
                    if (hasCreated) {
                        (third as Ref.ObjectRef<Any?>).element = source.readIntLe() * 1000L
                    }
                }
                return Unit
            }
        }
    }
}
