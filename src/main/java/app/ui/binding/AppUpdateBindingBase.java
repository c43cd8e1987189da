/*
 * Holds the four app-update views and the AppUpdateViewModel that AppUpdateBinding reads. The
 * constructor's parameters go into differently named fields: title to titleView, optionalMessage
 * to primaryTextView, updateButton to actionButton and requiredMessage to subtitleView. The 0
 * passed to the super constructor means no fields are observed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import appupdate.AppUpdateViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class AppUpdateBindingBase extends ViewDataBinding {

  public final MaterialButton actionButton;

  public final TextView primaryTextView;

  public final TextView subtitleView;

  public final TextView titleView;

  public AppUpdateViewModel appUpdateViewModel;

  public AppUpdateBindingBase(Object component, View rootView, TextView title,
      TextView optionalMessage, MaterialButton updateButton, TextView requiredMessage) {
    super(component, rootView, 0);
    this.titleView = title;
    this.primaryTextView = optionalMessage;
    this.actionButton = updateButton;
    this.subtitleView = requiredMessage;
  }
}
