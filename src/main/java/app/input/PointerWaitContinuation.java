/*
 * Same resumption step as PointerContinuation, but for runTimedOrNull: it saves the result, sets
 * the sign bit of labelBits and re-enters that method with itself.
 */
package app.input;

public final class PointerWaitContinuation extends coroutine.SuspendStep {
   public int labelBits;
   public Object result;
   public final HandlerCoroutine owner;

   public PointerWaitContinuation(HandlerCoroutine owner, resumption.Resumable completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelBits |= Integer.MIN_VALUE;
      return this.owner.runTimedOrNull(0L, null, this);
   }
}
