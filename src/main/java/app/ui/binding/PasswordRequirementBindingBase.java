package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.j_2;

import com.quadevo.voxa.data.models.PasswordRequirementItem;

/**
 * requirement is null until the subclass stores one. descriptionView is final and set once.
 */
public abstract class PasswordRequirementBindingBase extends j_2 {
    public final TextView descriptionView;
    public PasswordRequirementItem requirement;

    public PasswordRequirementBindingBase(Object obj, View view, TextView textView) {
        super(view, 0, obj);
        this.descriptionView = textView;
    }
}
