/*
 * Binds a SubscriptionDetailsState to a ConstraintLayout holding two included field rows, two text
 * lines, two buttons and a ComposeView. setDialogState stores the state, marks it dirty and
 * requests a rebind. executeBindings then derives every text and visibility from the state and
 * pushes them to the views and rows. Button clicks return through onClick, which runs the state's
 * matching Runnable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.myaccount.SubscriptionDetailsState;
import app.ui.CallbackListener;
import app.ui.callback.ClickHandler;
import app.util.BindingAdapters;

import com.google.android.material.button.MaterialButton;

import myprofile.sections.ProfileFieldViewModel;


public final class ProfileFieldBinding extends DualButtonBinding implements ClickHandler {
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;
    // Dirty bits: 1 and 2 = included rows, 4 = state, 8 = full rebind.
    public long dirtyFlags = -1;

    /**
     * Visible only while a state is set, so a null state hides the whole layout.
     */
    public final ConstraintLayout rootLayout;
    /**
     * primaryCallback reports source id 2 and secondaryCallback source id 1, so primaryButton runs
     * negativeButtonClick and secondaryButton runs positiveButtonClick.
     */
    public final CallbackListener primaryCallback;
    public final CallbackListener secondaryCallback;

    static { String[] includeNames = new String[] { "item_profile_field", "item_profile_field"}; includedLayouts = new IncludedLayouts(13);
        // Both item_profile_field includes sit in the root (index 0) and fill slots 6 and 7;
        // viewIds puts five more views in slots 8 to 12, 13 slots in all.
        includedLayouts.setIncludes(0, includeNames, new int[] { 6, 7}, new int[] { 2131558543, 2131558543}); viewIds = new SparseIntArray(); viewIds.put(2131362721, 8); viewIds.put(2131362727, 9); viewIds.put(2131362716, 10); viewIds.put(2131362717, 11); viewIds.put(2131362718, 12); }
    /**
     * A pass is pending if this binding or either included row has one.
     */
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0) return true; } if (leftButton.hasPendingBindings()) return true;if (rightButton.hasPendingBindings()) return true; return false; } @Override
    public final boolean onFieldChange(int localFieldId, Object fieldValue, int fieldId) {
        // Local field 0 is the first row and 1 the second; only fieldId 0 from a row sets its bit
        // (1 or 2), and other ids are reported as unhandled.
        switch (localFieldId) {
            case 0: return onChangeLeftButton((SettingRowBindingBase) fieldValue, fieldId);
            case 1: return onChangeRightButton((SettingRowBindingBase) fieldValue, fieldId);
        }
        return false;
    }
    private boolean onChangeLeftButton(SettingRowBindingBase leftButtonBinding, int fieldId) { if (fieldId == 0) { synchronized (this) { dirtyFlags |= 0x1L; } return true; } return false; }private boolean onChangeRightButton(SettingRowBindingBase rightButtonBinding, int fieldId) { if (fieldId == 0) { synchronized (this) { dirtyFlags |= 0x2L; } return true; } return false; }
    /**
     * Every variable id is treated as the state, so the value must be a SubscriptionDetailsState
     * or null.
     */
    @Override public final boolean setVariable(final int variableId, final Object variable) { this.setDialogState((SubscriptionDetailsState) variable); return true; }
    @Override public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) { super.setLifecycleOwner(lifecycleOwner); leftButton.setLifecycleOwner(lifecycleOwner);rightButton.setLifecycleOwner(lifecycleOwner); }
    /**
     * Sets bit 8 in place of any other bits and invalidates both rows, so the next pass redoes
     * every view, the click listeners and the children.
     */
    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x8L; } leftButton.invalidateAll(); rightButton.invalidateAll(); requestRebind(); }
    /**
     * The super call takes the included rows from slots 6 and 7 and the text, button and compose
     * views from slots 1 to 5.
     */
    private ProfileFieldBinding(View root, Object[] bindings) { super(null, root, (SettingRowBindingBase) bindings[6], (SettingRowBindingBase) bindings[7], (TextView) bindings[1], (TextView) bindings[4], (MaterialButton) bindings[3], (MaterialButton) bindings[2], (ComposeView) bindings[5]);
        rootLayout = ((ConstraintLayout) bindings[0]);
        rootLayout.setTag(null);

        // Each row is registered as a contained binding so its rebind requests go through this
        // binding.
        if (this.leftButton != null) { setContainedBinding(this.leftButton); }

        if (this.rightButton != null) { setContainedBinding(this.rightButton); }
        this.titleText.setTag(null);

        this.subtitleText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);

        this.composeView.setTag(null);

        setRootTag(root);

        primaryCallback = new CallbackListener(2, 1, this);

        secondaryCallback = new CallbackListener(1, 1, this);

        invalidateAll(); }
    @Override
    public final void executeBindings() {
        // Reading and zeroing happen in one locked step, so a change arriving during this pass
        // sets bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once; with a null state every show flag stays false and every text stays null.
        SubscriptionDetailsState dialogState = this.uiState;
        ProfileFieldViewModel field1 = null;
        ProfileFieldViewModel field2 = null;
        boolean showDialog = false;
        boolean showField1 = false;
        boolean showField2 = false;
        String infoText1 = null;
        boolean showInfoText1 = false;
        String infoText2 = null;
        boolean showInfoText2 = false;
        String positiveButtonText = null;
        boolean showPositiveButton = false;
        String negativeButtonText = null;
        boolean showNegativeButton = false;
        boolean showRestorePurchaseButton = false;
        String field1IconToken = null;
        String field1Label = null;
        String field1Title = null;
        String field2IconToken = null;
        String field2Label = null;
        String field2Title = null;
        // Mask 12 covers state change (4) and full rebind (8). After invalidateAll, 8 & 12 = 8 and
        // all views are recomputed. A row-only change gives 1 & 12 = 0, so only the child passes
        // at the end run.
        long j = dirtyFlags & 12L;
        if (j != 0) {
            if (dialogState != null) {
                infoText1 = dialogState.infoText1;
                showInfoText1 = infoText1 != null;
                positiveButtonText = dialogState.positiveButtonText;
                showPositiveButton = positiveButtonText != null;
                showRestorePurchaseButton = dialogState.showRestorePurchaseButton;
                negativeButtonText = dialogState.negativeButtonText;
                showNegativeButton = negativeButtonText != null;
                field1 = dialogState.field1;
                showField1 = field1 != null;
                field2 = dialogState.field2;
                infoText2 = dialogState.infoText2;
                showInfoText2 = infoText2 != null;
                showField2 = field2 != null;
            }
            showDialog = dialogState != null;
            // Each row gets its field's title, value and subtitle, or null texts when the field is
            // absent.
            if (field2 != null) {
                field2Title = field2.title;
                field2Label = field2.value;
                field2IconToken = field2.subtitle;
            }
            if (field1 != null) {
                field1Title = field1.title;
                field1Label = field1.value;
                field1IconToken = field1.subtitle;
            }
        }
        if (j != 0) {
            BindingAdapters.setVisible(this.rootLayout, showDialog);

            this.leftButton.setSubtitleText(field1IconToken);
            this.leftButton.setLabelText(field1Label);
            this.leftButton.bindTitle(field1Title);
            BindingAdapters.setVisible(this.leftButton.getRoot(), showField1);

            this.rightButton.setSubtitleText(field2IconToken);
            this.rightButton.setLabelText(field2Label);
            this.rightButton.bindTitle(field2Title);
            BindingAdapters.setVisible(this.rightButton.getRoot(), showField2);

            // Each button is shown only when its text is non-null, and the text lines below follow
            // the same rule.
            BindingAdapters.setVisible(this.primaryButton, showNegativeButton);
            BindingAdapters.setText(this.primaryButton, negativeButtonText);

            BindingAdapters.setVisible(this.secondaryButton, showPositiveButton);
            BindingAdapters.setText(this.secondaryButton, positiveButtonText);

            BindingAdapters.setText(this.titleText, infoText1);
            BindingAdapters.setVisible(this.titleText, showInfoText1);

            BindingAdapters.setText(this.subtitleText, infoText2);
            BindingAdapters.setVisible(this.subtitleText, showInfoText2);

            BindingAdapters.setVisible(this.composeView, showRestorePurchaseButton);
        }
        // Listeners are attached only on a full rebind, since the callback objects are fixed at
        // construction.
        if ((dirtyFlags & 8L) != 0) {
            BindingAdapters.setOnClick(this.primaryButton, this.primaryCallback);
            BindingAdapters.setOnClick(this.secondaryButton, this.secondaryCallback);
        }

        // The rows execute on every pass, which is where a row-only dirty bit takes effect.
        executeBindingsOn(leftButton);executeBindingsOn(rightButton);
    }
    @Override
    public void onClick(final int sourceId) {
        // The state is read at click time, so a click after setDialogState runs the new state's
        // Runnable; a null state or Runnable does nothing, and other ids are ignored.
        switch (sourceId) {
        case 1: {
            SubscriptionDetailsState callback = uiState;

            if (callback != null) {
                Runnable positiveButtonClick = callback.positiveButtonClick;

                if (positiveButtonClick != null) {
                    positiveButtonClick.run();
                }
            }
            break;
        }
        case 2: {
            SubscriptionDetailsState callback1 = uiState;

            if (callback1 != null) {
                Runnable negativeButtonClick = callback1.negativeButtonClick;

                if (negativeButtonClick != null) {
                    negativeButtonClick.run();
                }
            }
            break;
        }
    }
    }
    /**
     * Bit 4 makes the next executeBindings recompute all views from the new state; listeners are
     * notified before requestRebind schedules that pass.
     */
    @Override
    public void setDialogState(SubscriptionDetailsState dialogState) { this.uiState = dialogState;

        synchronized (this) {
            dirtyFlags |= 0x4L;
        }

        notifyPropertyChanged(23);

        requestRebind();
    }  public ProfileFieldBinding(View root) { this(root,
        mapBindings(null, root, 13, includedLayouts, viewIds)); }
}
