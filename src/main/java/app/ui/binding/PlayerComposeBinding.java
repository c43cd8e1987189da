package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import com.quadevo.voxa.R;

/**
 * The player screen's binding (fragment_player), written as the data-binding compiler writes one
 * for a frame that holds only a ComposeView: nothing is observed.
 */
public final class PlayerComposeBinding extends ComposeHostBinding {
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.playerComposeView, 1);
    }

    public PlayerComposeBinding(View view) {
        this(view, mapBindings(null, view, 2, null, VIEW_IDS));
    }

    private PlayerComposeBinding(View view, Object[] bindings) {
        super(null, view, (ComposeView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
