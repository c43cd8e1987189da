/*
 * A two-argument suspend block, run with a coroutine scope, that shows the storage error dialog
 * for an ebook. It captures the controller, a byte size and two callbacks. create copies them into
 * a new instance for each run, and invoke creates that instance, runs its body once and returns
 * Unit without suspending.
 */
package app.ebook.offline;

import com.quadevo.voxa.data.models.ContentType;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;


public final class StorageEbookLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OfflineDownloadController controller;
    /**
     * sizeBytes, callback and onDone are handed unchanged to showStorageErrorDialog. This class
     * never calls the two callbacks itself.
     */
    public final long sizeBytes;
    public final Function1 callback;
    public final Function0 onDone;

    public StorageEbookLambda(OfflineDownloadController offlineDownloadController, long sizeBytes, Function1 callback, Function0 onDone, Continuation continuation) {
        super(2, continuation);
        this.controller = offlineDownloadController;
        this.sizeBytes = sizeBytes;
        this.callback = callback;
        this.onDone = onDone;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StorageEbookLambda(this.controller, this.sizeBytes, this.callback, this.onDone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or the casts
        // throw ClassCastException. create does not keep the scope.
        StorageEbookLambda storageEbookLambda = (StorageEbookLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        storageEbookLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, before any dialog is shown.
        kotlin.ResultKt.throwOnFailure(obj);
        OfflineDownloadController offlineDownloadController = this.controller;
        long j = this.sizeBytes;
        Function1 function1 = this.callback;
        Function0 function0 = this.onDone;
        // The content type is fixed to EBOOK, so this block only reports storage errors for
        // ebooks, whatever size is given.
        ContentType contentType = ContentType.EBOOK;
        offlineDownloadController.showStorageErrorDialog(j, contentType, function1, function0);
        return Unit.INSTANCE;
    }
}
