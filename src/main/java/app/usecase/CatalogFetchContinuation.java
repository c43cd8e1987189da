/*
 * Continuation for GetContentSectionItemsUseCase.execute; on resume it stores the incoming result
 * and hands control back to execute, passing itself along.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CatalogFetchContinuation extends ContinuationImpl {
   public GetContentSectionItemsUseCase receiver;
   public Object result;
   public int label;
   public final GetContentSectionItemsUseCase owner;

   public CatalogFetchContinuation(GetContentSectionItemsUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resume, so execute picks up from the step in label instead of
      // starting over.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
