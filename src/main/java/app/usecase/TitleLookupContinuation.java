/*
 * Resumes InvalidateContentUseCase.execute after a suspension, keeping a String as state, then
 * stores the result and calls execute again with this object.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TitleLookupContinuation extends ContinuationImpl {
   public InvalidateContentUseCase receiver;
   public String text;
   public Object result;
   public int label;
   public final InvalidateContentUseCase owner;

   public TitleLookupContinuation(InvalidateContentUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resume; the low bits keep the step to continue from.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
