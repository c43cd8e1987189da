/*
 * Resumes ReportRatingUseCase.execute after a suspension by storing the result and calling execute
 * again with 0 and this object.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WelrezoContinuation extends ContinuationImpl {
   public ReportRatingUseCase receiver;
   public Object result;
   public int label;
   public final ReportRatingUseCase owner;

   public WelrezoContinuation(ReportRatingUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume while the low bits keep the saved step.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(0, this);
   }
}
