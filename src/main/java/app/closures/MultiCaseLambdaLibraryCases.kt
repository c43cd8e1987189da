// Cases of MultiCaseLambda that R8 merged in from library internals (Compose UI and runtime,
// Navigation, DataStore, Koin, concurrent futures) and from screens that hold that logic themselves.
// No code of the app creates these cases, and the classes they name are internal to their
// libraries, so this file stays out of the build (see README). Moved here as written. Cases 23
// and 27 (dialog events) stand among them: SubscriptionDialogFragment observes through EventDispatcher
// (kind 1), the fuller handler of its events, and no code creates them any more.

package app.closures

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.compose.ui.platform.F0_2

import com.quadevo.voxa.application.ApplicationClass
import com.quadevo.voxa.core.appUpdate.AppUpdateFragment
import com.quadevo.voxa.core.cancelsubscription.CancelSubscriptionFragment
import com.quadevo.voxa.core.categories.page.CategoryPageFragment
import com.quadevo.voxa.core.contentPage.container.ContentPageContainerFragmentInternalParams
import com.quadevo.voxa.data.models.Category
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.ContentType
import com.quadevo.voxa.data.models.PageViewerParams

import java.util.ArrayList
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

import uistate.FocusHolder

import account.AccountActions
import account.AccountAction
import account.AccountFragment
import appmodules.AppModules
import appupdate.UpdateClicked
import async.Resumable
import app.ui.fragment.BaseFragment
import base.DialogClosed
import base.DialogEvent
import base.DialogSelection
import base.NavigateTo
import bootstrap.AndroidContextModule
import cache.JournalCache
import app.categories.CategoriesViewModel
import categories.OpenCategory
import categorypage.CategoryPageAction
import categorypage.DismissAction
import categorypage.OpenItemAction
import collection.ElementList
import collections.CollectionHelpers
import collections.IterableHelpers
import datastore.FileStore
import datastore.FinalState
import di.DiApplication
import dialogs.InfoDialog
import disposal.DisposeAction
import draw.CacheScope
import draw.DrawOutcome
import drawing.PathDrawer
import effects.DisposableTarget
import focus.FocusInfo
import focus.FocusInfoImpl
import fragmentnav.FragmentNavigation
import futures.FutureBridge
import geometry.OffsetValue
import graphics.FillStyle
import graphics.LayerScope
import helpers.FragmentHelpers
import helpers.Timing
import interaction.BackPressHandler
import interaction.SwipeTracker
import items.ContentRow
import layout.FrameValues
import layoutinfo.Coordinates
import loaders.ModuleLoadTask
import math.FloatPairs
import modules.ModuleDefinition
import navigation.DeepLink
import navigation.QueryParam
import navigation.StackEntry
import observers.EntryLifecycleObserver
import pages.DismissRequest
import pages.PagesViewModel
import picker.SelectionDialog
import points.PointPacking
import runtime.EffectResult
import runtime.EffectScope
import runtime.IntState
import runtime.SnapshotIntState
import semantics.SemanticsReceiver
import semantics.SemanticsRole
import semantics.SemanticsSetters
import session.RefreshRequested
import settings.SettingChecks
import sheets.SheetDialog
import text.FontRequest
import text.FontResolver
import ui.ModifierElement
import unit.DensityValue
import unit.Velocities
import utils.Factories

/**
 * Shared body for several one-argument callbacks: [caseId] picks the callback,
 * [captured] holds the value it closes over.
 */
