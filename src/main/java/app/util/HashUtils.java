package app.util;

/**
 * The steps of the hashCode and toString that Kotlin writes for a data class, as the Room row
 * classes use them.
 */
public final class HashUtils {
    private HashUtils() {
    }

    /** One step of the hash fold: (hash + value's hash) * multiplier. */
    public static int accumulateHash(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }

    /** The same step for an int field. */
    public static int accumulateIntHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** Appends the last field and the closing text, and returns the whole string. */
    public static String appendToString(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
