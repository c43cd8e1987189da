/*
 * Carries GetHighlightsUseCase.getHighlights across a suspension, saving the result and calling
 * getHighlights again with this object.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReviewContinuation extends ContinuationImpl {
   public GetHighlightsUseCase receiver;
   public Object result;
   public int label;
   public final GetHighlightsUseCase owner;

   public ReviewContinuation(GetHighlightsUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit so getHighlights treats the call as a resumption.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.getHighlights(null, this);
   }
}
