/*
 * Pairs a field name with a map of properties, compares and hashes by both, and prints only the
 * property values. of builds a descriptor with an empty, immutable property map.
 */
package encoding;

import java.util.Collections;
import java.util.Map;

/** Represents a field that is being encoded. */
public final class FieldDescriptor  {

  public final String name;
  public final Map properties;

  public FieldDescriptor(String name, Map properties) {
    this.name = name;
    // The map is kept exactly as passed; a null name or map makes hashCode throw
    // NullPointerException, and equals too unless both sides are the same object.
    this.properties = properties;
  }

  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FieldDescriptor)) return false;
    FieldDescriptor that = (FieldDescriptor) o;
    return name.equals(that.name) && this.properties.equals(that.properties);
  }

  @Override
  public final int hashCode() {
    int result = name.hashCode();
    result = 31 * result + this.properties.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "FieldDescriptor{"
        + "name="
        + name
        + ", properties="
        + properties.values()
        + '}';
  }

}
