/*
 * Carries ApplyDiscountUseCase.execute over a suspension and, on resume, stores the result and
 * calls execute again with itself.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GenreListContinuation extends ContinuationImpl {
   public ApplyDiscountUseCase receiver;
   public Object result;
   public int label;
   public final ApplyDiscountUseCase owner;

   public GenreListContinuation(ApplyDiscountUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit so execute treats this call as a resumption.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(0, this);
   }
}
