/*
 * Base binding that holds the description TextView and the requirement item most recently set by
 * the subclass, with no observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.quadevo.voxa.data.models.PasswordRequirementItem;

public abstract class PasswordRequirementBindingBase extends ViewDataBinding {
    public final TextView descriptionView;
    public PasswordRequirementItem requirement;

    public PasswordRequirementBindingBase(Object obj, View view, TextView textView) {
        super(obj, view, 0);
        this.descriptionView = textView;
    }
}
