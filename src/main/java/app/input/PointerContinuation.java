/*
 * Resumption step for HandlerCoroutine.runTimed: it saves the resumed result, sets the sign bit of
 * labelBits and calls runTimed again with zero, null and itself.
 */
package app.input;

import jobs.Task;

public final class PointerContinuation extends coroutine.SuspendStep {
   public int labelBits;
   public Task scope;
   public Object result;
   public final HandlerCoroutine owner;

   public PointerContinuation(HandlerCoroutine owner, resumption.Resumable completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.owner.runTimed(0L, null, this);
   }
}
