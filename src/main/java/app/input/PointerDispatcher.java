/*
 * Runs hit testing for one owning node on a pointer event and tracks a state number that starts at
 * 1. When no change is consumed, it hit-tests with a callback bound to this dispatcher. In state 2
 * it then consumes every change and sets the event holder's flag to the inverse of the node's
 * focus. When some change is already consumed, it hit-tests again only in state 2 and moves to
 * state 3.
 */
package app.input;

import java.util.List;

public final class PointerDispatcher {
   public layout.LayoutPosition layoutCoordinates;
   public final PointerModifierNode node;
   public int state = 1;

   public PointerDispatcher(PointerModifierNode node) {
      this.node = node;
   }

   public final void dispatch(PointerInputChanges event) {
      List changes = event.changes;
      int size = changes.size();
      int index = 0;
      PointerModifierNode owner;

      // Scans for the first consumed change. layoutCoordinates must be set before dispatch, or the
      // hit test throws IllegalStateException; state is checked only after the hit test returns.
      while (true) {
         owner = this.node;
         if (index >= size) {
            layout.LayoutPosition coordinates = this.layoutCoordinates;
            if (coordinates == null) {
               throw new IllegalStateException("layoutCoordinates not set".toString());
            }

            reflect.TextBinder.hitTest(event, coordinates.mapToRoot(geometry.PackedOffset.ZERO), new support.BoundCallback(this, 18, owner), false);
            if (this.state == 2) {
               int count = changes.size();

               for(int changeIndex = 0; changeIndex < count; ++changeIndex) {
                  ((PointerChange)changes.get(changeIndex)).consume();
               }

               ContextReceiverHolder holder = event.receiverHolder;
               if (holder != null) {
                  holder.flag = !owner.focused;
               }
            }

            return;
         }

         if (((PointerChange)changes.get(index)).isConsumed()) {
            break;
         }

         ++index;
      }

      if (this.state == 2) {
         layout.LayoutPosition coordinates = this.layoutCoordinates;
         if (coordinates == null) {
            throw new IllegalStateException("layoutCoordinates not set".toString());
         }

         reflect.TextBinder.hitTest(event, coordinates.mapToRoot(geometry.PackedOffset.ZERO), new NodeHitCallback(owner, 0), true);
      }

      this.state = 3;
   }
}
