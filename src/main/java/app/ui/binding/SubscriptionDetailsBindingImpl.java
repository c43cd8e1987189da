/*
 * Binds a toolbar made of a container, four icon views and a text view. Each typed setter stores
 * its value in a base-class field, sets one dirty bit and requests a rebind. executeBindings then
 * updates only the views whose masks meet the bits it took. Bit 16384 is the full invalidation and
 * is part of every mask. The badge count serves as the container's background color, and the text
 * view gets the title and a fixed color. The constructor starts with no dirty bits, so nothing is
 * bound until a setter or invalidateAll runs.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadevo.voxa.R;
import app.util.BindingAdapters;

public final class SubscriptionDetailsBindingImpl extends ToolbarBindingBase {
    /**
     * Maps the toolbarText id to slot 6; this class's constructor receives its views directly
     * instead.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    public SubscriptionDetailsBindingImpl(Object bindingComponent, View root, FrameLayout toolbar, ImageView leftIconView, ImageView centerIconView, ImageView rightIconView, ImageView endIconView, TextView titleView) {
        super(bindingComponent, root, toolbar, leftIconView, centerIconView, rightIconView, endIconView, titleView);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so values only come in through the typed setters below.
        return false;
    }

    @Override
    public final void setBadgeCount(Integer num) {
        // Bit 32; executeBindings uses this value as the container's background color.
        this.badgeCount = num;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setLeftIcon(Drawable drawable) {
        // Bit 256, applied to the left icon view under mask 0x4100.
        this.leftIconDrawable = drawable;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setLeftClickListener(View.OnClickListener onClickListener) {
        // Bit 8192, which mask 0x6000 turns into the left icon's click listener.
        this.leftClickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 8192;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setCenterIcon(Drawable drawable) {
        // Bit 64, drawn into centerIconView.
        this.centerIcon = drawable;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void setCenterClickListener(View.OnClickListener onClickListener) {
        // Bit 16, set as centerIconView's click listener.
        this.centerClickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void setRightIcon(Drawable drawable) {
        // Bit 4, drawn into rightIconView.
        this.rightIcon = drawable;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public final void setRightClickListener(View.OnClickListener onClickListener) {
        // Bit 128, which wires rightIconView's clicks.
        this.rightClickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void setShowBack(Boolean bool) {
        // The value is kept in showSearch under bit 1, and executeBindings applies it to
        // rightIconView's visibility.
        this.showSearch = bool;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final void setEndIcon(Drawable drawable) {
        // Bit 8, drawn into endIconView.
        this.endIcon = drawable;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final void setEndClickListener(View.OnClickListener onClickListener) {
        // Bit 512, which wires endIconView's clicks.
        this.endClickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void setShowSearch(Boolean bool) {
        // Stored in showMenu under bit 2048, which drives endIconView's visibility.
        this.showMenu = bool;
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    @Override
    public final void setShowMenu(Boolean bool) {
        // Stored in showBack under bit 2, which drives centerIconView's visibility.
        this.showBack = bool;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void setTitle(String str) {
        // Bit 1024; the title becomes the text of badgeView.
        this.title = str;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(21);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Takes and clears the bits under the lock; the fields are then read once into locals for
        // this pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean showSearch = this.showSearch;
        Boolean showBack = this.showBack;
        Drawable rightIcon = this.rightIcon;
        Drawable endIcon = this.endIcon;
        View.OnClickListener centerClickListener = this.centerClickListener;
        Integer badgeCount = this.badgeCount;
        Drawable centerIcon = this.centerIcon;
        View.OnClickListener rightClickListener = this.rightClickListener;
        Drawable leftIcon = this.leftIconDrawable;
        View.OnClickListener endClickListener = this.endClickListener;
        String title = this.title;
        Boolean showMenu = this.showMenu;
        View.OnClickListener leftClickListener = this.leftClickListener;
        // Mask 0x4020 is bit 32 (the badge count) plus the full invalidation bit.
        long badgeDirty = dirty & 0x4020L;
        int hasTitleColor = 1;
        int titleColor = 0;
        int noBadgeCount;
        if (badgeDirty != 0L) {
            if (badgeCount == null) {
                noBadgeCount = 1;
            } else {
                noBadgeCount = 0;
            }
            if (badgeDirty != 0L) {
                dirty |= noBadgeCount != 0 ? 65536L : 32768L;
            }
        } else {
            noBadgeCount = 0;
        }
        long titleColorFlags = dirty & 0x5000L;
        if (titleColorFlags != 0L) {
            if (titleColorFlags != 0L) {
                dirty |= 0x40000L;
            }
        } else {
            hasTitleColor = 0;
        }
        long leftClickDirty = dirty & 0x6000L;
        long backgroundDirty = dirty & 0x4020L;
        int backgroundColor;
        if (backgroundDirty != 0L) {
            // Without a badge value the toolbar falls back to the default color resource
            if (noBadgeCount != 0) {
                backgroundColor = this.container.getContext().getColor(2131100355);
            } else {
                // A non-null count is unboxed and used as the color int itself. For example,
                // setBadgeCount(null) gives the resource color, while a non-null value paints that
                // exact ARGB value.
                backgroundColor = badgeCount;
            }
        } else {
            backgroundColor = 0;
        }
        // Mask 0x5000 is bit 4096, which no setter here sets, plus the invalidation bit, so the
        // fixed title color is applied on invalidateAll.
        long titleColorDirty = dirty & 0x5000L;
        if (titleColorDirty != 0L) {
            if (hasTitleColor == 0) {
                throw null;
            }
            titleColor = this.badgeView.getContext().getColor(2131100307);
        }
        if (backgroundDirty != 0L) {
            // A new ColorDrawable is created on each pass that touches the badge bits.
            this.container.setBackground(new ColorDrawable(backgroundColor));
        }
        // Each view below is touched only when its own bit or 0x4000 is set. For example, a lone
        // setRightIcon (bit 4) redraws rightIconView and nothing else.
        if (leftClickDirty != 0L) {
            BindingAdapters.setOnClick(this.leftIcon, leftClickListener);
        }
        if ((dirty & 0x4100L) != 0L) {
            this.leftIcon.setImageDrawable(leftIcon);
        }
        if ((dirty & 0x4002L) != 0L) {
            BindingAdapters.setVisible(this.centerIconView, showBack);
        }
        if ((dirty & 0x4010L) != 0L) {
            BindingAdapters.setOnClick(this.centerIconView, centerClickListener);
        }
        if ((dirty & 0x4040L) != 0L) {
            this.centerIconView.setImageDrawable(centerIcon);
        }
        if ((dirty & 0x4001L) != 0L) {
            BindingAdapters.setVisible(this.rightIconView, showSearch);
        }
        if ((dirty & 0x4080L) != 0L) {
            BindingAdapters.setOnClick(this.rightIconView, rightClickListener);
        }
        if ((dirty & 0x4004L) != 0L) {
            this.rightIconView.setImageDrawable(rightIcon);
        }
        if ((dirty & 0x4800L) != 0L) {
            BindingAdapters.setVisible(this.endIconView, showMenu);
        }
        if ((dirty & 0x4200L) != 0L) {
            BindingAdapters.setOnClick(this.endIconView, endClickListener);
        }
        if ((dirty & 0x4008L) != 0L) {
            this.endIconView.setImageDrawable(endIcon);
        }
        if (titleColorDirty != 0L) {
            this.badgeView.setTextColor(titleColor);
        }
        // The title goes to badgeView, the same view that takes the fixed color above.
        if ((dirty & 0x4400L) != 0L) {
            BindingAdapters.setText(this.badgeView, title);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16384;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbarText, 6);
    }
}
