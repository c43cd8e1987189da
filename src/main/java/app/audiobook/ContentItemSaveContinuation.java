/*
 * Holds the saved state of the loadSerialEpisodes coroutine in ContentLoadCoroutine. On resume it
 * stores the incoming result, sets the top bit of label while keeping the lower bits, and calls
 * loadSerialEpisodes again with this object as its continuation.
 */
package app.audiobook;

import coroutines.context.Continuation;
import com.quadevo.voxa.data.models.ContentItem;
import com.quadevo.voxa.data.models.UseCaseResult;
import fc.ContinuationImpl;

public final class ContentItemSaveContinuation extends ContinuationImpl {
    public int label;
    public Object data;
    public UseCaseResult result;
    public AudiobookContentPageViewModel viewModel;
    public ContentItem contentItem;
    public ContentItemSaveContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        this.label |= Integer.MIN_VALUE;
        return ContentLoadCoroutine.loadSerialEpisodes(null, null, null, this);
    }
}
