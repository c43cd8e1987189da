/*
 * Carries GetUserByIdUseCase.execute across a suspension, re-entering execute with this
 * continuation once a result arrives.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CatalogPageContinuation extends ContinuationImpl {
   public GetUserByIdUseCase receiver;
   public Object result;
   public int label;
   public final GetUserByIdUseCase owner;

   public CatalogPageContinuation(GetUserByIdUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR with Integer.MIN_VALUE flags a resumption while the low bits keep the step to continue
      // from.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(0, this);
   }
}
