/*
 * Bundles three composable bodies into one two-argument function object and picks one by kind.
 * Kind 0 re-enters SlotLayouts.slotLayout, kind 1 re-enters StatusViews.statusRow, and the card
 * constructor passes 2, which falls into the else branch and draws a content-item card. Each
 * secondary constructor stores its arguments in the same shared fields in its own order, and
 * render casts them back with that same mapping. The card branch places a cover image beside a
 * details column with title, authors, an optional narrator, an optional status indicator, and
 * progress, status and footnote captions read from ItemCardState.
 */
package app.compose

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import card.BelowReference
import card.CardConstraints
import card.CardTexts
import card.ItemAction
import card.ItemCardState
import card.ItemStatus
import com.quadevo.voxa.data.models.ContentItem
import com.quadevo.voxa.data.models.Narrator
import content.CoverImages
import content.CoverSpec
import content.ProgressInfo
import content.ProgressViews
import indicators.StatusIndicators
import layouts.SlotLayouts
import modes.ActiveMode
import status.StatusViews
import text.UiText
import theme.AppColors
import theme.AppTypography

/**
 * A field's meaning depends on kind: for kind 0, onOpen holds the top slot and item the middle
 * slot, while for kind 1 onPlay holds the ItemStatus and onBookmark the click handler.
 */
