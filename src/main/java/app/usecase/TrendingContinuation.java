/*
 * Continuation for FetchUserUseCase.execute: it saves the result it is resumed with and re-enters
 * execute, passing itself.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrendingContinuation extends ContinuationImpl {
   public FetchUserUseCase receiver;
   public Object result;
   public int label;
   public final FetchUserUseCase owner;

   public TrendingContinuation(FetchUserUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit so execute treats the call as a resumption.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
