/*
 * Suspendable two-argument block that empties the offline download directory of
 * EbookDownloadManager: it deletes the directory tree and creates it again, yielding whether the
 * creation succeeded. invoke builds a fresh copy bound to the given continuation and runs it with
 * Unit, so each call starts from a clean state.
 */
package app.offline2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.io.FilesKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import com.quadevo.voxa.core.reader.offline.ReadiumDownloadHelper.DownloadScope;

public final class CreateDirectorySuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // A failed resume result is rethrown here, before any file is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        EbookDownloadManager ebookDownloadManager = this.owner;
        FilesKt.deleteRecursively(ebookDownloadManager.getDirectory(DownloadScope.OFFLINE));
        // getDirectory is looked up again after the deletion; mkdirs returns false when the
        // directory still exists, for example because deleteRecursively could not remove it, or
        // when creation fails.
        return Boolean.valueOf((ebookDownloadManager.getDirectory(DownloadScope.OFFLINE)).mkdirs());
    }
}
