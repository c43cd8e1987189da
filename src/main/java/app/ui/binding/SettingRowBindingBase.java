/*
 * Base binding for a settings row that holds its icon, text views, switch and footer, plus the
 * values subclasses bind into them: texts, a click listener, and checked and enabled flags.
 * Subclasses supply the title, subtitle and label setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SettingRowBindingBase extends ViewDataBinding {
    public String titleText;
    public String subtitleText;
    public String labelText;
    public View.OnClickListener clickListener;
    public Boolean checked;
    public String hintText;
    public final ImageView icon;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final SwitchCompat toggle;
    public final TextView tertiaryText;
    public Boolean enabled;
    /**
     * Assigned only in the static block below, and always 0.
     */
    public static final int DEFAULT_ID;
    public final TextView footerText;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Only the views are stored here; every value field starts null until a subclass sets it.
     */
    public SettingRowBindingBase(Object obj, View view, ImageView imageView, TextView textView, SwitchCompat compat, TextView textView2, TextView textView3, TextView footer) {
        super(obj, view, 0);
        this.icon = imageView;
        this.primaryText = textView;
        this.toggle = compat;
        this.secondaryText = textView2;
        this.tertiaryText = textView3;
        this.footerText = footer;
    }

    public abstract void bindTitle(String str);
    public abstract void setSubtitleText(String str);
    public abstract void setLabelText(String str);
}
