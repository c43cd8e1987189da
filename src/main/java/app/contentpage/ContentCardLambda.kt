/*
 * Composes the top block of the content page inside a constraint layout. The block holds a
 * backdrop, a fixed-height spacer, the image card, optional library buttons and a details column.
 * Each child gets a modifier from Q0.p_2.a that pairs a reference taken from the shared
 * layoutScope with a constraint lambda. Each constraint lambda is stored through the composer's
 * E/l0 pair. It is rebuilt only when impl.f returns true for one of its inputs or E() still yields
 * N.k_2.C. The card hangs below the spacer, and the backdrop, buttons and details are all given
 * cardRef, so the card reference anchors the rest of the block.
 */
package app.contentpage

import backdrop.ContentBackdrop
import cards.CardSize
import app.download.indicator.ContentCards
import cards.DownloadIndicatorModel
import cards.LibraryButtonsModel
import com.quadevo.voxa.compose.atoms.ContentImageCardLocation
import com.quadevo.voxa.data.models.ContentItem
import app.content.ui.ConstraintBlockLambda
import components.LibraryActionButtons
import kotlin.jvm.internal.Lambda
import outlines.ComposerOutlines
import ui.ScreenComposables

class ContentCardLambda(
    layoutScope: Q0.p_2,
    onHelpersChanged: Function0<*>,
    contentItem: ContentItem,
    viewModel: ContentPageViewModel,
    margin: Float,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    @JvmField
    val layoutScope: Q0.p_2 = layoutScope

    @JvmField
    val contentItem: ContentItem = contentItem

    @JvmField
    val viewModel: ContentPageViewModel = viewModel

    @JvmField
    val margin: Float = margin

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as N.l_2
        // Take p2 = 2: it masks with 0xb to 2 and xors with 2 to 0, so B() is consulted and U()
        // may skip the body. Take p2 = 3: it masks to 3 and xors to 1, so the block always
        // composes.
        if ((((p2 as Number).toInt() and 0xb) xor 2) == 0 && (composer as N.C_2).B()) {
            (composer as N.C_2).U()
        } else {
            val scope = layoutScope
            scope.d()
            val refs = scope.c()
            val backdropRef = refs.F()
            val spacerRef = refs.G()
            // refs.L is cast to Q0.p_2 separately for each of the three references. Any other type
            // there fails with ClassCastException.
            val cardRef = (refs.L as Q0.p_2).b()
            val actionsRef = (refs.L as Q0.p_2).b()
            val detailsRef = (refs.L as Q0.p_2).b()
            val modifier = Z.m_2.c
            val impl = composer as N.C_2
            impl.Z(1157296644)
            val cardRefChanged = impl.f(cardRef)
            var backdropConstraints = impl.E()
            val empty = N.k_2.C
            // The backdrop constraint is rebuilt when impl.f flags cardRef or nothing is stored
            // yet. ConstraintBlockLambda receives cardRef with variant 4.
            if (cardRefChanged || backdropConstraints === empty) {
                backdropConstraints = ConstraintBlockLambda(cardRef, 4)
                impl.l0(backdropConstraints)
            }
            impl.t(false)
            val backdropModifier = Q0.p_2.a(modifier, backdropRef, backdropConstraints as Function1<*, *>)
            val item = contentItem
            ContentBackdrop.backdrop(item, backdropModifier, impl, 8, 0)
            impl.Z(-492369756)
            var spacerHeight = impl.E()
            // No input is compared here, only the N.k_2.C check. After the first store, the same
            // value of 56f + 28 = 84f is read back each time and unwrapped through its C field.
            if (spacerHeight === empty) {
                val height = M0.d_2(56f + 28)
                impl.l0(height)
                spacerHeight = height
            }
            impl.t(false)
            val spacerHeightValue = (spacerHeight as M0.d_2).C
            androidx.compose.foundation.layout.a_2.d(
                Q0.p_2.a(
                    androidx.compose.foundation.layout.d_2.e(androidx.compose.foundation.layout.a_2.z(modifier), spacerHeightValue),
                    spacerRef, ContentTitleLambda.ANCHOR_TOP_START,
                ),
                impl,
            )
            val viewModel = viewModel
            val locked = viewModel.isLocked()
            val margin = margin
            val marginKey = M0.d_2(margin)
            impl.Z(511388516)
            // Both the boxed margin and spacerRef are checked. Using `or` instead of `||` means
            // both f calls run on every pass, even when the first already reports a change.
            val cardConstraintsChanged = impl.f(marginKey) or impl.f(spacerRef)
            var cardConstraints = impl.E()
            if (cardConstraintsChanged || cardConstraints === empty) {
                // The margin-first constructor gives variant 0, which links to scope.c.b with
                // margin and to spacerRef.e with 0f.
                cardConstraints = ConstraintMarginLambda(margin, spacerRef)
                impl.l0(cardConstraints)
            }
            impl.t(false)
            val cardModifier = Q0.p_2.a(modifier, cardRef, cardConstraints as Function1<*, *>)
            val location = ContentImageCardLocation.CONTENT_ITEM_PAGE
            val cardSize = CardSize(180)
            // The card uses the value of viewModel.isLocked() read during this composition, a
            // CardSize of 180 and the CONTENT_ITEM_PAGE location.
            ContentCards.contentImageCard(contentItem, locked, cardModifier, location, cardSize, null, impl, 3080, 32)
            // This Z call and the t(false) after the buttons branch run on both paths, so the if
            // statement sits between them.
            impl.Z(1399419340)
            val buttonsState = viewModel.libraryButtonsState
            // Library buttons are shown only once their model is available
            if ((buttonsState.value as LibraryButtonsModel?) != null) {
                val buttons = buttonsState.value as LibraryButtonsModel?
                val downloadIndicator = viewModel.downloadIndicatorState.value as DownloadIndicatorModel?
                impl.Z(1157296644)
                val actionsRefChanged = impl.f(cardRef)
                var actionsConstraints = impl.E()
                if (actionsRefChanged || actionsConstraints === empty) {
                    actionsConstraints = ConstraintBlockLambda(cardRef, 5)
                    impl.l0(actionsConstraints)
                }
                impl.t(false)
                // ContentActionLambda variant 0 handles library actions and variant 1 handles
                // download actions. downloadIndicator may be null when its state has no value.
                LibraryActionButtons.render(
                    buttons, downloadIndicator, true,
                    Q0.p_2.a(modifier, actionsRef, actionsConstraints as Function1<*, *>),
                    ContentActionLambda(viewModel, 0), ContentActionLambda(viewModel, 1), impl, 384, 0,
                )
            }
            impl.t(false)
            val detailsMargin = margin
            val detailsMarginKey = M0.d_2(detailsMargin)
            impl.Z(511388516)
            val cardRefChangedAgain = impl.f(cardRef)
            // impl.f(cardRef) always runs before the margin check, and the non-short-circuit `or`
            // lets both calls happen on every pass.
            val detailsConstraintsChanged = impl.f(detailsMarginKey) or cardRefChangedAgain
            var detailsConstraints = impl.E()
            if (detailsConstraintsChanged || detailsConstraints === empty) {
                // The reference-first constructor gives variant 1: a fixed 24f to cardRef.d, 0f to
                // cardRef.c, and margin to scope.c.d.
                detailsConstraints = ConstraintMarginLambda(cardRef, detailsMargin)
                impl.l0(detailsConstraints)
            }
            impl.t(false)
            val detailsModifier = Q0.p_2.a(modifier, detailsRef, detailsConstraints as Function1<*, *>)
            impl.Z(-483455358)
            val columnPolicy = y.z_2.a(y.k_2.c, Z.a_2.V, impl)
            impl.Z(-1323940314)
            val compositeKeyHash = impl.N_3
            val localMap = impl.o()
            val factory = t0.l_2.b
            val skippableUpdate = androidx.compose.ui.layout.a_2.l(detailsModifier)
            // If impl.a is not an N.e_2, invalidApplier runs and a NullPointerException ends the
            // call before any node work begins.
            if (impl.a !is N.e_2) {
                ScreenComposables.invalidApplier()
                throw NullPointerException()
            }
            impl.c0()
            // impl.M chooses between n(factory) and n0(). The same flag also decides below whether
            // setCompositeKeyHash is called.
            if (impl.M) {
                impl.n(factory)
            } else {
                impl.n0()
            }
            ScreenComposables.updateNode(impl, columnPolicy, t0.l_2.f)
            ScreenComposables.updateNode(impl, localMap, t0.l_2.e)
            val setKeyHash = t0.l_2.i
            // setCompositeKeyHash runs when impl.M is set or when E() returns a value other than
            // compositeKeyHash.
            if (impl.M || impl.E() != compositeKeyHash) {
                ComposerOutlines.setCompositeKeyHash(compositeKeyHash, impl, compositeKeyHash, setKeyHash)
            }
            ComposerOutlines.invokeSkippableUpdate(0, skippableUpdate, N.S0_2(impl), impl, 2058660585)
            // The children of the details column compose in this fixed order: title, info, rating,
            // tags, description, contributors, episodes, details.
            ScreenComposables.contentTitle(item, null, impl, 0, 1)
            ScreenComposables.contentInfo(viewModel, androidx.compose.foundation.layout.a_2.x(modifier, 0f, 6f, 0f, 0f, 13), impl)
            ScreenComposables.contentRating(viewModel, true, impl)
            ScreenComposables.contentTags(viewModel, impl)
            ScreenComposables.contentDescription(viewModel, impl)
            ScreenComposables.contentContributors(viewModel, item, true, impl)
            ScreenComposables.contentEpisodes(item, viewModel, impl)
            ScreenComposables.contentDetails(viewModel, impl)
            // This closing sequence of t calls matches the one in RecommendationsLambda variant 0.
            // Edit both together if the column setup changes.
            impl.t(false)
            impl.t(true)
            impl.t(false)
            impl.t(false)
        }
        return Unit
    }
}
