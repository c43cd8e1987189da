/*
 * Resumes LogoutUseCase.execute after a suspension, keeping an untyped value and a boolean flag as
 * state between the calls, then calls execute again with this object.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetEnabledContinuation extends ContinuationImpl {
   public LogoutUseCase receiver;
   public Object value;
   public boolean flag;
   public Object result;
   public int label;
   public final LogoutUseCase owner;

   public SetEnabledContinuation(LogoutUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume; the cast matches the Continuation<UseCaseResult> parameter of
      // execute.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(false, (Continuation<UseCaseResult>) (Continuation) this);
   }
}
