/*
 * Runs a suspending pointer-input handler as a modifier node. onPointerEvent launches the
 * handler's coroutine when none is running and then resumes every HandlerCoroutine waiting on the
 * event's pass. runPointerInput registers a new HandlerCoroutine in pendingHandlers and starts it.
 * pendingHandlers holds the registered handlers and doubles as the lock, while activeHandlers is a
 * copy made for each dispatch. Detach, configuration and density changes cancel the scope so that
 * the next event relaunches it, and a cancel while a pointer is still pressed is replayed as
 * releases.
 */
package app.input;

import cancel.InputCancelledException;
import gestures.ChangeChecks;
import jobs.CancellableTask;
import jobs.Task;

import java.util.ArrayList;
import java.util.List;

public final class SuspendingPointerInputNode extends ui.ModifierNode implements PointerInputNode, PointerInputModifier, units.ScreenDensity {
   /**
    * Latest event in which some pointer was not yet released; null when every pointer is up.
    */
   public PointerInputChanges lastChanges;
   public functions.BinaryFunction handler;
   public Task scope;
   /**
    * Time passed to the latest onPointerEvent call, stored before dispatch.
    */
   public long eventTime;
   /**
    * Event of the latest Initial pass, or the synthetic releases after a cancel; starts as the
    * shared empty event.
    */
   public PointerInputChanges currentChanges;
   public final vectors.GrowableArray pendingHandlers;
   public final vectors.GrowableArray activeHandlers;

   public SuspendingPointerInputNode(functions.BinaryFunction pointerInputHandler) {
      super();
      helpers.NullChecks.checkNotNullParameter(pointerInputHandler, "pointerInputHandler");
      this.handler = pointerInputHandler;
      this.currentChanges = PointerInputHelper.emptyChanges;
      HandlerCoroutine[] pendingItems = new HandlerCoroutine[16];
      vectors.GrowableArray pending = new vectors.GrowableArray();
      pending.items = pendingItems;
      pending.size = 0;
      this.pendingHandlers = pending;
      HandlerCoroutine[] activeItems = new HandlerCoroutine[16];
      vectors.GrowableArray active = new vectors.GrowableArray();
      active.items = activeItems;
      active.size = 0;
      this.activeHandlers = active;
      this.eventTime = 0L;
   }

   /**
    * Clearing scope after the cancel lets the next onPointerEvent launch a fresh handler
    * coroutine.
    */
   public final void cancelScope() {
      CancellableTask task = this.scope;
      if (task != null) {
         task.cancel(new InputCancelledException(4));
         this.scope = null;
      }

   }

   /**
    * Copies the registered handlers into activeHandlers under the lock, then resumes them from
    * that copy outside it. A handler that registers another through runPointerInput while it is
    * being resumed therefore does not change the list being walked. The finally block empties the
    * copy even if a resumption throws.
    */
   public final void dispatchChanges(PointerInputChanges event, PointerEventPass pass) {
      synchronized(this.pendingHandlers) {
         vectors.GrowableArray active = this.activeHandlers;
         vectors.GrowableArray pending = this.pendingHandlers;
         active.addAllAt(active.size, pending);
      }

      try {
         // Ordinal 1 walks backwards; ordinals 0 and 2 fall through to the forward walk below; any
         // other ordinal resumes nothing.
         int ordinal = pass.ordinal();
         if (ordinal != 0) {
            if (ordinal == 1) {
               // The main pass visits the handlers in reverse order.
               vectors.GrowableArray active = this.activeHandlers;
               int count = active.size;
               if (count > 0) {
                  int index = count - 1;
                  Object[] items = active.items;

                  do {
                     HandlerCoroutine waiter = (HandlerCoroutine)items[index];
                     if (pass == waiter.pass) {
                        resumption.Resumable pendingResume = waiter.continuation;
                        if (pendingResume != null) {
                           waiter.continuation = null;
                           pendingResume.resumeWith(event);
                        }
                     }
                  } while(--index >= 0);
               }

               return;
            }

            if (ordinal != 2) {
               return;
            }
         }

         vectors.GrowableArray active = this.activeHandlers;
         int count = active.size;
         if (count > 0) {
            Object[] items = active.items;
            int index = 0;

            do {
               HandlerCoroutine waiter = (HandlerCoroutine)items[index];
               if (pass == waiter.pass) {
                  resumption.Resumable pendingResume = waiter.continuation;
                  if (pendingResume != null) {
                     // Clearing the continuation before resuming means each waiter is resumed once
                     // per suspension, even if the same pass is dispatched again before it waits
                     // anew.
                     waiter.continuation = null;
                     pendingResume.resumeWith(event);
                  }
               }
            } while(++index < count);
         }
      } finally {
         this.activeHandlers.clear();
      }
   }

