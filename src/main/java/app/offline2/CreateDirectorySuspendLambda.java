package app.offline2;

import coroutines.context.Continuation;

import coroutine.SuspendLambda;

import app.coroutines.flow.CoroutineScope;

import filewalk.FileUtils;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import stdlib.Unit;

import app.util.Intrinsics;

import java.io.File;

public final class CreateDirectorySuspendLambda extends SuspendLambda implements Function2 {
    public final EbookDownloadManager owner;

    public CreateDirectorySuspendLambda(EbookDownloadManager ebookDownloadManager, Continuation continuation) {
        super(2, continuation);
        this.owner = ebookDownloadManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CreateDirectorySuspendLambda(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CreateDirectorySuspendLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Intrinsics.throwOnFailure(obj);
        EbookDownloadManager ebookDownloadManager = this.owner;
        FileUtils.deleteRecursively((File) ebookDownloadManager.offlineDirectory.getValue());
        return Boolean.valueOf(((File) ebookDownloadManager.offlineDirectory.getValue()).mkdirs());
    }
}
