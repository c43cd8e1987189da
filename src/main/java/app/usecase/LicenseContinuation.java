/*
 * Continuation for GetSubscriptionUseCase.run, which takes no argument other than this object; on
 * resume the result is saved and run is re-entered.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LicenseContinuation extends ContinuationImpl {
   public GetSubscriptionUseCase receiver;
   public Object result;
   public int label;
   public final GetSubscriptionUseCase owner;

   public LicenseContinuation(GetSubscriptionUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as a resumption through the sign bit.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.run(this);
   }
}
