package app.ui.callback;

/** A binding that handles the clicks of its CallbackListeners, told apart by their source ids. */
public interface ClickHandler {
    void onClick(int sourceId);
}
