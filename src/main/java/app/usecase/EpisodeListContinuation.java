/*
 * Resumes LogoutUseCase.execute after it suspends; it has no receiver field, only the result and
 * label.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpisodeListContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final LogoutUseCase owner;

   public EpisodeListContinuation(LogoutUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume; the cast lets this continuation be passed where a
      // Continuation<UseCaseResult> is expected.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(false, (Continuation<UseCaseResult>) (Continuation) this);
   }
}
