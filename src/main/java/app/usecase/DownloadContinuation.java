/*
 * Continuation for FetchContentUseCase.run; invokeSuspend stores the incoming result and re-enters
 * run with this object.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadContinuation extends ContinuationImpl {
   public FetchContentUseCase receiver;
   public Object result;
   public int label;
   public final FetchContentUseCase owner;

   public DownloadContinuation(FetchContentUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit tells run that the call is a resumption.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.run(null, this);
   }
}
