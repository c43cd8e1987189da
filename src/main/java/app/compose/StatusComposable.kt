/*
 * Re-enters one of two composables chosen by kind: 0 calls J.Z0_2.b, and any other value calls
 * inputs.TextInputs.textInput. The untyped fields payload, content and source are cast per kind
 * inside render. invoke only converts its arguments and hands them to render.
 */
package app.compose

class StatusComposable(
  val payload: Any?,
  val enabled: Boolean,
  val visible: Boolean,
  val content: Any?,
  val onDismiss: lc.a_2<Any?>,
  val source: Any?,
  val changed: Int,
  val kind: Int,
) : kotlin.jvm.internal.m_2<Any?>(2), lc.n_2<Any?, Any?, Any?> {

  // Restarts the wrapped composable with updated change flags.
  @Suppress("UNCHECKED_CAST")
  fun render(composer: N.l_2, changedFlags: Int) {
    // The changedFlags argument is not read; both branches pass the stored changed with bit 0 set,
    // run through kotlin.jvm.internal.l_2.z.
    when (kind) {
      0 -> {
        val scope = payload as y.u_2
        val colors = content as J.G_2
        val interactionSource = source as x.l_2
        val updatedFlags = kotlin.jvm.internal.l_2.z(changed or 1)
        J.Z0_2.b(scope, enabled, visible, colors, onDismiss, interactionSource, composer, updatedFlags)
      }

      else -> {
        val text = payload as String
        val onValueChange = content as lc.k_2<Any?, Any?>
        val onAction = source as lc.a_2<Any?>
        val updatedFlags = kotlin.jvm.internal.l_2.z(changed or 1)
        inputs.TextInputs.textInput(text, enabled, visible, onValueChange, onDismiss, onAction, composer, updatedFlags)
      }
    }
  }

  /**
   * Both branches are identical, and a changedFlags that is not a Number throws
   * ClassCastException.
   */
  override fun invoke(composer: Any?, changedFlags: Any?): Any? {
    val unit = Zb.v_2.a
    when (kind) {
      0 -> {
        render(composer as N.l_2, (changedFlags as Number).toInt())
        return unit
      }

      else -> {
        render(composer as N.l_2, (changedFlags as Number).toInt())
        return unit
      }
    }
  }
}
