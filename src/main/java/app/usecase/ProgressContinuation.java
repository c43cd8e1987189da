/*
 * Resumes GetFavoriteResourcesStatsUseCase.execute with Unit.INSTANCE after a suspension, keeping
 * an untyped value slot besides the result and label as state between the two calls.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProgressContinuation extends ContinuationImpl {
   public Object value;
   public Object result;
   public int label;
   public final GetFavoriteResourcesStatsUseCase owner;

   public ProgressContinuation(GetFavoriteResourcesStatsUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume; the cast suits the Continuation<UseCaseResult> that execute
      // takes.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(Unit.INSTANCE, (Continuation<UseCaseResult>) (Continuation) this);
   }
}
