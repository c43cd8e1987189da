/*
 * Resumes SessionLogoutUseCase.execute, which takes only this continuation; the delivered result
 * is stored before execute is called again.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RatingSubmitContinuation extends ContinuationImpl {
   public SessionLogoutUseCase receiver;
   public Object result;
   public int label;
   public final SessionLogoutUseCase owner;

   public RatingSubmitContinuation(SessionLogoutUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resume while the low bits keep the saved step.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(this);
   }
}
