/*
 * A request body in one of two modes, chosen by the constructor and recorded in kind. Mode 0 holds
 * a PathString whose size it reports and whose bytes it writes. Mode 1 hands length and writing to
 * another RequestBody while reporting its own content type.
 */
package app.http;

import buffer.DataSink;
import buffer.PathString;

public final class WrappedRequestBody extends RequestBody {

    public final int kind;
    public final Object source;
    public final GoalUiState contentType;

    public WrappedRequestBody(GoalUiState goalUiState, PathString pathString) {
        this.kind = 0;
        this.contentType = goalUiState;
        this.source = pathString;
    }

    /**
     * Argument order, body before type, is what selects mode 1.
     */
    public WrappedRequestBody(RequestBody requestBody, GoalUiState goalUiState) {
        this.kind = 1;
        this.source = requestBody;
        this.contentType = goalUiState;
    }

    @Override
    public final long contentLength() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                return ((PathString) obj).size();
            // Any kind other than 0 is treated as a wrapped body.
            default:
                return ((RequestBody) obj).contentLength();
        }
    }

    @Override
    public final GoalUiState contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(DataSink sink) {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                sink.writePath((PathString) obj);
                break;
            default:
                ((RequestBody) obj).writeTo(sink);
                break;
        }
    }

}
