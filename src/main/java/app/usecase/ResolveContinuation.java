package app.usecase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
   public EBookBookmarkRepositoryImp receiver;
   public Object result;
   public int label;
   public final EBookBookmarkRepositoryImp owner;

   public ResolveContinuation(EBookBookmarkRepositoryImp owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, so saveBookmark continues from the state in label and reuses
      // this object's saved receiver.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.saveBookmark(null, this);
   }
}
