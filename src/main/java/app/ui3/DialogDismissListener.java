/*
 * Runs a stored Factory0 action when a dialog is dismissed.
 */
package app.ui3;

import android.content.DialogInterface;

import functions.Factory0;

import util.CommonUtils;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Chooses the switch branch in onDismiss: 0 takes the first case and any other value the
     * default. Both branches check the action with CommonUtils.checkParameterIsNotNull and then
     * invoke it once.
     */
    public final int index;
    public final Factory0 onDismissAction;

    public DialogDismissListener(Factory0 factory0, int index) {
        this.index = index;
        this.onDismissAction = factory0;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.index) {
            case 0:
                Factory0 factory0 = this.onDismissAction;
                CommonUtils.checkParameterIsNotNull(factory0, "$onDismiss");
                // The dialog argument is not used; only the stored action runs.
                factory0.invoke();
                return;
            default:
                Factory0 defaultAction = this.onDismissAction;
                CommonUtils.checkParameterIsNotNull(defaultAction, "$onDismiss");
                defaultAction.invoke();
                return;
        }
    }
}
