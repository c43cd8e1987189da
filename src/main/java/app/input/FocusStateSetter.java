/*
 * Writes its Boolean argument into the linked node's focused flag when a node is set, and returns
 * the empty result.
 */
package app.input;

public final class FocusStateSetter implements functions.UnaryFunction {
   public PointerModifierNode node;

   @Override
   public final Object invoke(Object value) {
      boolean focused = (Boolean)value;
      PointerModifierNode target = this.node;
      if (target != null) {
         target.focused = focused;
      }

      return results.EmptyResult.INSTANCE;
   }
}
