/*
 * Binds a ConstraintLayout holding a media3 DefaultTimeBar, a ComposeView, text views and image
 * views, with no variables and no observed fields. The constructor maps nine ids into a ten-slot
 * array and casts each slot to its expected type. It keeps none of those views, so only the root
 * stays reachable through the binding. executeBindings just clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;

public final class PlayerControlsBinding extends BaseBinding {
    public long mDirtyFlags = -1;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362202, 1);
        sViewsWithIds.put(2131362200, 2);
        sViewsWithIds.put(2131362181, 3);
        sViewsWithIds.put(2131362206, 4);
        sViewsWithIds.put(2131362201, 5);
        sViewsWithIds.put(2131362198, 6);
        sViewsWithIds.put(2131362380, 7);
        sViewsWithIds.put(2131362192, 8);
        sViewsWithIds.put(2131362186, 9);
    }

    public PlayerControlsBinding(View root) {
        this(root, mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private PlayerControlsBinding(View root, Object[] bindings) {
        // BaseBinding takes the root first and reorders the arguments for ViewDataBinding; 0 means
        // no observed fields.
        super(root, 0, null);
        // A view of another type at any slot makes these casts throw ClassCastException during
        // construction.
        TextView artistView = (TextView) bindings[3];
        TextView minimizeDownView = (TextView) bindings[9];
        ImageView maximizeBackView = (ImageView) bindings[8];
        ImageView volumeView = (ImageView) bindings[6];
        TextView titleView = (TextView) bindings[2];
        ImageView miniActionView = (ImageView) bindings[5];
        DefaultTimeBar trackView = (DefaultTimeBar) bindings[1];
        TextView miniControls = (TextView) bindings[4];
        ComposeView controlBar = (ComposeView) bindings[7];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings reports work until the first executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and value, and stores nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
