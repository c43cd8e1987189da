/*
 * Suspend lambda that saves reading time to the view model's persistence. It writes the total
 * consumption seconds, then the session length, and flushes shared preferences last so the flush
 * comes after both writes.
 */
package reader;

import logging.DebugLog;

import com.orhanobut.hawk.Hawk;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class SaveConsumptionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReaderViewModel this$0;

    public SaveConsumptionCoroutine(ReaderViewModel readerViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = readerViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveConsumptionCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveConsumptionCoroutine coroutine = (SaveConsumptionCoroutine) create((Unit) obj, (Continuation) obj2);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The stored total is savedReadingSeconds plus sessionSeconds; for example, 300 saved plus
        // 45 this session stores 345 under ebook_consumption_seconds.
        this.this$0.getPersistence().put(Integer.valueOf(this.this$0.savedReadingSeconds + this.this$0.sessionSeconds), "ebook_consumption_seconds");
        DebugLog logger = DebugLog.INSTANCE;
        this.this$0.getPersistence();
        Hawk.get("ebook_consumption_seconds");
        logger.log(new Object[0]);
        // The session length is sessionStartSeconds plus sessionSeconds; for example, a start of
        // 120 plus 45 saves 165.
        this.this$0.getPersistence().saveSessionLength(this.this$0.sessionStartSeconds + this.this$0.sessionSeconds);
        this.this$0.getPersistence().sharedPrefsFlush();
        logger.log();
        return Unit.INSTANCE;
    }
}
