package app.usecase;

import kotlin.coroutines.Continuation;
import com.quadevo.voxa.data.models.UseCaseResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CacheClearContinuation extends ContinuationImpl {
   public RemoveAllDownloadsUseCase receiver;
   public Object result;
   public int label;
   public final RemoveAllDownloadsUseCase owner;

   public CacheClearContinuation(RemoveAllDownloadsUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Flags a resumption so removeAllDownloads reuses this continuation and its saved receiver rather
      // than building a new one.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.removeAllDownloads((Continuation<UseCaseResult>) (Continuation) this);
   }
}
