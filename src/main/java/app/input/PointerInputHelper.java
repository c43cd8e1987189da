/*
 * Holds the shared empty PointerInputChanges that SuspendingPointerInputNode starts with, and
 * pointerInput, which null-checks its receiver and block and appends a SuspendPointerInputElement
 * built from key and block.
 */
package app.input;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

public abstract class PointerInputHelper {
   public static final PointerInputChanges emptyChanges = new PointerInputChanges(collections.EmptyItems.INSTANCE);

   public static final ui.ModifierChain pointerInput(ui.ModifierChain modifier, Object key, functions.BinaryFunction block) {
      helpers.NullChecks.checkNotNullParameter(modifier, "<this>");
      helpers.NullChecks.checkNotNullParameter(block, "block");
      return modifier.then(new SuspendPointerInputElement(key, block));
   }
}
