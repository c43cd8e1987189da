/*
 * Continuation for ClearSessionUseCase.run, which takes only this object; on resume the result is
 * saved and run is called again.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShelfRefreshContinuation extends ContinuationImpl {
   public ClearSessionUseCase receiver;
   public Object result;
   public int label;
   public final ClearSessionUseCase owner;

   public ShelfRefreshContinuation(ClearSessionUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as a resumption by setting the sign bit.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.run(this);
   }
}
