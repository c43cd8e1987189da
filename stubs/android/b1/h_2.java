/*
 * Stands for androidx.core.content.ContextCompat's private LegacyServiceMapHolder under its
 * shortened name: the first commit reads its field a (the service names by class) only to load the
 * holder before ContextCompat.getSystemService, and uses no entry of it; here it holds no entries.
 */
package b1;

import java.util.HashMap;

public final class h_2 {
    private h_2() {}

    public static final HashMap<Class<?>, String> a = new HashMap<>();
}
