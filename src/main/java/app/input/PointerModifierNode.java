/*
 * Modifier element owning a dispatcher bound to itself; its focused flag is written by
 * FocusStateSetter and read during dispatch.
 */
package app.input;

public final class PointerModifierNode implements ui.ModifierElement {
   public final PointerDispatcher dispatcher = new PointerDispatcher(this);
   public FocusStateSetter focusSetter;
   public functions.UnaryFunction focusCallback;
   public boolean focused;
}
