/*
 * Holds the two TextViews of an account row and the two strings shown in them. setVariable stores
 * a value, sets that value's dirty bit under the lock and asks for a rebind. executeBindings then
 * takes and clears every flag in one locked step and pushes each value whose bit, or the full bit,
 * is set through BindingAdapters.setText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.util.BindingAdapters;
import com.quadevo.voxa.BR;

/**
 * The binding of my_account_page_item, a row of My account (MyAccountListItemBinding sets its
 * variables): the title and the text under it.
 */
public final class MyAccountPageItemBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView text;
    private String title;
    private String textValue;
    /** Pending work: 0x1 title, 0x2 text; 0x4 binds everything. */
    private long dirtyFlags = -1L;

    public MyAccountPageItemBinding(View root) {
        // mapBindings fills a three-slot array: slot 0 is the root, 1 the title and 2 the text.
        this(root, mapBindings(null, root, 3, null, null));
    }

    private MyAccountPageItemBinding(View root, Object[] bindings) {
        super(null, root, 0);
        this.titleText = (TextView) bindings[1];
        this.text = (TextView) bindings[2];
        ((View) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        long flag;
        if (BR.title == variableId) {
            this.title = (String) variable;
            flag = 0x1L;
        } else if (BR.text == variableId) {
            this.textValue = (String) variable;
            flag = 0x2L;
        } else {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= flag;
        }
        notifyPropertyChanged(variableId);
        requestRebind();
        return true;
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
        // 0x5 is the title bit plus the full bit. After only setVariable(BR.text), flags is 0x2,
        // so 0x2 & 0x5 is 0 and the title is skipped, while 0x2 & 0x6 is 2 and the text is set.
        if ((flags & 0x5L) != 0L) {
            BindingAdapters.setText(titleText, title);
        }
        if ((flags & 0x6L) != 0L) {
            BindingAdapters.setText(text, textValue);
        }
    }
}