class MultiCaseLambda(
    val caseId: Int,
    val captured: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Unlisted case ids, as well as 2, end up in createDisposableResult, so p0 must then be an
     * EffectScope or the cast throws.
     */
    override fun invoke(p0: Any?): Any? = when (caseId) {
        6 -> run {
            SettingChecks.check(p0)
            // The setting argument is always null here, so this callback always fails.
            throw NullPointerException("Parameter specified as non-null is null: parameter setting")
        }

        5 -> run {
            val request = p0 as FontRequest
            val resolver = captured as FontResolver
            val fontWeight = request.fontWeight
            val fontSynthesis = request.fontSynthesis
            val cacheKey = request.cacheKey
            val fontStyle = request.fontStyle
            resolver.resolve(FontRequest(null, fontWeight, fontStyle, fontSynthesis, cacheKey)).value
        }

        9 -> run {
            invoke(p0 as Throwable?)
            Unit
        }

        14 -> run {
            // Only the y coordinate is sampled; x is packed as 0, so the tracked velocity is
            // vertical only.
            val point = (p0 as OffsetValue).packedValue
            val tracker = captured as SwipeTracker
            val y = OffsetValue.y(point)
            val currentTimeMillis = System.currentTimeMillis()
            val verticalPoint = PointPacking.pack(0.0f, y)
            val velocityTracker = tracker.velocityTracker
            velocityTracker.addPosition(currentTimeMillis, verticalPoint)
            // Velocity is recomputed after every sample, from all positions the tracker holds so
            // far.
            tracker.velocity = Velocities.fromPacked(
                FloatPairs.pack(velocityTracker.xAxis.calculateVelocity(), velocityTracker.yAxis.calculateVelocity()),
            )
            Unit
        }

        2 -> createDisposableResult(p0 as EffectScope)

        11 -> run {
            val entry = p0 as StackEntry
            EntryLifecycleObserver(captured as FragmentNavigation, 2, entry)
        }

        12 -> run {
            invoke(p0 as Throwable?)
            Unit
        }

        3 -> run {
            (captured as Resumable).resume(Unit)
            Unit
        }

        0 -> run {
            val element = p0 as ModifierElement
            (captured as ElementList).add(element)
            // Always returns true after adding the element.
            true
        }

        17 -> run {
            val coordinates = p0 as Coordinates
            val state = captured as IntState
            // Keeps the low 32 bits of the packed size, e.g. 0x00000064000000C8 gives 200.
            val height = (coordinates.size() and 0xffffffffL).toInt()
            (state as SnapshotIntState).setIntValue(height)
            Unit
        }

        4 -> run {
            val u = p0 as SemanticsReceiver
            SemanticsSetters.setRole(u, (captured as SemanticsRole).value)
            Unit
        }

        19 -> run {
            val l = p0 as ContentRow
            // Rows match by id alone, not by object identity.
            l.item().id == (captured as ContentItem).id
        }

        20 -> run {
            val scope = p0 as CacheScope
            val path = androidx.compose.ui.graphics.a_2.f()
            val holder = kotlin.jvm.internal.D_2()
            val style = captured as FillStyle
            val drawBlock = PathDrawer(path, scope, holder, style, 10)
            val result = DrawOutcome()
            result.block = drawBlock
            // The outcome is stored on the scope as well as returned.
            scope.drawResult = result
            result
        }

        1 -> run {
            val vertex = p0 as F0_2
            val androidComposeView = captured as androidx.compose.ui.platform.J_2
            if (vertex.L.contains(vertex)) {
                val snapshotObserver = androidComposeView.d.snapshotObserver
                val observer = androidx.compose.ui.platform.u_2(vertex, 1, androidComposeView)
                snapshotObserver.observeReads(vertex, androidComposeView.J, observer)
            }
            Unit
        }

        15 -> run {
            val x = captured as BackPressHandler
            // The back press is ignored while the handler's config is disabled.
            if (x.config.enabled) {
                x.onBack.invoke()
            }
            Unit
        }

        8 -> run {
            val e = p0 as LayerScope
            val f = captured as FrameValues
            // NaN marks a value as unset and leaves the layer's own value unchanged. If only one
            // pivot is set, the other defaults to 0.5; e.g. pivotX NaN and pivotY 0 give an origin
            // of (0.5, 0).
            if (!java.lang.Float.isNaN(f.pivotX) || !java.lang.Float.isNaN(f.pivotY)) {
                e.transformOrigin = androidx.compose.ui.graphics.a_2.g(
                    if (java.lang.Float.isNaN(f.pivotX)) 0.5f else f.pivotX,
                    if (!java.lang.Float.isNaN(f.pivotY)) f.pivotY else 0.5f,
                )
            }
            if (!java.lang.Float.isNaN(f.rotationX)) {
                e.rotationX = f.rotationX
            }
            if (!java.lang.Float.isNaN(f.rotationY)) {
                e.rotationY = f.rotationY
            }
            if (!java.lang.Float.isNaN(f.rotationZ)) {
                e.rotationZ = f.rotationZ
            }
            if (!java.lang.Float.isNaN(f.translationX)) {
                e.translationX = f.translationX
            }
            if (!java.lang.Float.isNaN(f.translationY)) {
                e.translationY = f.translationY
            }
            // translationZ is applied as elevation.
            if (!java.lang.Float.isNaN(f.translationZ)) {
                e.elevation = f.translationZ
            }
            // Same rule as the pivot: a missing scale axis defaults to 1.0 when the other is set.
            if (!java.lang.Float.isNaN(f.scaleX) || !java.lang.Float.isNaN(f.scaleY)) {
                e.scaleX = if (java.lang.Float.isNaN(f.scaleX)) 1.0f else f.scaleX
                e.scaleY = if (!java.lang.Float.isNaN(f.scaleY)) f.scaleY else 1.0f
            }
            if (!java.lang.Float.isNaN(f.alpha)) {
                e.alpha = f.alpha
            }
            Unit
        }

        10 -> run {
            val key = p0 as String
            val x = captured as DeepLink
            val pathArgs = x.pathArgs
            // Gathers the arguments of every query parameter; with no query parameters only path
            // and fragment args are checked.
            val values = (x.queryArgsMap.value as Map<*, *>).values
            val list = ArrayList<Any?>()
            for (param in values) {
                CollectionHelpers.addAll((param as QueryParam).arguments, list)
            }
            val combined = IterableHelpers.plus(list, pathArgs)
            // True only when the key is absent from fragment, path and query arguments alike.
            !IterableHelpers.plus(x.fragmentArgs.value as List<*>, combined).contains(key)
        }

        7 -> run {
            val density = p0 as DensityValue
            (captured as androidx.compose.ui.node.a_2).U(density)
            Unit
        }

        18 -> run {
            val focusState = p0 as FocusInfo
            val isFocused = (focusState as FocusInfoImpl).isFocused()
            (captured as FocusHolder).focused.value = isFocused
            Unit
        }

        13 -> run {
            (captured as JournalCache).hasJournalErrors = true
            Unit
        }

        26 -> run {
            val action = p0 as CategoryPageAction
            if (action is DismissAction) {
                val fragment: BaseFragment = captured as CategoryPageFragment
                val viewModel = fragment.pagesViewModel()
                viewModel.events.send(DismissRequest())
            } else if (action is OpenItemAction) {
                val fragment = captured as CategoryPageFragment
                val content = action.item
                // The item is recorded before navigating, so it is recorded even when both
                // navigations fail.
                fragment.tracker.value.record(content)
                val id = content.id
                val type: ContentType = content.type
                val welrezoId = content.welrezoId
                val params = ContentPageContainerFragmentInternalParams(id, type, welrezoId)
                val bundle: Bundle = Factories.bundleOf(arrayOf(Pair("internalParams", params)))
                try {
                    // With no navigation controller nothing happens. Any exception from the first
                    // destination triggers one try at the second, and a failure there is
                    // swallowed.
                    FragmentHelpers.findNavigationController(fragment)?.navigate(2131362464, bundle)
                } catch (e: Exception) {
                    try {
                        FragmentHelpers.findNavigationController(fragment)?.navigate(2131362065, bundle)
                    } catch (e1: Exception) {
                    }
                }
            }
            Unit
        }

        25 -> run {
            val category = p0 as Category
            (captured as CategoriesViewModel).navigation.send(NavigateTo(OpenCategory(category)))
            Unit
        }

        21 -> run {
            val params = p0 as PageViewerParams
            (captured as PagesViewModel).showPageViewer(params)
            Unit
        }

        28 -> run {
            val event = p0 as AccountAction
            // Actions other than dismiss and proceed are ignored.
            if (event == AccountActions.dismiss) {
                (captured as AccountFragment).close()
            } else if (event == AccountActions.proceed) {
                val fragment: BaseFragment = captured as AccountFragment
                fragment.sessionViewModel().refreshEvents.send(RefreshRequested)
            }
            Unit
        }

        23 -> run {
            handleDismissEvent(p0 as DialogEvent?)
            Unit
        }

        27 -> run {
            handleDismissEvent(p0 as DialogEvent?)
            Unit
        }

        else -> createDisposableResult(p0 as EffectScope)
    }

    fun createDisposableResult(scope: EffectScope): EffectResult = when (caseId) {
        // Case 2 wraps its capture with variant 7; every other case arriving here uses variant 11
        // and needs a DisposableTarget.
        2 -> DisposeAction(7, captured as androidx.compose.ui.platform.j0_2)
        else -> DisposeAction(11, captured as DisposableTarget)
    }

    fun invoke(p0: Throwable?) {
        when (caseId) {
            9 -> run {
                // A final state is published only on failure, but the file's path leaves
                // activeFiles on both success and failure.
                if (p0 != null) {
                    (captured as FileStore).state.publish(FinalState(p0))
                }
                val store = captured as FileStore
                // activeFiles is only changed while holding the shared activeFilesLock.
                synchronized(FileStore.activeFilesLock) {
                    FileStore.activeFiles.remove(store.file().absolutePath)
                    Unit
                }
            }

            else -> run {
                val jobNullWrapper = captured as FutureBridge
                // A null cause means normal completion, which requires the future to be done
                // already.
                if (p0 == null) {
                    if (!jobNullWrapper.future.isDone) throw IllegalArgumentException("Failed requirement.")
                } else if (p0 is CancellationException) {
                    // Cancellation is passed on as a cancel that may interrupt the running task.
                    jobNullWrapper.future.cancel(true)
                } else {
                    // Other failures are unwrapped one level, falling back to the throwable itself
                    // when it has no cause.
                    jobNullWrapper.future.setException(p0.cause ?: p0)
                }
                Unit
            }
        }
    }

    /**
     * Reacts to dialog events: case 23 closes its dialog when it is closed,
     * the other case passes a selection on before closing.
     */
    fun handleDismissEvent(event: DialogEvent?) {
        // Event types other than the one each case expects are ignored.
        when (caseId) {
            23 -> {
                when (event) {
                    is DialogClosed -> (captured as InfoDialog).dismiss()
                }
            }

            else -> {
                when (event) {
                    is DialogSelection -> {
                        val dialog: SheetDialog = captured as SelectionDialog
                        // The selection is sent before the dialog is dismissed.
                        FragmentHelpers.sendResult(dialog, event.value)
                        dialog.dismiss()
                    }
                }
            }
        }
    }
}
