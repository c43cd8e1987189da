/*
 * Runs one of several small actions picked by a numeric case id, using a single captured payload
 * that each case casts to the type it expects. invoke checks the id first: some cases return a
 * value directly, others go to collectValues, which builds an ordered parameter holder, or to
 * runAction, which performs a side effect and gives back Unit. The id and payload are fixed at
 * construction, so every call repeats the same case. A payload of the wrong type fails with
 * ClassCastException when the case casts it.
 */
package app.core.dispatch

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.audiobook.PlayerFragment2 as ItemOptionsSheet
import app.network.PluralText
import app.campaign.HomeCategoryFragment as CategoryListScreen
import app.categorypage.CategoryPageFragmentArgs as CategoryPageArgs
import app.content.detail.SeriesFragment as ItemMenuSheet
import app.contentpage.ContentPageFragment as ContentItemSheet
import callbacks.ActionHolder
import androidx.compose.foundation.shape.CornerSize as PercentCorner
import androidx.compose.foundation.shape.RoundedCornerShape as CornerShape
import collections.ArrayUtils
import com.quadevo.voxa.compose.atoms.ProgressBarType
import com.quadevo.voxa.core.MainActivity
import com.quadevo.voxa.core.categories.page.CategoryPageFragment
import com.quadevo.voxa.core.contentPage.similarTitles.SimilarTitlesFragment
import com.quadevo.voxa.data.models.HomeCategories
import com.quadevo.voxa.data.models.PageTypes
import com.quadevo.voxa.data.models.PageViewerParams
import common.CoreHelpers
import contentdetail.ContentPageComposeFragment as ItemActionsSheet
import counters.CounterState
import dialogs.ContentOptionsDialog
import handlers.IndexedAction
import home.RefreshingViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as BookmarkItemsHolder
import similartitles.SimilarTitlesArgsViewModel as SimilarTitlesArgs
import targets.ActionTarget
import viewers.ContentViewModel

// The cases R8 merged in from libraries were moved as written to SwitchLambdaLibraryCases.kt, which
// stays out (not-yet-built.txt, README).

/**
 * A no-argument function whose body is selected by [caseId]; [payload] is the captured receiver.
 */
