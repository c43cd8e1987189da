/*
 * Resumption state for ContentItemListState.saveItem: invokeSuspend records the resumed value,
 * marks the label and calls saveItem with itself.
 */
package app.compose.player;

import coroutines.context.Continuation;
import suspending.ContinuationImpl;

public final class SaveItemContinuation extends ContinuationImpl {
    public ContentItemListState owner;
    public int index;
    public Object result;
    public int label;
    public final ContentItemListState this$0;

    public SaveItemContinuation(ContentItemListState source, Continuation continuation) {
        super(continuation);
        this.this$0 = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit of the label marks a resumed call.
        this.label |= Integer.MIN_VALUE;
		// The null argument is a placeholder; on a resumed call, the state comes from this
		// continuation object.
		return this.this$0.saveItem(null, this);
    }
}
