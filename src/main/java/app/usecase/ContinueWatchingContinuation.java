/*
 * Resumes ForgotPasswordUseCase.run after a suspension by saving the delivered result and calling
 * run with itself as the continuation.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinueWatchingContinuation extends ContinuationImpl {
   public ForgotPasswordUseCase receiver;
   public Object result;
   public int label;
   public final ForgotPasswordUseCase owner;

   public ContinueWatchingContinuation(ForgotPasswordUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The high bit marks a resume while the remaining bits still name the state.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.run(null, this);
   }
}
