/*
 * Continuation for FetchContentPageUseCase.run: on resume it stores the result and calls run again
 * with 0 and itself.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SectionListContinuation extends ContinuationImpl {
   public FetchContentPageUseCase receiver;
   public Object result;
   public int label;
   public final FetchContentPageUseCase owner;

   public SectionListContinuation(FetchContentPageUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit so run knows this call is a resumption.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.run(0, this);
   }
}
