package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
   public SaveEBookBookmarkUseCase receiver;
   public Object result;
   public int label;
   public final SaveEBookBookmarkUseCase owner;

   public ResolveContinuation(SaveEBookBookmarkUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, so execute continues from the state in label and reuses
      // this object's saved receiver.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.execute(null, (Continuation<UseCaseResult>) (Continuation) this);
   }
}
