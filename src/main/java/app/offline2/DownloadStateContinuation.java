/*
 * Carries the suspended locals of EbookDownloadManager.finishDownload, such as the target file,
 * the offline metadata, a callback and a value holder, and re-enters that static method when
 * resumed.
 */
package app.offline2;

import com.quadevo.voxa.data.models.EbookOfflineMetadata;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function1;

import stdlib.ValueHolder;

import java.io.File;
import java.io.Serializable;

public final class DownloadStateContinuation extends ContinuationImpl {
    public Object owner;
    public Object argument;
    public ValueHolder valueHolder;
    public Serializable suspendResult;
    public Function1 callback;
    public File targetFile;
    public EbookOfflineMetadata metadata;
    public Object result;
    public int progressState;

    public DownloadStateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit of progressState is set, so the value in its lower bits is kept for the
        // re-entry; every other argument of finishDownload is passed as null.
        this.progressState |= Integer.MIN_VALUE;
        return EbookDownloadManager.finishDownload(null, null, null, null, null, null, null, null, null, null, this);
    }
}