   @Override
   public final void onNodeDetached() {
      this.cancelScope();
   }

   @Override
   public final void onConfigurationChanged() {
      this.cancelScope();
   }

   @Override
   public final float getFontScale() {
      return nodes.NodeLookup.requireOwner(this).density.getFontScale();
   }

   @Override
   public final void onPointerInputCancelled() {
      PointerInputChanges last = this.lastChanges;
      if (last == null) {
         return;
      }

      List changes = last.changes;
      int size = changes.size();
      int copyIndex = 0;

      // Nothing is replayed unless at least one change is still pressed. In that case every
      // change, pressed or not, is copied once, and the method returns after that single replay.
      for(int index = 0; index < size; ++index) {
         if (((PointerChange)changes.get(index)).pressed) {
            // Replays released copies of the last changes through every pass.
            int capacity = changes.size();
            ArrayList released = new ArrayList<>(capacity);
            int total = changes.size();

            for(; copyIndex < total; ++copyIndex) {
               PointerChange change = (PointerChange)changes.get(copyIndex);
               long id = change.id;
               long zero = geometry.PackedOffset.ZERO;
               boolean pressed = change.pressed;
               long uptime = change.uptime;
               long position = change.position;
               float pressure = change.pressure;
               // Each copy keeps the id, uptime, position and pressure and passes false in place
               // of the change's pressed value. It reuses uptime and position for the following
               // slots, passes the old pressed state twice and uses a zero scroll delta.
               released.add(new PointerChange(id, uptime, position, false, pressure, uptime, position, pressed, pressed, 1, zero));
            }

            PointerInputChanges releasedChanges = new PointerInputChanges(released, null);
            this.currentChanges = releasedChanges;
            this.dispatchChanges(releasedChanges, PointerEventPass.Initial);
            this.dispatchChanges(releasedChanges, PointerEventPass.Main);
            this.dispatchChanges(releasedChanges, PointerEventPass.Final);
            // Dropping lastChanges makes a second cancel without new input do nothing.
            this.lastChanges = null;
            return;
         }
      }
   }

   @Override
   public final float getDensity() {
      return nodes.NodeLookup.requireOwner(this).density.getDensity();
   }

   @Override
   public final void onDensityChanged() {
      this.cancelScope();
   }

   @Override
   public final void onPointerEvent(PointerInputChanges event, PointerEventPass pass, long time) {
      // The time, and for the Initial pass the event, are saved before any handler resumes, so
      // resumed handlers see this event's data.
      this.eventTime = time;
      if (pass == PointerEventPass.Initial) {
         this.currentChanges = event;
      }

      // Launches the handler coroutine on the first event, and on the first event after a cancel.
      if (this.scope == null) {
         this.scope = launching.Launcher.start(this.getCoroutineScope(), null, 4, new HandlerLaunch(this, null), 1);
      }

      this.dispatchChanges(event, pass);
      List changes = event.changes;
      int size = changes.size();
      int index = 0;

      boolean allReleased;
      // lastChanges keeps this event only while some change is not released; an event with no
      // changes counts as all released and clears it.
      while(true) {
         if (index >= size) {
            allReleased = true;
            break;
         }

         if (!ChangeChecks.isReleased((PointerChange)changes.get(index))) {
            allReleased = false;
            break;
         }

         ++index;
      }

      if (allReleased ^ true) {
         this.lastChanges = event;
      } else {
         this.lastChanges = null;
      }

   }

   /**
    * Registers a handler for the block and suspends the caller until the cancellable call
    * completes. The handler is added and started within one lock section, so dispatchChanges
    * cannot copy it before its start has been requested.
    */
   public final Object runPointerInput(functions.BinaryFunction block, resumption.Resumable completion) {
      Object callMarker = jobs.SuspendedCall.marker;
      resumption.Resumable intercepted = intrinsics.CoroutineStarts.intercepted(completion);
      jobs.SuspendedCall call = new jobs.SuspendedCall(1, intercepted);
      call.initCancellability();
      HandlerCoroutine handlerCoroutine = new HandlerCoroutine(this, call);
      synchronized(this.pendingHandlers) {
         this.pendingHandlers.add(handlerCoroutine);
         Object resumeMarker = resumption.SafeResumable.marker;
         resumption.Resumable start = intrinsics.CoroutineStarts.intercepted(intrinsics.CoroutineStarts.create(handlerCoroutine, handlerCoroutine, block));
         suspension.SuspendMarker suspended = suspension.SuspendMarker.COROUTINE_SUSPENDED;
         new resumption.SafeResumable(suspended, start).resumeWith(results.EmptyResult.INSTANCE);
      }

      call.invokeOnCancellation(new support.IndexedHandler(28, handlerCoroutine));
      return call.getResult();
   }
}
