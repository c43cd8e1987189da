/*
 * A request body backed by a slice of a byte array. The reported length is the given length, not
 * the array's, and writeTo hands the sink the array with that offset and length.
 */
package app.http;

import buffer.DataSink;

public final class ByteArrayRequestBody extends RequestBody {

    public final GoalUiState contentType;
    public final int length;
    public final byte[] content;
    public final int offset;

    /**
     * Arguments come as length, then offset.
     */
    public ByteArrayRequestBody(GoalUiState goalUiState, byte[] bytes, int length, int offset) {
        this.contentType = goalUiState;
        this.length = length;
        this.content = bytes;
        this.offset = offset;
    }

    @Override
    public final long contentLength() {
        return this.length;
    }

    @Override
    public final GoalUiState contentType() {
        return this.contentType;
    }

    @Override
    public final void writeTo(DataSink sink) {
        sink.writeBytes(this.content, this.offset, this.length);
    }

}
