/*
 * A final BaseViewModel subclass that adds no state or behaviour.
 */
package viewmodel;

import app.ui.fragment.BaseViewModel;

public final class ViewModelBase extends BaseViewModel {
}
