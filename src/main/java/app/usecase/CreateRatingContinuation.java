/*
 * Holds the state of CreateRatingUseCase.run across a suspension, including a
 * CreateRatingRequestWrapper; on resume it keeps the result and calls run again with this
 * continuation.
 */
package app.usecase;

import com.quadevo.voxa.data.models.CreateRatingRequestWrapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateRatingContinuation extends ContinuationImpl {
   public CreateRatingUseCase receiver;
   public CreateRatingRequestWrapper request;
   public Object result;
   public int label;
   public final CreateRatingUseCase owner;

   public CreateRatingContinuation(CreateRatingUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags a resumption with the sign bit; the low bits still hold the step to resume at.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.run(null, this);
   }
}
