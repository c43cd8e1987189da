/*
 * Resumes ContentRepositoryImp.fetchContentItem after a suspension; besides label and result it
 * keeps a ContentItem and an untyped value as state between the suspending call and its
 * continuation.
 */
package app.usecase;

import com.quadevo.voxa.data.models.ContentItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentItemFetchContinuation extends ContinuationImpl {
   public ContentRepositoryImp receiver;
   public Object value;
   public ContentItem contentItem;
   public Object result;
   public int label;
   public final ContentRepositoryImp owner;

   public ContentItemFetchContinuation(ContentRepositoryImp owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit tells fetchContentItem this is a resume, not a first call.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.fetchContentItem(null, this);
   }
}
