/*
 * Resumes FetchCountryCodeUseCase.execute after it suspends: invokeSuspend records the delivered
 * result and calls execute again with this object as the continuation.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookmarkContinuation extends ContinuationImpl {
   public FetchCountryCodeUseCase receiver;
   public Object result;
   public int label;
   public final FetchCountryCodeUseCase owner;

   public BookmarkContinuation(FetchCountryCodeUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Keeps the saved state number but sets the sign bit, marking this call as a resumption
      // rather than a first call.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
