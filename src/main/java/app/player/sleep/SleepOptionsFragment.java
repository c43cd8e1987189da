/*
 * Supplies a sleep-options view model: a live data holding a fixed integer, which the base class
 * reads as its title resource, and a release step that publishes the ScheduleSleepOptions
 * constants.
 */
package app.player.sleep;

import androidx.lifecycle.MutableLiveData;

import kotlin.collections.ArraysKt;
import app.ui.options.BaseLifecycleViewModel;

import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions;

public final class SleepOptionsFragment extends BaseLifecycleViewModel {
    public final MutableLiveData themeResLive = new MutableLiveData(Integer.valueOf(2132018016));

    @Override // app.ui.options.BaseLifecycleViewModel
    public final MutableLiveData getTitleRes() {
        return this.themeResLive;
    }

    @Override // app.ui.options.BaseLifecycleViewModel
    public final void release() {
        // Publishes every constant as a list, in declaration order.
        _screenState.setValue(ArraysKt.toList(ScheduleSleepOptions.values()));
    }
}
