/*
 * Runs one of two Compose bodies chosen by caseIndex, and each body reads the constructor fields
 * as different types. In case 0 it remembers an item content factory and a SubcomposeLayoutState
 * built on it, and runs a prefetcher when a prefetch state is given. It then hands
 * SubcomposeLayout a remembered measure policy, so the supplied measure lambda runs inside a
 * LazyLayoutMeasureScope. In the other case it emits two nested column layout nodes by hand and
 * fills them with images, texts and two buttons driven by an ActivateSubscriptionModel. Every
 * group or node that is started is ended in reverse order, which the composer needs to keep its
 * slot table consistent.
 */
package app.sheet

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutItemReusePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetcher
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.compose.ComposeComponents
import app.subscription.activate.ActivateSubscriptionModel
import app.subscription.activate.SubscriptionDefaults
import app.text.ContentProvider
import app.ui.theme.ColorKt
import kotlin.jvm.internal.Lambda

/**
 * The fields have no single meaning. Case 0 reads context as a Modifier, onDismiss as the measure
 * lambda and content as a State holding the item provider. The other case reads state as the
 * model, context as an Android Context, and onDismiss and content as click callbacks. Lambda(3)
 * declares the arity that matches invoke.
 */
class SheetContent(
    val state: Any?,
    val context: Any?,
    val onDismiss: Function<*>,
    val flags: Int,
    val content: Any?,
    val caseIndex: Int
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    // Case 0 hosts the items of a lazy layout; any other case draws the subscription bottom sheet.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // p2 is read as the Composer on both paths; p1 is a SaveableStateHolder only in case 0,
        // and p3 carries the changed bits in the other case.
        val composer = p2 as Composer
        // rememberedValue returns Composer.Empty for a slot that was never written, so comparing
        // against it detects the first composition.
        val stateLabel = Composer.Empty

        when (caseIndex) {
            0 -> {
                val composerImpl = p1 as SaveableStateHolder
                (p3 as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                val itemProviderState = content as State<() -> LazyLayoutItemProvider>

                // This is remembered without keys, so the factory is built once. Its lambda reads
                // itemProviderState.value on each call, so later provider changes still reach it.
                composer.startReplaceableGroup(-492369756)
                var rememberedValue = composer.rememberedValue()
                if (rememberedValue == stateLabel) {
                    rememberedValue = LazyLayoutItemContentFactory(composerImpl) { itemProviderState.value() }
                    composer.updateRememberedValue(rememberedValue)
                }
                composer.endReplaceableGroup()

                val wrapped_Content = rememberedValue as LazyLayoutItemContentFactory

                // The layout state's reuse policy consults the same remembered factory, so both
                // stay paired for the life of this composition.
                composer.startReplaceableGroup(-492369756)
                rememberedValue = composer.rememberedValue()
                if (rememberedValue == stateLabel) {
                    rememberedValue = SubcomposeLayoutState(LazyLayoutItemReusePolicy(wrapped_Content))
                    composer.updateRememberedValue(rememberedValue)
                }
                composer.endReplaceableGroup()

                val label = rememberedValue as SubcomposeLayoutState

                // The group around the null check is opened on both paths, which keeps the slot
                // layout stable; when the state is null, no prefetching happens.
                val typeScope = state as LazyLayoutPrefetchState?
                composer.startReplaceableGroup(-1523808190)
                if (typeScope != null) {
                    // The last argument is derived from flags by shifting, masking and setting
                    // fixed bits; with flags = 0 it is 576.
                    LazyLayoutPrefetcher(typeScope, wrapped_Content, label, composer, flags shr 6 and 14 or 576)
                }
                composer.endReplaceableGroup()

                val type_Scope = context as Modifier
                @Suppress("UNCHECKED_CAST")
                val palette3 = onDismiss as LazyLayoutMeasureScope.(Constraints) -> MeasureResult

                // The policy is rebuilt only on the first pass or when the factory or the measure
                // lambda has changed. Otherwise the stored lambda is reused and SubcomposeLayout
                // sees an unchanged policy.
                composer.startReplaceableGroup(511388516)
                val stateCache = composer.changed(wrapped_Content) or composer.changed(palette3)
                var rememberedValue2 = composer.rememberedValue()
                if (stateCache || rememberedValue2 == stateLabel) {
                    // Each measure pass wraps the SubcomposeMeasureScope in a
                    // LazyLayoutMeasureScopeImpl bound to the factory before calling the caller's
                    // lambda with the constraints.
                    val measurePolicy: SubcomposeMeasureScope.(Constraints) -> MeasureResult = { constraints ->
                        with(LazyLayoutMeasureScopeImpl(wrapped_Content, this)) { palette3(constraints) }
                    }
                    rememberedValue2 = measurePolicy
                    composer.updateRememberedValue(rememberedValue2)
                }
                composer.endReplaceableGroup()

                // flags and 112 keeps bits 4 to 6 of flags and sets bit 3; for flags = 0x75 that
                // gives 112 or 8 = 120.
                @Suppress("UNCHECKED_CAST")
                SubcomposeLayout(
                    label,
                    type_Scope,
                    rememberedValue2 as SubcomposeMeasureScope.(Constraints) -> MeasureResult,
                    composer,
                    8 or (flags and 112),
                    0
                )

                return Unit
            }
            else -> {
                val changedValue_ = (p3 as Number).toInt()

                // The body is skipped only when composer.skipping is true and the masked bits
                // equal 16. For example, 18 and 81 = 16 skips, while 19 and 81 = 17 redraws.
                if ((changedValue_ and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }

                val onClicked = state as ActivateSubscriptionModel
                val type_Scope = context as Context
                @Suppress("UNCHECKED_CAST")
                val modifier2 = onDismiss as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val animated_state = content as () -> Unit

                // This group stays open until the last endReplaceableGroup before the return.
                composer.startReplaceableGroup(-1340875926)

                val currentType = Modifier
                val rawValue = androidx.compose.foundation.layout.a_2.o(
                    currentType.background(e0.q_2.d, RectangleShape)
                )

                val columnArrangement = y.k_2.e
                // Each column follows the same sequence: build a column measure policy, open a
                // group, create or reuse a node, push the policy, composition locals and key hash
                // into it, materialize the modifier, then open the content group.
                composer.startReplaceableGroup(-483455358)

                val startNode = Z.a_2.V
                val measurePolicy = columnMeasurePolicy(columnArrangement, startNode, composer)

                composer.startReplaceableGroup(-1323940314)
                val node_Content = composer.compoundKeyHash
                val compositionKey = composer.currentCompositionLocalMap
                val companion = ComposeUiNode.Constructor
                val wrappedContent = modifierMaterializerOf(rawValue)

                // The inner column reuses this result instead of checking the applier again.
                val hasApplier = composer.applier is Applier<*>
                if (!hasApplier) {
                    invalidApplier()
                }

                composer.startNode()
                // While inserting, a new node is created from ComposeUiNode.Constructor; on
                // recomposition the existing node at this position is reused.
                if (composer.inserting) {
                    composer.createNode(companion)
                } else {
                    composer.useNode()
                }

                val applyingVoyager = ComposeUiNode.SetMeasurePolicy
                Updater<ComposeUiNode>(composer).set(measurePolicy, applyingVoyager)
                val feedState = ComposeUiNode.SetResolvedCompositionLocals
                Updater<ComposeUiNode>(composer).set(compositionKey, feedState)
                val setKey = ComposeUiNode.SetCompositeKeyHash
                // The key hash is written only on insertion or when it differs from the value
                // stored in the slot, so an unchanged recomposition skips the write.
                if (composer.inserting || composer.rememberedValue() != node_Content) {
                    composer.updateRememberedValue(node_Content)
                    composer.apply(node_Content, setKey)
                }

                wrappedContent(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)

                val columnScope = app.ui.content.B_2.a
                // The header column draws HEADER_BACKGROUND with 35 dp of top padding and 48 dp of
                // bottom padding.
                val warmCacheLeft = columnScope.c(
                    androidx.compose.foundation.layout.d_2.d(currentType)
                        .background(ColorKt.HEADER_BACKGROUND, RectangleShape)
                        .padding(top = 35.dp, bottom = 48.dp),
                    false
                )

                composer.startReplaceableGroup(-483455358)
                // The inner column reuses the outer column's arrangement, alignment, node
                // constructor and updater keys.
                val measurePolicy3 = columnMeasurePolicy(columnArrangement, startNode, composer)

                composer.startReplaceableGroup(-1323940314)
                val node_Content3 = composer.compoundKeyHash
                val compositionKey3 = composer.currentCompositionLocalMap
                val warmCache2 = modifierMaterializerOf(warmCacheLeft)

                if (!hasApplier) {
                    invalidApplier()
                }

                composer.startNode()
                if (composer.inserting) {
                    composer.createNode(companion)
                } else {
                    composer.useNode()
                }

                Updater<ComposeUiNode>(composer).set(measurePolicy3, applyingVoyager)
                Updater<ComposeUiNode>(composer).set(compositionKey3, feedState)
                if (composer.inserting || composer.rememberedValue() != node_Content3) {
                    composer.updateRememberedValue(node_Content3)
                    composer.apply(node_Content3, setKey)
                }

                warmCache2(SkippableUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)

                val alignCenter = Z.a_2.W

                val value6 = painterResource(2131231292, composer)
                val removeGlareLimit = androidx.compose.foundation.layout.d_2.i(
                    currentType.padding(bottom = 6.dp),
                    45f
                )
                Image(value6, null, columnScope.b(removeGlareLimit, alignCenter), null, null, 0f, null, composer, 56, 120)

                val value7 = stringResource(2132017203, composer)
                val filledLeft2 = columnScope.b(currentType, alignCenter).padding(bottom = 4.dp)
                // This is a centered PRIMARY text at 24 sp with a 28 sp line height; the later
                // texts follow the same pattern with other sizes.
                Text(value7, filledLeft2, ColorKt.PRIMARY, 24.sp, null, E0.D_2.T, null, 0L, null, TextAlign.Center, 28.sp, 0, false, 0, 0, null, null, composer, 200064, 6, 129488)

                // This is remembered without keys, so the provider keeps the revenueCatOffering
                // read on the first composition and later passes reuse that instance.
                composer.startReplaceableGroup(-492369756)
                var rememberedValue = composer.rememberedValue()
                if (rememberedValue == stateLabel) {
                    rememberedValue = ContentProvider(true, 2131886111, onClicked.revenueCatOffering)
                    composer.updateRememberedValue(rememberedValue)
                }
                composer.endReplaceableGroup()

                // This text is formatted with the Context from LocalContext, not the context field
                // that the continue button uses.
                val updatedDomain = (rememberedValue as ContentProvider).format(composer.consume(LocalContext) as Context)

                val changedValueCenter_ = columnScope.b(currentType, alignCenter).padding(bottom = 24.dp)
                Text(updatedDomain, changedValueCenter_, ColorKt.PRIMARY, 16.sp, null, E0.D_2.S, null, 0L, null, TextAlign.Center, 19.sp, 0, false, 0, 0, null, null, composer, 200064, 6, 129488)

                Image(
                    painterResource(2131231028, composer), null,
                    columnScope.b(currentType.padding(bottom = 24.dp), alignCenter), null, null,
                    0f, null, composer, 56, 120
                )

                Image(
                    painterResource(2131231030, composer), null,
                    columnScope.b(currentType.padding(bottom = 6.dp), alignCenter), null, null,
                    0f, null, composer, 56, 120
                )

                val changedValueLeft4 = stringResource(2132017202, composer)
                val consumedHeightLeft_ = columnScope.b(currentType, alignCenter).padding(bottom = 4.dp)
                Text(changedValueLeft4, consumedHeightLeft_, ColorKt.PRIMARY, 24.sp, null, E0.D_2.T, null, 0L, null, TextAlign.Center, 28.sp, 0, false, 0, 0, null, null, composer, 200064, 6, 129488)

                val changedValueLeft5 = stringResource(2132017207, composer)
                val layoutLeft = columnScope.b(currentType, alignCenter)
                Text(changedValueLeft5, layoutLeft, ColorKt.PRIMARY, 16.sp, null, E0.D_2.S, null, 0L, null, TextAlign.Center, 19.sp, 0, false, 0, 0, null, null, composer, 200064, 6, 129488)

                // These four calls close the header column in reverse order: content group, node,
                // node group, column group.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // Back in the outer column: a centered 18 sp text with 40 dp of side padding, 32
                // dp of top padding and 23 dp of bottom padding.
                val changedValuesLeft = stringResource(2132017208, composer)
                val value10 = columnScope.b(currentType, alignCenter).padding(40.dp, 32.dp, 40.dp, 23.dp)
                Text(changedValuesLeft, value10, ColorKt.PRIMARY, 18.sp, null, E0.D_2.T, null, 0L, null, TextAlign.Center, 23.sp, 0, false, 0, 0, null, null, composer, 200064, 6, 129488)

                // The label comes from the model using the Context field, and a click on this
                // button runs the callback stored in onDismiss.
                val changedValuesRight = onClicked.continueButtonText.get(type_Scope)
                val contentId = androidx.compose.foundation.layout.d_2.d(currentType)
                    .padding(horizontal = dimensionResource(2131165918, composer))
                // For flags = 0x0E000000, flags shr 12 and 57344 gives 0xE000.
                ComposeComponents.TextActionButton(changedValuesRight, contentId, null, false, modifier2, composer, flags shr 12 and 57344, 12)

                val remember = androidx.compose.foundation.layout.d_2.d(currentType).padding(
                    start = dimensionResource(2131165918, composer),
                    end = dimensionResource(2131165918, composer),
                    bottom = 8.dp
                )

                val rootBlock = e0.q_2.g
                // Passing the same colors for the enabled and disabled slots keeps the button's
                // look the same in both states.
                val rootOrientation = ButtonDefaults.buttonColors(rootBlock, ColorKt.PRIMARY, rootBlock, ColorKt.PRIMARY, composer, 3510, 0)

                val topLeft = PaddingValues(36.dp, 16.dp, 36.dp, 16.dp)

                // A click runs the callback stored in content. The label comes from
                // SubscriptionDefaults.buttonContent, and the inner padding is 36 dp horizontally
                // and 16 dp vertically.
                Button(animated_state, remember, false, null, null, null, null, rootOrientation, topLeft, SubscriptionDefaults.buttonContent, composer, flags shr 27 and 14 or 0x36186000, 44)

                // These four calls close the outer column in the same order used for the header.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()

                // Closes the group opened before the sheet was built, which leaves the composer
                // balanced for the caller.
                composer.endReplaceableGroup()

                return Unit
            }
        }
    }
}
