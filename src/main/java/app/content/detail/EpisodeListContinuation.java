/*
 * Keeps the suspended state of the static ContentDetailViewModel.loadContentSection; resuming
 * stores the result, flags label and calls that method again with this object.
 */
package app.content.detail;

public final class EpisodeListContinuation extends fc.c_2 {
    public Object result;
    public int label;
    public ContentDetailViewModel owner;

    public EpisodeListContinuation(dc.f_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object thisRef) {
        this.result = thisRef;
        this.label |= Integer.MIN_VALUE;
        return ContentDetailViewModel.loadContentSection(null, this);
    }
}
