/*
 * Runs one of many small bodies, chosen by caseIndex, on a single argument, and reads everything
 * else from three captured values cast to the types that body needs. invoke(Any?) dispatches on
 * the index: 0 and 9 go to onDisposableEffect, 1 and 8 to onGraphicsLayer, and 17 and 18 to
 * onLazyColumn. 10, 16, 22 and every index without a branch of its own go to the Throwable
 * overload invoke(cause), which switches on the same index again, and the remaining indices run
 * inline. Instances share nothing except what their captured values reference, so whoever builds
 * one must pair each index with captured values of exactly the cast types, or the call fails with
 * ClassCastException.
 */
package app.ui.lambda

// Moved as written out of SwitchLambda.kt; this file stays out of the build (not-yet-built.txt,
// README). SwitchLambda.kt keeps the billing cases 19 to 21 (the offerings' launch, the
// replacement config of a plan change, a purchase error's callbacks). These are not:
// - library code R8 merged in, which the served libraries hold: 0 and 9 an OnBackPressedDispatcher
//   callback and LiveData.observeAsState's DisposableEffect (activity-compose, runtime-livedata),
//   1 and 8 graphics-layer bodies, 2 and 3 Compose foundation's scroll animation and
//   scrollToItem bounds check, 4 to 7 Compose foundation's BasicTextField (value changes, the
//   selection and text drawing, the edit commands, the text-field key commands), 11 and 12
//   Navigation's navigator and FragmentNavigator's view-lifecycle observer, 14 and 15 Coil's
//   AsyncImagePainter state transforms, 16 Coil's ViewSizeResolver pre-draw listener, 10, 22 and
//   the last branch kotlinx.coroutines' channel and onUndeliveredElement handlers; all under
//   shortened names of their internals;
// - 17 and 18 (the content page's and the coupons' lazy-list bodies, the latter through
//   app/coupons/CouponListItemContent.kt): Compose compiler output, items given as
//   composableLambdaInstance objects to LazyListScope's item and items, which Kotlin under the
//   Compose plugin refuses as composable content.


import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.view.ViewTreeObserver
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.billing.HandleOfferingsTask
import app.billing.SubscriptionCatalog
import app.billing.SubscriptionChangeConfig
import app.billing.SubscriptionManager
import app.billing.SubscriptionOfferHelper
import app.content.ui.IndexedItemMapper
import app.contentpage.ContentItemLazyItem
import app.contentpage.ContentPageViewModel
import app.contentpage.RecommendationsLambda
import app.coupons.CouponListItemContent
import app.coupons.CouponsLoaded
import app.coupons.DiscountCouponsViewModel
import app.coupons.ModelFieldSelector
import app.logging.DebugLog
import app.ui.fragment.LoadingState
import app.ui4.ModifierLambda
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.GoogleReplacementMode
import com.revenuecat.purchases.models.GoogleSubscriptionOption
import com.revenuecat.purchases.models.SubscriptionOption
import com.quadevo.voxa.core.myprofile.activateSubscription.ActivateSubscriptionFragmentTrigger
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.SubscriptionKind
import com.quadevo.voxa.data.models.SubscriptionStatus
import kotlinx.coroutines.internal.UndeliveredElementException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * caseIndex and the three captured values are fixed at construction and exposed as plain JVM
 * fields. Which slot a case reads, and in what role, differs per case: the first slot holds a
 * dispatcher for index 0 but a DiscountCouponsViewModel for index 18.
 */
