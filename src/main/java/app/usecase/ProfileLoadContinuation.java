/*
 * Continuation for DeleteAccountUseCase.execute, whose parameter is Unit, so resumption passes
 * Unit.INSTANCE along with this object after storing the result.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileLoadContinuation extends ContinuationImpl {
   public DeleteAccountUseCase receiver;
   public Object result;
   public int label;
   public final DeleteAccountUseCase owner;

   public ProfileLoadContinuation(DeleteAccountUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit to mark a resume; the cast matches the Continuation<UseCaseResult>
      // parameter of execute.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(Unit.INSTANCE, (Continuation<UseCaseResult>) (Continuation) this);
   }
}