class ItemCardComposable private constructor(
  val kind: Int,
  val presenter: Any?,
  val onOpen: Zb.a_2<*>,
  val item: Any?,
  val enabled: Boolean,
  val flags: Int,
  val stateHolder: Any?,
  val onPlay: Any?,
  val onBookmark: Zb.a_2<*>,
  val changedFlags: Int,
) : kotlin.jvm.internal.m_2<Any?>(2), lc.n_2<Any?, Any?, Any?> {

  /**
   * Card constructor: it fixes kind 2 and changedFlags 0, and render uses scope to obtain the
   * cover and details references.
   */
  constructor(
    scope: Q0.p_2,
    onOpen: lc.a_2<Any?>,
    item: ContentItem,
    enabled: Boolean,
    flags: Int,
    stateHolder: ItemCardState,
    onPlay: lc.n_2<Any?, Any?, Any?>,
    onBookmark: lc.n_2<Any?, Any?, Any?>,
  ) : this(2, scope, onOpen, item, enabled, flags, stateHolder, onPlay, onBookmark, 0)

  /**
   * Arguments are stored out of order: top goes to onOpen, middle to item, bottom to stateHolder,
   * leading to onPlay, trailing to onBookmark and defaults to flags, matching the reads in
   * render's kind 0 branch.
   */
  constructor(
    modifier: Z.p_2,
    leading: lc.n_2<Any?, Any?, Any?>,
    trailing: lc.n_2<Any?, Any?, Any?>,
    enabled: Boolean,
    top: lc.n_2<Any?, Any?, Any?>,
    middle: lc.n_2<Any?, Any?, Any?>,
    bottom: lc.n_2<Any?, Any?, Any?>,
    changed: Int,
    defaults: Int,
  ) : this(0, modifier, top, middle, enabled, defaults, bottom, leading, trailing, changed)

  /**
   * itemStatus is stored in onPlay and onClick in onBookmark, and the three handlers go to onOpen,
   * item and stateHolder, as render's kind 1 branch expects.
   */
  constructor(
    itemStatus: ItemStatus,
    enabled: Boolean,
    modifier: Z.p_2,
    onClick: lc.a_2<Any?>,
    onPrimary: lc.k_2<Any?, Any?>,
    onSecondary: lc.k_2<Any?, Any?>,
    onTertiary: lc.k_2<Any?, Any?>,
    changed: Int,
    defaults: Int,
  ) : this(1, modifier, onPrimary, onSecondary, enabled, defaults, onTertiary, itemStatus, onClick, changed)

  @Suppress("UNCHECKED_CAST")
  fun render(composer: N.l_2, changed: Int) {
    when (kind) {
      0 -> {
        // Restarts the slot layout with updated change flags.
        val modifier = presenter as Z.p_2
        val leading = onPlay as lc.n_2<Any?, Any?, Any?>
        val trailing = onBookmark as lc.n_2<Any?, Any?, Any?>
        val top = onOpen as lc.n_2<Any?, Any?, Any?>
        val middle = item as lc.n_2<Any?, Any?, Any?>
        val bottom = stateHolder as lc.n_2<Any?, Any?, Any?>
        // The stored mask gets bit 0 set (for example 6 becomes 7) and goes through
        // kotlin.jvm.internal.l_2.z, while flags is passed on unchanged as the last argument.
        val updatedFlags = kotlin.jvm.internal.l_2.z(changedFlags or 1)
        SlotLayouts.slotLayout(modifier, leading, trailing, enabled, top, middle, bottom, composer, updatedFlags, flags)
      }

      1 -> {
        // Restarts the status row with updated change flags.
        val itemStatus = onPlay as ItemStatus
        val modifier = presenter as Z.p_2
        val onClick = onBookmark as lc.a_2<Any?>
        val onPrimary = onOpen as lc.k_2<Any?, Any?>
        val onSecondary = item as lc.k_2<Any?, Any?>
        val onTertiary = stateHolder as lc.k_2<Any?, Any?>
        val updatedFlags = kotlin.jvm.internal.l_2.z(changedFlags or 1)
        StatusViews.statusRow(itemStatus, enabled, modifier, onClick, onPrimary, onSecondary, onTertiary, composer, updatedFlags, flags)
      }

      else -> {
        // Only bits 0, 1 and 3 are tested: changed = 2 or 6 gives zero, so if B() returns true,
        // U() is called and nothing is drawn, whereas changed = 3 gives 1 and the card is always
        // drawn.
        if (((changed and 0xb) xor 2) == 0) {
          val current = composer as N.C_2
          if (current.B()) {
            current.U()
            return
          }
        }
        val scope = presenter as Q0.p_2
        // d() is called before c() supplies the reference set, and F() and G() give the references
        // for the cover and for the details column.
        scope.d()
        val refs = scope.c()
        val coverRef = refs.F()
        val detailsRef = refs.G()
        val contentItem = item as ContentItem
        val modifier = Z.m_2.c
        val coverModifier = Q0.p_2.a(modifier, coverRef, CardConstraints.cover)
        // flags and 0x70 keeps bits 4 to 6 before 8 is OR-ed in, so flags 0x35 becomes 0x30 or 8 =
        // 0x38.
        CoverImages.coverImage(contentItem, enabled, coverModifier, null, CoverSpec(105), null, composer, flags and 0x70 or 8, 40)
        val composerImpl = composer as N.C_2
        composerImpl.Z(1157296644)
        val refChanged = composerImpl.f(coverRef)
        var constrainBlock: Any? = composerImpl.E()
        // The BelowReference block is rebuilt and stored with l0 only when f(coverRef) returns
        // true or E() returns N.k_2.C; otherwise the stored block is reused, so the details column
        // stays constrained below the cover.
        if (refChanged || constrainBlock == N.k_2.C) {
          constrainBlock = BelowReference(coverRef, 0)
          composerImpl.l0(constrainBlock)
        }
        composerImpl.t(false)
        val detailsModifier = Q0.p_2.a(modifier, detailsRef, constrainBlock as lc.k_2<Any?, Any?>)
        val spacing = 4f
        // The same spacing of 4 is applied again to the inner text column.
        val columnArrangement = y.k_2.g(spacing)

        // Outer column
        composerImpl.Z(-483455358)
        val alignment = Z.a_2.V
        val columnPolicy = y.z_2.a(columnArrangement, alignment, composerImpl)
        composerImpl.Z(-1323940314)
        val columnHash = composerImpl.N_3
        val columnLocals = composerImpl.o()
        val nodeFactory = t0.l_2.b
        val columnMaterializer = androidx.compose.ui.layout.a_2.l(detailsModifier)
        // hasApplier is computed once and checked before each of the three layouts: outer column,
        // row and inner column. If it is false, dc.i_2.x0() is called and a NullPointerException
        // is thrown. Each layout then runs the same sequence: c0(), n(nodeFactory) when M is set
        // or else n0(), policy and locals applied through dc.i_2.G0, the hash written only when
        // needed, then s.u_2.o.
        val hasApplier = composerImpl.a is N.e_2
        if (!hasApplier) {
          dc.i_2.x0()
          throw NullPointerException()
        }
        composerImpl.c0()
        if (composerImpl.M) {
          composerImpl.n(nodeFactory)
        } else {
          composerImpl.n0()
        }
        val setMeasurePolicy = t0.l_2.f
        dc.i_2.G0(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = t0.l_2.e
        dc.i_2.G0(composerImpl, columnLocals, setLocals)
        val setHash = t0.l_2.i
        // The hash is written when M is set or when hb.d_2.u finds that the stored value from E()
        // differs from columnHash.
        if (composerImpl.M || !hb.d_2.u(composerImpl.E(), columnHash)) {
          s.u_2.n(columnHash, composerImpl, columnHash, setHash)
        }
        s.u_2.o(0, columnMaterializer, N.S0_2(composerImpl), composerImpl, 2058660585)

        // Row
        composerImpl.Z(693286680)
        // The row is materialized from the plain modifier, not from detailsModifier, so the
        // constraint applies only to the outer column.
        val rowPolicy = y.n0_2.a(y.k_2.a, Z.a_2.S, composerImpl)
        composerImpl.Z(-1323940314)
        val rowHash = composerImpl.N_3
        val rowLocals = composerImpl.o()
        val rowMaterializer = androidx.compose.ui.layout.a_2.l(modifier)
        if (!hasApplier) {
          dc.i_2.x0()
          throw NullPointerException()
        }
        composerImpl.c0()
        if (composerImpl.M) {
          composerImpl.n(nodeFactory)
        } else {
          composerImpl.n0()
        }
        dc.i_2.G0(composerImpl, rowPolicy, setMeasurePolicy)
        dc.i_2.G0(composerImpl, rowLocals, setLocals)
        if (composerImpl.M || !hb.d_2.u(composerImpl.E(), rowHash)) {
          s.u_2.n(rowHash, composerImpl, rowHash, setHash)
        }
        s.u_2.o(0, rowMaterializer, N.S0_2(composerImpl), composerImpl, 2058660585)
        // The weight is a constant 1.0, so this check cannot fail; LayoutWeightElement gets weight
        // 1 with fill true.
        if (!(1.0f > 0.0)) {
          throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
        }
        val weightElement = LayoutWeightElement(1.0f, true)
        modifier.n(weightElement)

        // Weighted text column inside the row
        val innerArrangement = y.k_2.g(spacing)
        composerImpl.Z(-483455358)
        val innerPolicy = y.z_2.a(innerArrangement, alignment, composerImpl)
        composerImpl.Z(-1323940314)
        val innerHash = composerImpl.N_3
        val innerLocals = composerImpl.o()
        // The inner column is materialized from weightElement alone, so it takes the row's
        // remaining width.
        val innerMaterializer = androidx.compose.ui.layout.a_2.l(weightElement)
        if (!hasApplier) {
          dc.i_2.x0()
          throw NullPointerException()
        }
        composerImpl.c0()
        if (composerImpl.M) {
          composerImpl.n(nodeFactory)
        } else {
          composerImpl.n0()
        }
        dc.i_2.G0(composerImpl, innerPolicy, setMeasurePolicy)
        dc.i_2.G0(composerImpl, innerLocals, setLocals)
        if (composerImpl.M || !hb.d_2.u(composerImpl.E(), innerHash)) {
          s.u_2.n(innerHash, composerImpl, innerHash, setHash)
        }
        s.u_2.o(0, innerMaterializer, N.S0_2(composerImpl), composerImpl, 2058660585)
        val title = contentItem.title
        val titleWeight = E0.D_2.S
        val titleStyle = AppTypography.titleStyle
        J.e1_2.b(
          title, null, e0.q_2.d, 0L, null, titleWeight, null, 0L, null, null, 0L, 2, false, 2, 0, null, titleStyle,
          composerImpl, 196992, 1575984, 55258,
        )
        // The authors line pairs a label resolved through reflect.J_2.W0 with
        // contentItem.authorsString().
        CardTexts.labeledValue(reflect.J_2.W0(2132017249, composerImpl), contentItem.authorsString(), null, composerImpl, 0, 4)
        val narrator: Narrator? = contentItem.narrator
        // A null narrator and a narrator with a null name are handled the same way: no line is
        // drawn, though Z is still called before the check.
        val narratorName = if (narrator != null) narrator.name else null
        composerImpl.Z(-967417014)
        if (narratorName != null) {
          CardTexts.labeledValue(reflect.J_2.W0(2132017742, composerImpl), narratorName, null, composerImpl, 0, 4)
        }
        // This same hb.a_2.w call followed by t(false) closes the inner column here, the row, and
        // the outer column at the end.
        hb.a_2.w(composerImpl, false, false, true, false)
        composerImpl.t(false)
        composerImpl.Z(-139743497)
        val state = stateHolder as ItemCardState
        // The indicator is drawn only in ActiveMode with a non-null status, and its two ItemAction
        // values bind onPlay and onBookmark to this item, tagged 0 and 1.
        if (state.mode is ActiveMode) {
          val itemStatus = state.status.value as ItemStatus?
          if (itemStatus != null) {
            StatusIndicators.statusIndicator(
              itemStatus,
              androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.d_2.i(modifier, 32f), F.f_2.a),
              null,
              ItemAction(onPlay as lc.n_2<Any?, Any?, Any?>, contentItem, 0),
              ItemAction(onBookmark as lc.n_2<Any?, Any?, Any?>, contentItem, 1),
              composerImpl, 8, 4,
            )
          }
        }
        hb.a_2.w(composerImpl, false, false, true, false)
        composerImpl.t(false)
        androidx.compose.foundation.layout.a_2.d(app.ui.content.A_2.a(modifier), composerImpl)
        // In ActiveMode a non-null progress shows a progress bar; in any other mode a non-null
        // statusText shows as a muted caption; the footnote is drawn after either.
        if (state.mode is ActiveMode) {
          composerImpl.Z(-139742382)
          val progressInfo = state.progress.value as ProgressInfo?
          if (progressInfo != null) {
            composerImpl.Z(-139742045)
            var label: String? = null
            val labelText = progressInfo.label
            if (labelText != null) {
              // The label is resolved against the Context obtained from composerImpl.l(P_2.b), and
              // a missing label reaches the bar as an empty string.
              label = labelText.resolve(composerImpl.l(androidx.compose.ui.platform.P_2.b) as Context)
            }
            composerImpl.t(false)
            val shownLabel = label ?: ""
            // The bar colour comes from CardTexts.toneColor(progressInfo.tone), and barModifier
            // wraps the plain modifier.
            val toneColor = CardTexts.toneColor(progressInfo.tone)
            val barModifier = androidx.compose.foundation.layout.d_2.d(modifier)
            ProgressViews.progressBar(progressInfo.progress, shownLabel, toneColor, barModifier, composerImpl, 3072, 0)
          }
          composerImpl.t(false)
        } else {
          composerImpl.Z(-139741743)
          val statusText = state.statusText.value as UiText?
          if (statusText != null) {
            J.e1_2.b(
              statusText.resolve(composerImpl.l(androidx.compose.ui.platform.P_2.b) as Context), null,
              AppColors.mutedText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
              AppTypography.captionStyle, composerImpl, 384, 1572864, 65530,
            )
          }
          composerImpl.t(false)
        }
        // The footnote is read regardless of mode and is drawn only when it is non-null.
        val footnote = state.footnote.value as UiText?
        composerImpl.Z(-1546758006)
        if (footnote != null) {
          J.e1_2.b(
            footnote.resolve(composerImpl.l(androidx.compose.ui.platform.P_2.b) as Context), null,
            AppColors.mutedText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            AppTypography.captionStyle, composerImpl, 384, 1572864, 65530,
          )
        }
        hb.a_2.w(composerImpl, false, false, true, false)
        composerImpl.t(false)
      }
    }
  }

  /**
   * Every branch does the same thing: it casts composer to N.l_2, converts changed through Number
   * to Int, calls render and returns Zb.v_2.a; a changed that is not a Number throws
   * ClassCastException.
   */
  override fun invoke(composer: Any?, changed: Any?): Any? {
    val unit = Zb.v_2.a
    when (kind) {
      0 -> {
        render(composer as N.l_2, (changed as Number).toInt())
        return unit
      }

      1 -> {
        render(composer as N.l_2, (changed as Number).toInt())
        return unit
      }

      else -> {
        render(composer as N.l_2, (changed as Number).toInt())
        return unit
      }
    }
  }
}
