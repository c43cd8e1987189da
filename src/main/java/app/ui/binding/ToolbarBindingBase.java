package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the included toolbar. PdfWebBinding sets the left icon and the left click listener,
 * then runs this binding's pending work inside its own pass.
 */
public abstract class ToolbarBindingBase extends ViewDataBinding {

    public final FrameLayout container;

    /** The back icon: the screens hand it to BaseFragment.setupBackButton. */
    public final ImageView leftIcon;

    public final ImageView centerIconView;

    public final ImageView rightIconView;

    public final ImageView endIconView;

    public final TextView badgeView;

    /**
     * leftContainer is stored as container.
     */
    public ToolbarBindingBase(Object component, View rootView, FrameLayout leftContainer,
                              ImageView leftIcon, ImageView centerIcon, ImageView rightIcon,
                              ImageView endIcon, TextView badge) {
        super(component, rootView, 0);
        this.container = leftContainer;
        this.leftIcon = leftIcon;
        this.centerIconView = centerIcon;
        this.rightIconView = rightIcon;
        this.endIconView = endIcon;
        this.badgeView = badge;
    }

    /**
     * These are boxed types, so each of them may also be null.
     */
    public String title;

    public Boolean showBack;

    public Boolean showSearch;

    public Boolean showMenu;

    public Integer badgeCount;

    public Drawable leftIconDrawable;

    public Drawable centerIcon;

    public Drawable rightIcon;

    public Drawable endIcon;

    /**
     * PdfWebBinding passes its back listener in through setLeftClickListener.
     */
    public View.OnClickListener leftClickListener;

    public View.OnClickListener centerClickListener;

    public View.OnClickListener rightClickListener;

    public View.OnClickListener endClickListener;

    public abstract void setBadgeCount(Integer badgeCount);

    public abstract void setLeftIcon(Drawable leftIcon);

    public abstract void setEndClickListener(View.OnClickListener endClickListener);

    public abstract void setCenterClickListener(View.OnClickListener centerClickListener);

    public abstract void setEndIcon(Drawable endIcon);

    public abstract void setLeftClickListener(View.OnClickListener leftClickListener);

    public abstract void setRightClickListener(View.OnClickListener rightClickListener);

    public abstract void setRightIcon(Drawable rightIcon);

    public abstract void setShowBack(Boolean showBack);

    public abstract void setCenterIcon(Drawable centerIcon);

    public abstract void setShowSearch(Boolean showSearch);

    public abstract void setShowMenu(Boolean showMenu);

    public abstract void setTitle(String title);


    // The reader's toolbar (ToolbarLayoutBinding, fr_reader) shows all its icons, tinted, and
    // enables them once the reader is ready.

    /** Shows (true) or hides the center, right and end icons. */
    public void setIconsVisible(Boolean visible) {
        setShowBack(visible);
        setShowSearch(visible);
        setShowMenu(visible);
    }

    private boolean iconsTinted;

    /** Whether setIconTint tints the icons. */
    public void setIconsTinted(Boolean tinted) {
        iconsTinted = safeUnbox(tinted);
    }

    /** Tints the four icons with the colour when setIconsTinted(true) was called. */
    public void setIconTint(int color) {
        if (!iconsTinted) {
            return;
        }
        ColorStateList tint = ColorStateList.valueOf(color);
        for (ImageView icon : new ImageView[] {leftIcon, centerIconView, rightIconView, endIconView}) {
            ImageViewCompat.setImageTintList(icon, tint);
        }
    }

    /** Enables the four icons when true; a null or false value disables them. */
    public void setIconsEnabled(Boolean enabled) {
        boolean on = safeUnbox(enabled);
        for (ImageView icon : new ImageView[] {leftIcon, centerIconView, rightIconView, endIconView}) {
            icon.setEnabled(on);
        }
    }

    /** The toolbar's root frame (layout_toolbar's toolbarFrame), as the reader names it. */
    public View getToolbarFrame() {
        return getRoot();
    }
}
