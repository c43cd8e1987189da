package app.ui;

import android.view.View;

import app.ui.callback.ClickHandler;

/**
 * The click listener that the binding classes hand to their views (what the data-binding compiler
 * generates as its callback OnClickListener): a click passes this listener's source id to the
 * binding that made it, which picks the action by that id.
 */
public final class CallbackListener implements View.OnClickListener {
    public final int sourceId;
    /** The kind of callback; every binding here makes click callbacks (1). */
    public final int kind;
    public final ClickHandler handler;

    public CallbackListener(int sourceId, int kind, ClickHandler handler) {
        this.sourceId = sourceId;
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId);
    }
}
