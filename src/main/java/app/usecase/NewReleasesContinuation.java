/*
 * Resumes SearchContentUseCase.execute after a suspension, storing the result and re-entering
 * execute with itself.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NewReleasesContinuation extends ContinuationImpl {
   public SearchContentUseCase receiver;
   public Object result;
   public int label;
   public final SearchContentUseCase owner;

   public NewReleasesContinuation(SearchContentUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resume; the double cast adapts this object to the
      // Continuation<UseCaseResult> that execute expects.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(null, (Continuation<UseCaseResult>) (Continuation) this);
   }
}
