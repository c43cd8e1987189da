/*
 * Stateless SystemUiEvent asking for the system UI to be hidden; share the single INSTANCE.
 */
package reader;

public final class HideSystemUi extends SystemUiEvent {
    public static final HideSystemUi INSTANCE = new HideSystemUi();
}
