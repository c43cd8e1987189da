/*
 * Continuation for CreateHighlightUseCase.run: invokeSuspend stores the result it is resumed with
 * and calls run again, passing this object.
 */
package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentListContinuation extends ContinuationImpl {
   public CreateHighlightUseCase receiver;
   public Object result;
   public int label;
   public final CreateHighlightUseCase owner;

   public ContentListContinuation(CreateHighlightUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit set means resume, so run continues from the step saved in label.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.run(null, this);
   }
}
