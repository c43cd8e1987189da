/*
 * Resumes MarkResourceAsFinishedUseCase.run after a suspension, keeping a String as state
 * alongside the result and label, then re-enters run with this object.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchContinuation extends ContinuationImpl {
   public MarkResourceAsFinishedUseCase receiver;
   public String text;
   public Object result;
   public int label;
   public final MarkResourceAsFinishedUseCase owner;

   public SearchContinuation(MarkResourceAsFinishedUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resume; the cast adapts this object to the
      // Continuation<UseCaseResult> that run expects.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.run(null, (Continuation<UseCaseResult>) (Continuation) this);
   }
}
