package app.usecase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SectionContinuation extends ContinuationImpl {
   public DeleteAccountUseCase receiver;
   public Unit unit;
   public Object result;
   public int label;
   public final DeleteAccountUseCase owner;

   public SectionContinuation(DeleteAccountUseCase owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // With the sign bit set, run resumes using this object, reading back the receiver
      // and unit saved before suspension.
      this.label = this.label | Integer.MIN_VALUE;
      return this.owner.run(this);
   }
}
