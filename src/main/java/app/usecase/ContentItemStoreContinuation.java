/*
 * Lets ContentRepositoryImp.storeContentItem suspend and continue, holding a ContentItem and a
 * String as state in between; on resume the result is stored and storeContentItem is called again
 * with this object.
 */
package app.usecase;

import com.quadevo.voxa.data.models.ContentItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentItemStoreContinuation extends ContinuationImpl {
   public ContentRepositoryImp receiver;
   public ContentItem contentItem;
   public String text;
   public Object result;
   public int label;
   public final ContentRepositoryImp owner;

   public ContentItemStoreContinuation(ContentRepositoryImp owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks the call as a resumption by setting the sign bit of label.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.storeContentItem(null, this);
   }
}
