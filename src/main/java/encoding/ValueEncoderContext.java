/*
 * Accepts a bare string or boolean value and returns a context for chaining.
 */
package encoding;

import java.io.IOException;

public interface ValueEncoderContext {

  ValueEncoderContext addString(String value) throws IOException;

  ValueEncoderContext addBooleanValue(boolean value) throws IOException;
}
