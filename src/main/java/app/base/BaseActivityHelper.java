/*
 * Declares a final view model type that adds no state or behavior to BaseViewModel.
 */
package app.base;

import app.ui.fragment.BaseViewModel;

public final class BaseActivityHelper extends BaseViewModel {

    public BaseActivityHelper() {
    }
}
