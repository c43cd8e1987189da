/*
 * Resumes RemoveAllDownloadsUseCase.execute; it keeps only the result and label, with no receiver
 * field.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ImageCacheContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final RemoveAllDownloadsUseCase owner;

   public ImageCacheContinuation(RemoveAllDownloadsUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // A set sign bit flags this call to execute as a resume.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
