package appupdate;

import app.ui.fragment.BaseViewModel;

import app.network.EventLiveData;

import com.quadevo.voxa.core.appUpdate.AppUpdateMode;
import com.quadevo.voxa.data.models.AppUpdateParams;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateViewModel extends BaseViewModel {
    public final AppUpdateParams params;
    public final EventLiveData state;
    public final EventLiveData stateFlow;

    public AppUpdateViewModel(AppUpdateParams appUpdateParams) {
        super();
        Intrinsics.checkNotNullParameter(appUpdateParams, "params");
        this.params = appUpdateParams;
        // One instance backs both fields, so events sent through either reach observers of both.
        EventLiveData stateFlow = new EventLiveData();
        this.state = stateFlow;
        this.stateFlow = stateFlow;
    }

    /**
     * The screen's back action: an optional update may be left, which any emission on stateFlow
     * does; a mandatory one keeps the screen.
     */
    public final void onBackPressed() {
        if (this.params.getAppUpdateMode() == AppUpdateMode.OPTIONAL) {
            this.stateFlow.post(Unit.INSTANCE);
        }
    }
}
