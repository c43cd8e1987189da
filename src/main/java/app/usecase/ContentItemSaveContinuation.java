/*
 * State holder for ContentItemSaveRepository.saveContentItem across a suspension, keeping the
 * repository and a ContentItem; invokeSuspend saves the result and re-enters saveContentItem with
 * itself.
 */
package app.usecase;

import com.quadevo.voxa.data.models.ContentItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentItemSaveContinuation extends ContinuationImpl {
   public ContentItemSaveRepository receiver;
   public ContentItem contentItem;
   public Object result;
   public int label;
   public final ContentItemSaveRepository owner;

   public ContentItemSaveContinuation(ContentItemSaveRepository owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit distinguishes a resume from a fresh call while the state number stays in the
      // low bits.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.saveContentItem(null, this);
   }
}
