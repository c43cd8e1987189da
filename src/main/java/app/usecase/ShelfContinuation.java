/*
 * Resumes GetContentUseCase.run after a suspension, storing the delivered result and re-entering
 * run with itself.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShelfContinuation extends ContinuationImpl {
   public GetContentUseCase receiver;
   public Object result;
   public int label;
   public final GetContentUseCase owner;

   public ShelfContinuation(GetContentUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resume; the double cast fits the Continuation<UseCaseResult> that run
      // takes.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.run(null, (Continuation<UseCaseResult>) (Continuation) this);
   }
}