class SwitchLambda(
    @JvmField val caseId: Int,
    @JvmField val payload: Any?
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Cases 22 and 24 to 28 return a parameter holder, cases 17 to 19 build their result inline,
     * and cases 20, 21, 23 and any other id run a side effect and return Unit.
     */
    override fun invoke(): Any? {
        when (caseId) {
            // Wraps the payload target in an IndexedAction with index 2.
            17 -> {
                val target = payload as ActionTarget
                return IndexedAction(2, target)
            }
            // Returns null while the counter has no value, so callers can tell "no count" apart
            // from a count of zero.
            18 -> {
                var text: PluralText? = null
                val value = (payload as CounterState).count.value as Int?
                if (value != null) {
                    val intValue = value.toInt()
                    // The count is both the plural selector and the only quantity, so a count of 3
                    // gives PluralText(2131886111, 3, empty args).
                    text = PluralText(2131886111, intValue, arrayOf())
                }
                return text
            }
            // Gives the progress bar rounded caps only when the payload asks for them, otherwise
            // the plain Modifier.
            19 -> {
                return if ((payload as ProgressBarType).roundedCaps) {
                    // Fifty percent on all four corners turns the bar ends into full semicircles.
                    val corner = PercentCorner(50)
                    Modifier.clip(CornerShape(corner, corner, corner, corner))
                } else {
                    Modifier
                }
            }
            20 -> {
                runAction()
                return Unit
            }
            21 -> {
                runAction()
                return Unit
            }
            22 -> return collectValues()
            23 -> {
                runAction()
                return Unit
            }
            24 -> return collectValues()
            25 -> return collectValues()
            26 -> return collectValues()
            27 -> return collectValues()
            28 -> return collectValues()
            else -> {
                runAction()
                return Unit
            }
        }
    }

    /**
     * Positions in the holder matter, because consumers read the parameters by index, so each case
     * must keep the order it writes into the array.
     */
    fun collectValues(): BookmarkItemsHolder {
        when (caseId) {
            // Index 0 is the category and index 1 is its slug, both read from the fragment's args.
            22 -> {
                val os = arrayOfNulls<Any>(2)
                val fragment = payload as CategoryPageFragment
                val value = fragment.args as CategoryPageArgs
                val value1 = fragment.args as CategoryPageArgs
                os[0] = value.category
                os[1] = value1.categorySlug
                return BookmarkItemsHolder(ArrayUtils.toMutableList(os))
            }
            // Cases 24, 25 and 26 differ only in the payload's declared sheet type. Each is read
            // through ContentItemSheet as id, slug and welrezoId in that order.
            24 -> {
                val os = arrayOfNulls<Any>(3)
                val sheet: ContentItemSheet = payload as ItemOptionsSheet
                // Each `as String` throws if the property is null or not a String, so a sheet
                // without these values fails here.
                os[0] = sheet.contentItemId as String
                os[1] = sheet.contentItemSlug as String
                os[2] = sheet.welrezoId as String
                return BookmarkItemsHolder(ArrayUtils.toMutableList(os))
            }
            25 -> {
                val os = arrayOfNulls<Any>(3)
                val sheet: ContentItemSheet = payload as ItemActionsSheet
                os[0] = sheet.contentItemId as String
                os[1] = sheet.contentItemSlug as String
                os[2] = sheet.welrezoId as String
                return BookmarkItemsHolder(ArrayUtils.toMutableList(os))
            }
            26 -> {
                val os = arrayOfNulls<Any>(3)
                val sheet: ContentItemSheet = payload as ItemMenuSheet
                os[0] = sheet.contentItemId as String
                os[1] = sheet.contentItemSlug as String
                os[2] = sheet.welrezoId as String
                return BookmarkItemsHolder(ArrayUtils.toMutableList(os))
            }
            // Index 0 is the content item id and index 1 is the scenario, both taken from the
            // fragment's args view model.
            27 -> {
                val os = arrayOfNulls<Any>(2)
                val fragment = payload as SimilarTitlesFragment
                val value = fragment.argsViewModel as SimilarTitlesArgs
                val value1 = fragment.argsViewModel as SimilarTitlesArgs
                os[0] = value.contentItemId
                os[1] = value1.scenario
                return BookmarkItemsHolder(ArrayUtils.toMutableList(os))
            }
            else -> {
                // Case 28 and any other id that reaches this branch pass just the home category as
                // a single parameter.
                val os = arrayOf<Any?>((payload as CategoryListScreen).categoryArg as HomeCategories)
                return BookmarkItemsHolder(ArrayUtils.toMutableList(os))
            }
        }
    }

    /**
     * Performs the side effects that invoke forwards; invoke discards whatever happens here and
     * returns Unit.
     */
    fun runAction() {
        when (caseId) {
            20 -> {
                (payload as ActionHolder).onAction.invoke()
            }
            // Shows a short toast. Toast length 0 is LENGTH_SHORT, with a string resource taken
            // from the activity.
            21 -> {
                val context: Context = payload as MainActivity
                val string = context.getString(2132018033)
                Toast.makeText(context, string, 0).show()
            }
            // Closes the dialog before opening the document, so the page viewer is not shown
            // beneath it.
            23 -> {
                val dialog = payload as ContentOptionsDialog
                dialog.dismiss()
                val vm = dialog.viewModel.value as ContentViewModel
                // The URL comes from the state current at click time and is opened as a PDF page.
                val st = vm.uiState.current().documentUrl
                vm.openPageViewer(PageViewerParams(st, PageTypes.PDF))
            }
            else -> {
                // Reached for every id with no earlier branch. It starts the refresh flow and then
                // the sync action, both in the view model's scope, so both end when the view model
                // is cleared.
                val vm = payload as RefreshingViewModel
                vm.refreshAction.launchIn(CoreHelpers.viewModelScope(vm), null, null)
                val scope = CoreHelpers.viewModelScope(vm)
                vm.syncAction.start(scope)
            }
        }
    }
}
