/*
 * Continuation for GetContentSectionUseCase.execute: it stores the result it is resumed with and
 * re-enters execute, passing itself.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RatingLoadContinuation extends ContinuationImpl {
   public GetContentSectionUseCase receiver;
   public Object result;
   public int label;
   public final GetContentSectionUseCase owner;

   public RatingLoadContinuation(GetContentSectionUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit tells execute this is a resumption, not a first call.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
