/*
 * Saves the progress of OfflineDownloadController.requestEbookLicense across suspension: a
 * controller reference, a listener, a callback, the resumed result and the label. Resuming calls
 * that method again with this object.
 */
package app.ebook.offline;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StorageCheckContinuation extends ContinuationImpl {
    public OfflineDownloadController storageChecker;
    public Function1 listener;
    public Function0 callback;
    public Object result;
    public int label;
    public final OfflineDownloadController controller;

    public StorageCheckContinuation(OfflineDownloadController offlineDownloadController, Continuation continuation) {
        super(continuation);
        this.controller = offlineDownloadController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label by OR-ing it in, then passes null for the other three
        // arguments.
        this.label |= Integer.MIN_VALUE;
        return this.controller.requestEbookLicense(null, null, null, this);
    }
}