class SwitchLambda(
    @JvmField val caseIndex: Int,
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Returns the effect's disposal handle. Only indices 0 and 9 reach this method from invoke,
     * and every index other than 0 takes the LiveData branch, so index 9 needs a LiveData first, a
     * LifecycleOwner second and a MutableState third.
     */
    fun onDisposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
        when (caseIndex) {
            0 -> {
                val dispatcher = capturedFirst as OnBackPressedDispatcher
                val owner = capturedSecond as LifecycleOwner
                val callback = capturedThird as BackCallback
                // addCallback with an owner ties the callback to that owner's lifecycle, so it
                // stops receiving back presses once the owner is destroyed. The CallbackDisposable
                // returned as the effect result holds this same callback.
                dispatcher.addCallback(owner, callback)
                return CallbackDisposable(0, callback)
            }
            else -> {
                // The observer is built from the captured MutableState before observing, so one
                // observer instance is both registered with the LiveData and handed to
                // animation.P_2 in the result.
                val observer = V.a_2(capturedThird as MutableState<*>)
                val liveData = capturedFirst as LiveData<*>
                // observe ties delivery to the owner's lifecycle: updates arrive only while the
                // owner is at least STARTED, and the observer is removed when the owner is
                // destroyed.
                liveData.observe(capturedSecond as LifecycleOwner, observer)
                return animation.P_2(liveData, 7, observer)
            }
        }
    }

    /**
     * Both branches fill the same four fields of the scope and differ only in which captured slot
     * feeds which field. Index 1 reads M from the first state and W from the third. Index 8, in
     * the else branch, reads M from the third and W from the first, which must then be a
     * MutableState. In both branches C and L take the value of the second state, so they stay
     * equal.
     */
    fun onGraphicsLayer(scope: e0.I_2) {
        when (caseIndex) {
            1 -> {
                // Each value is cast to Number before toFloat, so a state that holds an Int or a
                // Double works as well as one that holds a Float; any other type throws
                // ClassCastException.
                scope.M = ((capturedFirst as State<*>).value as Number).toFloat()
                val scaleState = capturedSecond as State<*>
                scope.C = (scaleState.value as Number).toFloat()
                scope.L = (scaleState.value as Number).toFloat()
                scope.W = ((capturedThird as State<*>).value as ui.state.U_2).a
            }
            else -> {
                val scaleState = capturedSecond as State<*>
                scope.C = (scaleState.value as Number).toFloat()
                scope.L = (scaleState.value as Number).toFloat()
                scope.M = ((capturedThird as State<*>).value as Number).toFloat()
                scope.W = ((capturedFirst as MutableState<*>).value as ui.state.U_2).a
            }
        }
    }

    /**
     * Index 17 takes the first branch and index 18, the only other caller, takes the else branch.
     * Both write entries through the scope's z.i_2 view, so the scope passed in must also be a
     * z.i_2.
     */
    fun onLazyColumn(scope: z.w_2) {
        when (caseIndex) {
            17 -> {
                val item = capturedSecond as ContentItem
                val viewModel = capturedThird as ContentPageViewModel
                val cover = dc.i_2.e0(2044670053, ContentItemLazyItem(item, viewModel, 1), true)
                val content = scope as z.i_2
                // Entries go in a fixed order: cover, then top-data, then whatever the captured
                // first function adds when it is handed the scope, and bottom-data last. Calling
                // that function between the second and third entry is what places its rows between
                // the top and bottom data.
                content.f("cover", "cover", cover)
                content.f("top-data", "top-data", dc.i_2.e0(1520434318, ContentItemLazyItem(viewModel, item), true))
                (capturedFirst as (Any?) -> Any?).invoke(scope)
                content.f("bottom-data", "bottom-data", dc.i_2.e0(-1480114131, RecommendationsLambda(viewModel, 1), true))
            }
            else -> {
                val viewModel = capturedFirst as DiscountCouponsViewModel
                // activeCoupons is read once while the list content is built. A null value leaves
                // the card out, and the coupon list below is added either way, even when it holds
                // zero coupons.
                if (viewModel.activeCoupons.value != null) {
                    z.w_2.a(
                        scope,
                        "active-coupons-card",
                        dc.i_2.e0(312555020, ModifierLambda(viewModel, 5, capturedThird as Z.p_2), true),
                        2
                    )
                }
                // size, keys, content types and item content all come from this one captured list,
                // so they agree within a build. Keys come from ModelFieldSelector.caseId and
                // content types from ModelFieldSelector.id, each wrapped in an IndexedItemMapper
                // over the same coupons.
                val coupons = (capturedSecond as CouponsLoaded).items
                val keySelector = ModelFieldSelector.caseId
                val typeSelector = ModelFieldSelector.id
                val size = coupons.size
                val keys = IndexedItemMapper(8, coupons, keySelector)
                val contentTypes = IndexedItemMapper(9, coupons, typeSelector)
                val itemContent = dc.i_2.e0(-632812321, CouponListItemContent(coupons, 0, viewModel), true)
                (scope as z.i_2).g(size, keys, contentTypes, itemContent)
            }
        }
    }

    /**
     * The return value depends on the case: a DisposableEffectResult for 0 and 9, true for 3, an
     * entry or null for 11, and the possibly replaced state for 15. Every other case returns Unit,
     * so a caller must treat the result as what its own case yields.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> onDisposableEffect(p1 as DisposableEffectScope)
            1 -> {
                onGraphicsLayer(p1 as e0.I_2)
                Unit
            }
            // Index 2 turns delta into the direction given by the captured first value's f flag,
            // passes it to the captured second value's a, and turns the result back. Example: with
            // delta 10 and f false, scaledDelta is -10. If a returns -4, consumed is 4, and
            // because 4 is less than 10 the exception is built and handed to the captured third
            // value's a. With f true and a returning 10, consumed equals delta and nothing is
            // handed on.
            2 -> {
                val delta = (p1 as Number).toFloat()
                val sign = if ((capturedFirst as v.f_2).f) 1.0f else -1.0f
                val scaledDelta = sign * delta
                val consumed = (capturedSecond as v.n0_2).a(scaledDelta) * sign
                if (kotlin.math.abs(consumed) < kotlin.math.abs(delta)) {
                    val job = capturedThird as Ad.d0_2
                    val message = "Scroll animation cancelled because scroll was not consumed ($consumed < $delta)"
                    val exception = CancellationException(message)
                    // initCause(null) fixes the cause as null. Throwable accepts initCause only
                    // once, so any later attempt to set a cause on this exception throws
                    // IllegalStateException.
                    exception.initCause(null)
                    job.a(exception)
                }
                Unit
            }
            // Index 3 fetches the item provider by invoking the captured first function on every
            // call, so the bounds check uses the current item count rather than one taken when the
            // instance was built. Example: with 5 items, index 5 fails with a message ending in
            // [0, 5). Index 4 passes: B.I_2 is built from the captured third value and the index,
            // handed to he.a_2.W together with the captured second value, and the case returns
            // true.
            3 -> {
                val index = (p1 as Number).toInt()
                val itemProvider = (capturedFirst as () -> Any?).invoke() as B.p_2
                if (index < 0 || index >= itemProvider.c()) {
                    val message = "Can't scroll to index $index, it is out of bounds [0, ${itemProvider.c()})"
                    throw IllegalArgumentException(message.toString())
                }
                he.a_2.W(capturedSecond as Ad.A_2, null, 0, B.I_2(capturedThird as B.F_2, index, null), 3)
                true
            }
            // Index 4 stores every new value in the captured second state. It calls the captured
            // first function only when the string in newValue.a.C differs from the one it saw
            // last, which it keeps in the captured third state. Example: if the last string was
            // "ab" and a new value has the same string but a different selection, both states are
            // updated and the callback is skipped.
            4 -> {
                val newValue = p1 as F0.E_2
                (capturedSecond as MutableState<Any?>).value = newValue
                val lastText = capturedThird as MutableState<Any?>
                val previousText = lastText.value as String?
                val annotatedString = newValue.a
                val textChanged = previousText != annotatedString.C
                val text = annotatedString.C
                // lastText is updated before the callback runs, so a callback that triggers
                // another value change is compared against the new string rather than the old one.
                lastText.value = text
                if (textChanged) {
                    (capturedFirst as (Any?) -> Any?).invoke(text)
                }
                Unit
            }
            // Index 5 draws only when fieldState.c() returns non-null. The selection path is drawn
            // onto the canvas before the text, so the text is painted over it.
            5 -> {
                val drawScope = p1 as g0.h_2
                val fieldState = capturedFirst as G.K0_2
                val layoutProxy = fieldState.c()
                if (layoutProxy != null) {
                    val value = capturedSecond as F0.E_2
                    val offsetMapping = capturedThird as F0.p_2
                    val canvas = drawScope.W().a()
                    val layoutResult = layoutProxy.a
                    val selectionPaint = fieldState.t
                    val selection = value.b
                    // Nothing is highlighted when z0.A_2.b(selection) is true, or when both ends
                    // map through offsetMapping.b to the same offset, since the range between them
                    // is then empty.
                    if (!z0.A_2.b(selection)) {
                        val start = offsetMapping.b(z0.A_2.d(selection))
                        val end = offsetMapping.b(z0.A_2.c(selection))
                        if (start != end) {
                            val multiParagraph = layoutResult.b
                            val intrinsics = multiParagraph.a
                            // The mapped offsets must satisfy 0 <= start <= end <= text length.
                            // Example: for a 10-character text, start 3 with end 12 throws
                            // IllegalArgumentException naming both values.
                            if (start < 0 || start > end || end > intrinsics.a.C.length) {
                                val message = "Start($start) or End($end) is out of range [0..${intrinsics.a.C.length}), or start > end!"
                                throw IllegalArgumentException(message.toString())
                            }
                            val selectionPath: e0.g_2
                            if (start != end) {
                                val paragraphs = multiParagraph.h
                                // The walk starts at the paragraph that z0.B_2.w finds for start
                                // and stops at the first paragraph whose b is at or past end, so
                                // only paragraphs the range reaches add to the path. A paragraph
                                // whose b equals its c adds nothing.
                                var paragraphIndex = z0.B_2.w(start, paragraphs)
                                selectionPath = androidx.compose.ui.graphics.a_2.f()
                                val paragraphCount = paragraphs.size
                                while (paragraphIndex < paragraphCount) {
                                    val paragraphInfo = paragraphs[paragraphIndex] as z0.l_2
                                    val paragraphStart = paragraphInfo.b
                                    if (paragraphStart >= end) {
                                        break
                                    }
                                    if (paragraphStart != paragraphInfo.c) {
                                        // start and end are converted to offsets local to this
                                        // paragraph by paragraphInfo.a and checked against the
                                        // paragraph's own text length. A failure here throws
                                        // AssertionError instead of IllegalArgumentException.
                                        val localStart = paragraphInfo.a(start)
                                        val localEnd = paragraphInfo.a(end)
                                        val paragraph = paragraphInfo.a
                                        val paragraphText = paragraph.e
                                        if (localStart < 0 || localStart > localEnd || localEnd > paragraphText.length) {
                                            throw AssertionError(
                                                "Start($localStart) or End($localEnd) is out of Range(0..${paragraphText.length}), or start > end!"
                                            )
                                        }
                                        val path = Path()
                                        val textLayout = paragraph.d
                                        // getSelectionPath from android.text.Layout writes the
                                        // outline of the local range into path, in the layout's
                                        // own coordinates. The next steps shift that outline down
                                        // by the top padding when the padding is nonzero and the
                                        // path is not empty, then move it by the paragraph's
                                        // offset through a translation matrix, and finally append
                                        // it to the combined selectionPath.
                                        textLayout.d.getSelectionPath(localStart, localEnd, path)
                                        val topPadding = textLayout.f
                                        if (topPadding != 0 && !path.isEmpty) {
                                            path.offset(0.0f, topPadding.toFloat())
                                        }
                                        RectF()
                                        val matrix = Matrix()
                                        val paragraphOffset = U6.a_2.i(0.0f, paragraphInfo.f)
                                        matrix.reset()
                                        matrix.setTranslate(d0.c_2.d(paragraphOffset), d0.c_2.e(paragraphOffset))
                                        path.transform(matrix)
                                        val zeroOffset = d0.c_2.b
                                        val offsetX = d0.c_2.d(zeroOffset)
                                        val offsetY = d0.c_2.e(zeroOffset)
                                        selectionPath.a.addPath(path, offsetX, offsetY)
                                    }
                                    paragraphIndex++
                                }
                            } else {
                                selectionPath = androidx.compose.ui.graphics.a_2.f()
                            }
                            canvas.b(selectionPath, selectionPaint)
                        }
                    }
                    val hasVisualOverflow = layoutResult.d()
                    val layoutInput = layoutResult.a
                    // clip to the layout bounds unless the text overflow is meant to stay visible
                    val shouldClip = hasVisualOverflow && !U6.a_2.A(layoutInput.f, 3)
                    if (shouldClip) {
                        val size = layoutResult.c
                        // size holds two ints packed into one Long, the high 32 bits and the low
                        // 32 bits. Example: 0x0000006400000032 yields 100 and 50, which span the
                        // clip bounds from d0.c_2.b.
                        val bounds = dc.i_2.v(d0.c_2.b, reflect.J_2.l((size shr 32).toInt(), (size and 0xffffffffL).toInt()))
                        // canvas.e() here and canvas.r() in the finally block both run under
                        // shouldClip, so each one is matched by the other even when drawing the
                        // text throws.
                        canvas.e()
                        com.bugsnag.android.o0_2.u(canvas, bounds)
                    }
                    val spanStyle = layoutInput.b.a
                    val textDecoration = spanStyle.m
                    val foregroundStyle = spanStyle.a
                    // Null decoration, shadow and draw style fall back to K0.n_2.b, ui.state.K.d
                    // and g0.k_2.a, so a missing field in spanStyle does not reach the draw calls
                    // as null.
                    val decoration = textDecoration ?: K0.n_2.b
                    val shadowValue = spanStyle.n
                    val shadow = shadowValue ?: ui.state.K.d
                    val drawStyleValue = spanStyle.o
                    val drawStyle = drawStyleValue ?: g0.k_2.a
                    try {
                        // A non-null brush from foregroundStyle.c() selects the brush call, with
                        // alpha from foregroundStyle.a(), or 1.0 for the K0.p_2.a instance.
                        // Otherwise the color call runs with foregroundStyle.b(), or e0.q_2.b for
                        // that instance. The comparison uses identity (!==), not equality.
                        val brush = foregroundStyle.c()
                        val unspecified = K0.p_2.a
                        if (brush != null) {
                            val alpha = if (foregroundStyle !== unspecified) foregroundStyle.a() else 1.0f
                            z0.i_2.b(layoutResult.b, canvas, brush, alpha, shadow, decoration, drawStyle)
                        } else {
                            val color = if (foregroundStyle !== unspecified) foregroundStyle.b() else e0.q_2.b
                            z0.i_2.a(layoutResult.b, canvas, color, shadow, decoration, drawStyle)
                        }
                    } finally {
                        if (shouldClip) {
                            canvas.r()
                        }
                    }
                }
                Unit
            }
            // Index 6 applies the whole command list in one editProcessor.a call, hands the result
            // to the session held in the captured Ref if there is one, and only then to
            // onValueChange. The session is read from the Ref on every call, so a session set or
            // cleared after construction is seen; when there is none, only the callback runs.
            6 -> {
                val commands = p1 as List<*>
                val editProcessor = capturedFirst as F0.h_2
                val onValueChange = capturedSecond as (Any?) -> Any?
                val session = (capturedThird as Ref.ObjectRef<*>).element as F0.K?
                val newValue = editProcessor.a(commands)
                if (session != null) {
                    session.b(null, newValue)
                }
                onValueChange.invoke(newValue)
                Unit
            }
            // Index 7 handles one key command, chosen by the ordinal of the captured first enum
            // value, on the prepared state it is passed. Many branches first set textState.a to
            // null and do nothing more when the text is empty. Branches 26 to 41 each end with
            // prepared.m(), which runs even on empty text; 28 to 41 otherwise repeat 10 to 15 and
            // 2 to 9.
            7 -> {
                val prepared = p1 as I.w_2
                val ordinal = (capturedFirst as G.X_2).ordinal
                val layoutResult = prepared.c
                val layoutProxy = prepared.i
                val textState = prepared.e
                when (ordinal) {
                    0 -> {
                        // With text present, when z0.A_2.b(prepared.f) is true the branch runs
                        // moveCursorLeft. Otherwise it passes one end of prepared.f as both
                        // arguments of prepared.n: the start when prepared.f() is true, the end
                        // when it is false. Case 1 is the same with the two ends swapped and
                        // moveCursorRight.
                        val moveCursorLeft = G.w_2.O
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            if (z0.A_2.b(prepared.f)) {
                                moveCursorLeft.invoke(prepared)
                            } else if (prepared.f()) {
                                val start = z0.A_2.d(prepared.f)
                                prepared.n(start, start)
                            } else {
                                val end = z0.A_2.c(prepared.f)
                                prepared.n(end, end)
                            }
                        }
                    }
                    1 -> {
                        val moveCursorRight = G.w_2.P
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            if (z0.A_2.b(prepared.f)) {
                                moveCursorRight.invoke(prepared)
                            } else if (prepared.f()) {
                                val end = z0.A_2.c(prepared.f)
                                prepared.n(end, end)
                            } else {
                                val start = z0.A_2.d(prepared.f)
                                prepared.n(start, start)
                            }
                        }
                    }
                    // Cases 2 and 3 choose between prepared.d() and prepared.e() by prepared.f(),
                    // pairing them the opposite way round. A null result leaves the selection
                    // unchanged; a number is truncated by toInt and passed as both arguments of
                    // prepared.n.
                    2 -> {
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            if (prepared.f()) {
                                textState.a = null
                                if (prepared.g.C.length > 0) {
                                    val number = prepared.d()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        prepared.n(offset, offset)
                                    }
                                }
                            } else {
                                textState.a = null
                                if (prepared.g.C.length > 0) {
                                    val number = prepared.e()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        prepared.n(offset, offset)
                                    }
                                }
                            }
                        }
                    }
                    3 -> {
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            if (prepared.f()) {
                                textState.a = null
                                if (prepared.g.C.length > 0) {
                                    val number = prepared.e()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        prepared.n(offset, offset)
                                    }
                                }
                            } else {
                                textState.a = null
                                if (prepared.g.C.length > 0) {
                                    val number = prepared.d()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        prepared.n(offset, offset)
                                    }
                                }
                            }
                        }
                    }
                    // Cases 4 to 7 call prepared.i, j, l and k directly, without the null reset or
                    // the empty-text check that the neighbouring branches make.
                    4 -> prepared.i()
                    5 -> prepared.j()
                    6 -> prepared.l()
                    7 -> prepared.k()
                    8 -> {
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            if (prepared.f()) {
                                prepared.l()
                            } else {
                                prepared.k()
                            }
                        }
                    }
                    9 -> {
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            if (prepared.f()) {
                                prepared.k()
                            } else {
                                prepared.l()
                            }
                        }
                    }
                    // Cases 10 to 13 need both non-empty text and their layout object. 10 and 11
                    // call prepared.g with layoutResult and -1 or 1; 12 and 13 call prepared.h
                    // with layoutProxy and -1 or 1. A null layout object skips the call.
                    10 -> if (prepared.g.C.length > 0 && layoutResult != null) {
                        val offset = prepared.g(layoutResult, -1)
                        prepared.n(offset, offset)
                    }
                    11 -> if (prepared.g.C.length > 0 && layoutResult != null) {
                        val offset = prepared.g(layoutResult, 1)
                        prepared.n(offset, offset)
                    }
                    12 -> if (prepared.g.C.length > 0 && layoutProxy != null) {
                        val offset = prepared.h(layoutProxy, -1)
                        prepared.n(offset, offset)
                    }
                    13 -> if (prepared.g.C.length > 0 && layoutProxy != null) {
                        val offset = prepared.h(layoutProxy, 1)
                        prepared.n(offset, offset)
                    }
                    // Case 14 passes 0 as both arguments of prepared.n and case 15 passes the text
                    // length; with "hello", case 15 passes 5 and 5.
                    14 -> {
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            prepared.n(0, 0)
                        }
                    }
                    15 -> {
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            val length = prepared.g.C.length
                            prepared.n(length, length)
                        }
                    }
                    // Cases 16 to 24 act on the captured second value instead of on prepared's
                    // offsets. 16 to 18 call its b directly. 19 to 24 ask prepared.a for a command
                    // list for one of G.w_2.Q to V and forward it to the key input's a only when
                    // one comes back.
                    16 -> (capturedSecond as G.x0_2).b.d(false)
                    17 -> (capturedSecond as G.x0_2).b.l()
                    18 -> (capturedSecond as G.x0_2).b.f()
                    19 -> {
                        val commands = prepared.a(G.w_2.Q)
                        if (commands != null) {
                            (capturedSecond as G.x0_2).a(commands)
                        }
                    }
                    20 -> {
                        val commands = prepared.a(G.w_2.R)
                        if (commands != null) {
                            (capturedSecond as G.x0_2).a(commands)
                        }
                    }
                    21 -> {
                        val commands = prepared.a(G.w_2.S)
                        if (commands != null) {
                            (capturedSecond as G.x0_2).a(commands)
                        }
                    }
                    22 -> {
                        val commands = prepared.a(G.w_2.T)
                        if (commands != null) {
                            (capturedSecond as G.x0_2).a(commands)
                        }
                    }
                    23 -> {
                        val commands = prepared.a(G.w_2.U)
                        if (commands != null) {
                            (capturedSecond as G.x0_2).a(commands)
                        }
                    }
                    24 -> {
                        val commands = prepared.a(G.w_2.V)
                        if (commands != null) {
                            (capturedSecond as G.x0_2).a(commands)
                        }
                    }
                    // Case 25 passes 0 and the full length to prepared.n; with "hello" that is 0
                    // and 5.
                    25 -> {
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            prepared.n(0, prepared.g.C.length)
                        }
                    }
                    // Cases 26 and 27 compute an offset from the text and the low 32 bits of
                    // prepared.f, using l_2.p or l_2.o chosen by prepared.f(), with the two cases
                    // pairing them the opposite way round. An offset of -1 leaves the selection
                    // alone. Example: if f has 4 in its low half, 4 is what the call receives.
                    26 -> {
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            if (prepared.f()) {
                                textState.a = null
                                if (prepared.g.C.length > 0) {
                                    val text = prepared.g.C
                                    val selection = prepared.f
                                    val offset = kotlin.jvm.internal.l_2.p((selection and 0xffffffffL).toInt(), text)
                                    if (offset != -1) {
                                        prepared.n(offset, offset)
                                    }
                                }
                            } else {
                                textState.a = null
                                if (prepared.g.C.length > 0) {
                                    val text = prepared.g.C
                                    val selection = prepared.f
                                    val offset = kotlin.jvm.internal.l_2.o((selection and 0xffffffffL).toInt(), text)
                                    if (offset != -1) {
                                        prepared.n(offset, offset)
                                    }
                                }
                            }
                        }
                        prepared.m()
                    }
                    27 -> {
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            if (prepared.f()) {
                                textState.a = null
                                if (prepared.g.C.length > 0) {
                                    val text = prepared.g.C
                                    val selection = prepared.f
                                    val offset = kotlin.jvm.internal.l_2.o((selection and 0xffffffffL).toInt(), text)
                                    if (offset != -1) {
                                        prepared.n(offset, offset)
                                    }
                                }
                            } else {
                                textState.a = null
                                if (prepared.g.C.length > 0) {
                                    val text = prepared.g.C
                                    val selection = prepared.f
                                    val offset = kotlin.jvm.internal.l_2.p((selection and 0xffffffffL).toInt(), text)
                                    if (offset != -1) {
                                        prepared.n(offset, offset)
                                    }
                                }
                            }
                        }
                        prepared.m()
                    }
                    28 -> {
                        if (prepared.g.C.length > 0 && layoutResult != null) {
                            val offset = prepared.g(layoutResult, -1)
                            prepared.n(offset, offset)
                        }
                        prepared.m()
                    }
                    29 -> {
                        if (prepared.g.C.length > 0 && layoutResult != null) {
                            val offset = prepared.g(layoutResult, 1)
                            prepared.n(offset, offset)
                        }
                        prepared.m()
                    }
                    30 -> {
                        if (prepared.g.C.length > 0 && layoutProxy != null) {
                            val offset = prepared.h(layoutProxy, -1)
                            prepared.n(offset, offset)
                        }
                        prepared.m()
                    }
                    31 -> {
                        if (prepared.g.C.length > 0 && layoutProxy != null) {
                            val offset = prepared.h(layoutProxy, 1)
                            prepared.n(offset, offset)
                        }
                        prepared.m()
                    }
                    32 -> {
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            prepared.n(0, 0)
                        }
                        prepared.m()
                    }
                    33 -> {
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            val length = prepared.g.C.length
                            prepared.n(length, length)
                        }
                        prepared.m()
                    }
                    34 -> {
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            if (prepared.f()) {
                                textState.a = null
                                if (prepared.g.C.length > 0) {
                                    val number = prepared.e()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        prepared.n(offset, offset)
                                    }
                                }
                            } else {
                                textState.a = null
                                if (prepared.g.C.length > 0) {
                                    val number = prepared.d()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        prepared.n(offset, offset)
                                    }
                                }
                            }
                        }
                        prepared.m()
                    }
                    35 -> {
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            if (prepared.f()) {
                                textState.a = null
                                if (prepared.g.C.length > 0) {
                                    val number = prepared.d()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        prepared.n(offset, offset)
                                    }
                                }
                            } else {
                                textState.a = null
                                if (prepared.g.C.length > 0) {
                                    val number = prepared.e()
                                    if (number != null) {
                                        val offset = number.toInt()
                                        prepared.n(offset, offset)
                                    }
                                }
                            }
                        }
                        prepared.m()
                    }
                    36 -> {
                        prepared.i()
                        prepared.m()
                    }
                    37 -> {
                        prepared.j()
                        prepared.m()
                    }
                    38 -> {
                        prepared.l()
                        prepared.m()
                    }
                    39 -> {
                        prepared.k()
                        prepared.m()
                    }
                    40 -> {
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            if (prepared.f()) {
                                prepared.l()
                            } else {
                                prepared.k()
                            }
                        }
                        prepared.m()
                    }
                    41 -> {
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            if (prepared.f()) {
                                prepared.k()
                            } else {
                                prepared.l()
                            }
                        }
                        prepared.m()
                    }
                    // Case 42 passes the low 32 bits of prepared.f as both arguments of
                    // prepared.n. Example: for f equal to (2L shl 32) or 9L, the offset is 9.
                    42 -> {
                        textState.a = null
                        if (prepared.g.C.length > 0) {
                            val selection = prepared.f
                            val end = (selection and 0xffffffffL).toInt()
                            prepared.n(end, end)
                        }
                    }
                    // Case 43 hands a single-newline CommitTextCommand to the key input's a when
                    // its e flag is false. When the flag is true, nothing is committed and
                    // keyInput.a.s is invoked with F0.l_2(keyInput.l) instead. Case 44 does the
                    // same with a tab, but with the flag true it only sets the captured BooleanRef
                    // to false.
                    43 -> {
                        val keyInput = capturedSecond as G.x0_2
                        if (!keyInput.e) {
                            keyInput.a(listOf(CommitTextCommand("\n", 1)))
                        } else {
                            keyInput.a.s.invoke(F0.l_2(keyInput.l))
                        }
                    }
                    44 -> {
                        val keyInput = capturedSecond as G.x0_2
                        if (!keyInput.e) {
                            keyInput.a(listOf(CommitTextCommand("\t", 1)))
                        } else {
                            (capturedThird as Ref.BooleanRef).element = false
                        }
                    }
                    45 -> {
                        // undo: record the current value, then step back one entry
                        val keyInput = capturedSecond as G.x0_2
                        // The value built from prepared.h, g and f goes to history.a first. The
                        // undo step then happens only when the top entry b has an earlier entry in
                        // L: b moves to that entry, d drops by the popped value's text length, the
                        // popped value is pushed onto c, and the earlier value goes to keyInput.k.
                        // Example: "ab" under "abc" with d 5 leaves "ab" on top, d at 2 and "abc"
                        // on c. An entry with nothing under it stays, and keyInput.k is not
                        // called.
                        var restored: F0.E_2? = null
                        val history = keyInput.h
                        if (history != null) {
                            val text = prepared.g
                            val selection = prepared.f
                            history.a(F0.E_2.a(prepared.h, text, selection, 4))
                        }
                        val undoHistory = keyInput.h
                        if (undoHistory != null) {
                            val undoEntry = undoHistory.b
                            if (undoEntry != null) {
                                val previousEntry = undoEntry.L as v4.F_2?
                                if (previousEntry != null) {
                                    undoHistory.b = previousEntry
                                    undoHistory.d -= (undoEntry.M as F0.E_2).a.C.length
                                    val current = undoEntry.M as F0.E_2
                                    val redoEntry = undoHistory.c
                                    undoHistory.c = v4.F_2(redoEntry, current)
                                    restored = previousEntry.M as F0.E_2
                                }
                            }
                            if (restored != null) {
                                keyInput.k.invoke(restored)
                            }
                        }
                    }
                    46 -> {
                        // redo: move the newest redo entry back onto the undo stack
                        val keyInput = capturedSecond as G.x0_2
                        var restored: F0.E_2? = null
                        val history = keyInput.h
                        if (history != null) {
                            // Redo pops the top of c, pushes its value onto b, adds that value's
                            // text length back to d, and passes it to keyInput.k. Example: redoing
                            // "abc" on top of "ab" with d at 2 gives d 5. With c empty, or no
                            // history at all, nothing is restored.
                            val redoEntry = history.c
                            if (redoEntry != null) {
                                history.c = redoEntry.L as v4.F_2?
                                val value = redoEntry.M as F0.E_2
                                val undoEntry = history.b
                                history.b = v4.F_2(undoEntry, value)
                                val size = history.d
                                history.d = (redoEntry.M as F0.E_2).a.C.length + size
                                restored = redoEntry.M as F0.E_2
                            }
                            if (restored != null) {
                                keyInput.k.invoke(restored)
                            }
                        }
                    }
                    else -> {
                    }
                }
                Unit
            }
            8 -> {
                onGraphicsLayer(p1 as e0.I_2)
                Unit
            }
            9 -> onDisposableEffect(p1 as DisposableEffectScope)
            // Index 10 casts its argument to Throwable and runs the overload below; any other
            // argument fails the cast. Indices 16, 22 and the else branch do the same.
            10 -> {
                invoke(p1 as Throwable)
                Unit
            }
            // Index 11 returns null when the entry's L is not an a3.z_2 or navigator.c returns
            // null. It returns the same entry when navigator.c returns a destination equal to the
            // one it was given. Otherwise it returns a new entry from Qb.a_2.m for the returned
            // destination, with arguments from navigated.f and values read from navigatorState.h.
            11 -> {
                val entry = p1 as a3.o_2
                val destination = entry.L as? a3.z_2
                var result: Any? = null
                if (destination != null) {
                    val navigator = capturedFirst as a3.T_2
                    val arguments = entry.a()
                    val navOptions = capturedSecond as a3.H_2
                    V1.e_2.r(capturedThird)
                    val navigated = navigator.c(destination, arguments, navOptions)
                    if (navigated != null) {
                        if (navigated == destination) {
                            result = entry
                        } else {
                            val navigatorState = navigator.b()
                            val newArguments = navigated.f(entry.a())
                            val controller = navigatorState.h
                            result = Qb.a_2.m(controller.a, navigated, newArguments, controller.h(), controller.o)
                        }
                    }
                }
                result
            }
            // Index 12 adds the observer from navigator.i for the captured entry only when three
            // things hold: the owner is non-null, no pair in navigator.g has the fragment's tag as
            // its first element, and the fragment's view lifecycle is at least CREATED, which also
            // admits STARTED and RESUMED. A fragment with a null tag matches any pair whose first
            // element is null. viewLifecycleOwner is read only after these checks pass, and
            // Fragment throws IllegalStateException from it when the fragment has no view.
            12 -> {
                val owner = p1 as LifecycleOwner?
                val navigator = capturedFirst as b3.k_2
                val pendingOps = navigator.g
                val fragment = capturedSecond as Fragment
                val isPending = pendingOps.any { (it as Pair<*, *>).first == fragment.tag }
                if (owner != null && !isPending) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                        val entry = capturedThird as a3.o_2
                        lifecycle.addObserver(navigator.i.invoke(entry) as LifecycleObserver)
                    }
                }
                Unit
            }
            // Index 14 forwards the state to the captured callback for its kind: the first for
            // Loading, the second for Success, the third for Error. A null callback skips the
            // call, and Empty is ignored.
            14 -> {
                val state = p1 as AsyncImagePainter.State
                when (state) {
                    is AsyncImagePainter.State.Loading -> (capturedFirst as ((Any?) -> Any?)?)?.invoke(state)
                    is AsyncImagePainter.State.Success -> (capturedSecond as ((Any?) -> Any?)?)?.invoke(state)
                    is AsyncImagePainter.State.Error -> (capturedThird as ((Any?) -> Any?)?)?.invoke(state)
                    is AsyncImagePainter.State.Empty -> Unit
                }
                Unit
            }
            // Index 15 returns the state and replaces its painter only where a captured painter
            // exists. Loading takes the first; an Error whose throwable is
            // NullRequestDataException, which Coil raises for a request with null data, takes the
            // second; any other Error takes the third. The Error keeps its original result, and
            // Success and Empty pass through unchanged.
            15 -> {
                var state = p1 as AsyncImagePainter.State
                if (state is AsyncImagePainter.State.Loading) {
                    val placeholder = capturedFirst as Painter?
                    if (placeholder != null) {
                        state = AsyncImagePainter.State.Loading(placeholder)
                    }
                } else if (state is AsyncImagePainter.State.Error) {
                    val result = state.result
                    if (result.throwable is NullRequestDataException) {
                        val fallback = capturedSecond as Painter?
                        if (fallback != null) {
                            state = AsyncImagePainter.State.Error(fallback, result)
                        }
                    } else {
                        val error = capturedThird as Painter?
                        if (error != null) {
                            state = AsyncImagePainter.State.Error(error, result)
                        }
                    }
                }
                state
            }
            16 -> {
                invoke(p1 as Throwable)
                Unit
            }
            17 -> {
                onLazyColumn(p1 as z.w_2)
                Unit
            }
            18 -> {
                onLazyColumn(p1 as z.w_2)
                Unit
            }
            22 -> {
                invoke(p1 as Throwable)
                Unit
            }
            else -> {
                // Every index without its own branch above ends up here and needs a Throwable
                // argument.
                invoke(p1 as Throwable)
                Unit
            }
        }
    }

    /**
     * Handles a failure cause for indices 10, 16, 22 and every other index that reaches the else
     * branch; within this class, invoke(Any?) is its only caller.
     */
    fun invoke(cause: Throwable) {
        when (caseIndex) {
            // Index 10 gives the cause to the captured first function, then to holder.M's m, and
            // only then drains holder.M, so the drain sees whatever is left once m has run.
            10 -> {
                (capturedFirst as (Any?) -> Any?).invoke(cause)
                val holder = capturedSecond as com.google.firebase.messaging.s_2
                (holder.M as Cd.i_2).m(cause)
                // hand every element still buffered in the closed channel to the undelivered-element callback
                while (true) {
                    var element: Any? = (holder.M as Cd.i_2).f()
                    // A Cd.k_2 result from f() counts as null, so the loop ends at the first null
                    // or Cd.k_2 value. Each value before that goes to the captured third function
                    // together with the same cause.
                    if (element is Cd.k_2) {
                        element = null
                    }
                    if (element == null) {
                        break
                    }
                    (capturedThird as (Any?, Any?) -> Any?).invoke(element, cause)
                }
            }
            // Index 16 removes the listener from the captured observer only while that observer is
            // alive, since ViewTreeObserver throws IllegalStateException for calls on a dead one.
            // Otherwise it removes the listener from the viewTreeObserver currently returned by
            // the resolver's c.
            16 -> {
                val resolver = capturedFirst as U3.i_2
                val observer = capturedSecond as ViewTreeObserver
                val listener = capturedThird as U3.h_2
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    (resolver as U3.e_2).c.viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }
            22 -> {
                if (capturedFirst !== Cd.g_2.l) {
                    val onUndeliveredElement = (capturedSecond as Cd.e_2).L
                    V1.e_2.r(capturedThird)
                    throw NullPointerException()
                }
            }
            else -> {
                // The else branch hands the captured function, the captured second value and null
                // to Ad.b_2.e. A non-null UndeliveredElementException result goes with the
                // captured CoroutineContext to hb.d_2.c1, and a null result ends the call.
                val onUndeliveredElement = capturedFirst as (Any?) -> Any?
                val context = capturedThird as CoroutineContext
                val error: UndeliveredElementException? = Ad.b_2.e(onUndeliveredElement, capturedSecond, null)
                if (error != null) {
                    hb.d_2.c1(context, error)
                }
            }
        }
    }
}
