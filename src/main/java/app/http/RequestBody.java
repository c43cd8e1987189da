/*
 * Abstract body contract: report a length and a content type, and write the bytes to a DataSink.
 */
package app.http;

import buffer.DataSink;

public abstract class RequestBody {

    public static final int UNKNOWN_LENGTH = 0;

    public abstract long contentLength();

    public abstract GoalUiState contentType();

    public abstract void writeTo(DataSink sink);
}
