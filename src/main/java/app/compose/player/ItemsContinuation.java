/*
 * Resumption state for ContentItemListState.fetchItems: invokeSuspend records the resumed value,
 * marks the label and calls fetchItems again with itself.
 */
package app.compose.player;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import coroutines.context.Continuation;
import suspending.ContinuationImpl;

public final class ItemsContinuation extends ContinuationImpl {
    public ContentItemListState owner;
    public ArrayList results;
    public Collection collection;
    public Iterator iterator;
    public Object current;
    public ArrayList batch;
    public boolean flag;
    public int index;
    public Object result;
    public int label;
    public final ContentItemListState this$0;

    public ItemsContinuation(ContentItemListState source, Continuation continuation) {
        super(continuation);
        this.this$0 = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Kept so that fetchItems can read the value the suspension resumed with.
        this.result = obj;
        // The high bit of the label marks a resumed call.
        this.label |= Integer.MIN_VALUE;
		// The null and false arguments are placeholders; on a resumed call, the state comes from
		// this continuation object.
		return this.this$0.fetchItems(null, false, false, this);
    }
}
