/*
 * Action mode callback for text selection in the reader. It inflates a menu resource into the
 * selection toolbar and makes one item visible only when the fragment's navigator is a
 * DecorableNavigator. Tapping that item starts SelectionObserverJob on the view lifecycle scope
 * and closes the action mode.
 */
package reader;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import org.readium.r2.navigator.DecorableNavigator;
import org.readium.r2.navigator.util.BaseActionModeCallback;

public final class HighlightActionModeCallback extends BaseActionModeCallback {
    public final BaseReaderFragment this$0;

    public HighlightActionModeCallback(BaseReaderFragment baseReaderFragment) {
        this.this$0 = baseReaderFragment;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionMode, "mode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only this one menu item id is handled; returning false leaves every other item to
        // default handling.
        if (menuItem.getItemId() != 2131362294) {
            return false;
        }
        BaseReaderFragment baseReaderFragment = this.this$0;
        androidx.lifecycle.LifecycleOwner viewLifecycleOwner = baseReaderFragment.getViewLifecycleOwner();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // launchWhenResumed holds the job until the view lifecycle is resumed and ties it to the
        // fragment's view; finish() then closes the selection mode.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner).launchWhenResumed(new SelectionObserverJob(baseReaderFragment));
        actionMode.finish();
        return true;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(actionMode, "mode");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(menu, "menu");
        actionMode.getMenuInflater().inflate(2131689473, menu);
        // The item keeps the visibility set by the menu resource unless the navigator can draw
        // decorations, in which case it is shown.
        if (this.this$0.getNavigator() instanceof DecorableNavigator) {
            menu.findItem(2131362294).setVisible(true);
        }
        return true;
    }
}
