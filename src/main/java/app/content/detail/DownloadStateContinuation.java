/*
 * Holds the suspended state of ContentDetailViewModel.onDownloadStateChanged; id, state and owner
 * keep their values across a suspension.
 */
package app.content.detail;

import com.quadevo.voxa.shared.utils.offline.DownloadState;

public final class DownloadStateContinuation extends fc.c_2 {
    public Object result;
    public int label;
    public ContentDetailViewModel owner;
    public String id;
    public DownloadState state;

    public DownloadStateContinuation(ContentDetailViewModel viewModel, dc.f_2 completion) {
        super(completion);
        owner2 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object thisRef) {
        this.result = thisRef;
        // Setting the sign bit of label marks this call as a resume; the owner method is then
        // re-entered with null arguments and this object.
        this.label |= Integer.MIN_VALUE;
        return owner2.onDownloadStateChanged(null, null, this);
    }

    public final ContentDetailViewModel owner2;
}
