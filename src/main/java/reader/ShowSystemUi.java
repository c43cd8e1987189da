/*
 * Stateless SystemUiEvent asking for the system UI to be shown; share the single INSTANCE.
 */
package reader;

public final class ShowSystemUi extends SystemUiEvent {
    public static final ShowSystemUi INSTANCE = new ShowSystemUi();
}
