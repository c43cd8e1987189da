/*
 * Subclass of GetContentItemUseCase that adds only the constant DEFAULT_ID, set to 0.
 */
package app.session2;

public final class SessionDefaults extends GetContentItemUseCase {
    public static final int DEFAULT_ID = 0x0;
}
