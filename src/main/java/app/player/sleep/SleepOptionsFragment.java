package app.player.sleep;

import androidx.lifecycle.W_2;

import app.collections.Args;
import app.ui.options.BaseLifecycleViewModel;

import com.quadevo.voxa.core.player.optionsDialog.sleepDialog.ScheduleSleepOptions;

public final class SleepOptionsFragment extends BaseLifecycleViewModel {
    public final W_2 themeResLive = new W_2(Integer.valueOf(2132018016));

    @Override // app.ui.options.BaseLifecycleViewModel
    public final W_2 getState() {
        return this.themeResLive;
    }

    @Override // app.ui.options.BaseLifecycleViewModel
    public final void release() {
        // Publishes every ScheduleSleepOptions constant as the option list, in declaration order.
        optionItems.setValue(Args.toList(ScheduleSleepOptions.values()));
    }
}
