/*
 * Carries AddFavoriteUseCase.execute across a suspension, keeping an untyped value as state, and
 * re-enters execute with itself once a result arrives.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionContinuation extends ContinuationImpl {
   public AddFavoriteUseCase receiver;
   public Object value;
   public Object result;
   public int label;
   public final AddFavoriteUseCase owner;

   public SubscriptionContinuation(AddFavoriteUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit tells execute this is a resume.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
