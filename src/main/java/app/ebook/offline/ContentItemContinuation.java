/*
 * Holds the suspended state of OfflineContentManager.notifyListeners between resumptions: a
 * content item, an iterator, the last resumed result and the state label. Resuming it re-enters
 * that method.
 */
package app.ebook.offline;

import com.quadevo.voxa.data.models.ContentItem;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContentItemContinuation extends ContinuationImpl {
    public ContentItem contentItem;
    public Iterator iterator;
    public Object result;
    public int label;
    public final OfflineContentManager manager;

    public ContentItemContinuation(OfflineContentManager offlineContentManager, Continuation continuation) {
        super(continuation);
        this.manager = offlineContentManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and keeps the lower bits as they were, then calls
        // notifyListeners with null and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.manager.notifyListeners(null, this);
    }
}
