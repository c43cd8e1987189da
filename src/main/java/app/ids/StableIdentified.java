package app.ids;

/**
 * Implemented by items that expose a long id through getStableId.
 */
public interface StableIdentified {
    long getStableId();
}
