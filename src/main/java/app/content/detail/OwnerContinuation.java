/*
 * Keeps the suspended state of ContentDetailViewModel.perform: owner and data live on across a
 * suspension. Resuming records the result, flags label and calls perform again with null and this
 * object.
 */
package app.content.detail;

public final class OwnerContinuation extends fc.c_2 {
    public ContentDetailViewModel owner;
    public Object data;
    public Object result;
    public int label;

    public OwnerContinuation(ContentDetailViewModel viewModel, dc.f_2 completion) {
        super(completion);
        owner2 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object thisRef) {
        this.result = thisRef;
        this.label |= Integer.MIN_VALUE;
        return owner2.perform(null, this);
    }

    public final ContentDetailViewModel owner2;
}
