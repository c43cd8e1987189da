/*
 * Stands for Kotlin's string functions (kotlin.text.StringsKt) under the shortened name the first
 * commit's Java calls them by (text.StringUtils.replace: String.replace(old, new) with ignoreCase
 * false, as its default); the member called hands on to the library's.
 */
package text;

public final class StringUtils {
    private StringUtils() {}

    public static String replace(String value, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(value, oldValue, newValue, false);
    }
}
