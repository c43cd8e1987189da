package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadevo.voxa.BR;

/**
 * The binding of item_profile_field, a row of the profile list (FieldSectionViewHolder sets its
 * variables): title, subtitle, label and footer texts, the icon of a clickable row, the switch of a
 * switchable row and the row's click listener. A text that is empty or null hides its view.
 */
public final class ItemProfileFieldBinding extends SettingRowBindingBase {
    private final ConstraintLayout rootLayout;
    /** Pending work: 0x1 title, 0x2 subtitle, 0x4 label, 0x8 hint, 0x10 enabled, 0x20 checked,
     *  0x40 click listener; 0x80 binds everything. */
    private long dirtyFlags = -1L;

    public ItemProfileFieldBinding(View root) {
        this(root, mapBindings(null, root, 7, null, null));
    }

    private ItemProfileFieldBinding(View root, Object[] bindings) {
        super(null, root, (ImageView) bindings[1], (TextView) bindings[2], (SwitchCompat) bindings[5],
                (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[6]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.toggle.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.title == variableId) {
            bindTitle((String) variable);
        } else if (BR.subtitle == variableId) {
            setSubtitleText((String) variable);
        } else if (BR.label == variableId) {
            setLabelText((String) variable);
        } else if (BR.text == variableId) {
            this.hintText = (String) variable;
            markDirty(0x8L, variableId);
        } else if (BR.enabled == variableId) {
            this.enabled = (Boolean) variable;
            markDirty(0x10L, variableId);
        } else if (BR.checked == variableId) {
            this.checked = (Boolean) variable;
            markDirty(0x20L, variableId);
        } else if (BR.clickListener == variableId) {
            this.clickListener = (View.OnClickListener) variable;
            markDirty(0x40L, variableId);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void bindTitle(String str) {
        this.titleText = str;
        markDirty(0x1L, BR.title);
    }

    @Override
    public void setSubtitleText(String str) {
        this.subtitleText = str;
        markDirty(0x2L, BR.subtitle);
    }

    @Override
    public void setLabelText(String str) {
        this.labelText = str;
        markDirty(0x4L, BR.label);
    }

    private void markDirty(long flag, int variableId) {
        synchronized (this) {
            dirtyFlags |= flag;
        }
        notifyPropertyChanged(variableId);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 0x81L) != 0L) {
            primaryText.setText(titleText);
        }
        if ((flags & 0x82L) != 0L) {
            showText(secondaryText, subtitleText);
        }
        if ((flags & 0x84L) != 0L) {
            showText(tertiaryText, labelText);
        }
        if ((flags & 0x88L) != 0L) {
            showText(footerText, hintText);
        }
        if ((flags & 0x90L) != 0L) {
            icon.setVisibility(safeUnbox(enabled) ? View.VISIBLE : View.GONE);
        }
        if ((flags & 0xA0L) != 0L) {
            toggle.setVisibility(safeUnbox(checked) ? View.VISIBLE : View.GONE);
        }
        if ((flags & 0xC0L) != 0L) {
            rootLayout.setOnClickListener(clickListener);
        }
    }

    private static void showText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
