/*
 * Takes one named field value per call, with a method each for boolean, double, int, long and
 * object values; each returns a context for chaining and may throw IOException.
 */
package encoding;

import java.io.IOException;

public interface ObjectEncoderContext {
  ObjectEncoderContext addBoolean(FieldDescriptor field, boolean value) throws IOException;

  ObjectEncoderContext addDouble(FieldDescriptor field, double value) throws IOException;

  ObjectEncoderContext addInt(FieldDescriptor field, int value) throws IOException;

  ObjectEncoderContext addLong(FieldDescriptor field, long value) throws IOException;

  ObjectEncoderContext addObject(FieldDescriptor field, Object value) throws IOException;
}
