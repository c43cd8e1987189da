/*
 * Resumes ChangePasswordUseCase.run after a suspension, storing the delivered result and calling
 * run again with itself.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaybackContinuation extends ContinuationImpl {
   public ChangePasswordUseCase receiver;
   public Object result;
   public int label;
   public final ChangePasswordUseCase owner;

   public PlaybackContinuation(ChangePasswordUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resume; the cast matches the Continuation<UseCaseResult> parameter of
      // run.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.run(null, (Continuation<UseCaseResult>) (Continuation) this);
   }
}
