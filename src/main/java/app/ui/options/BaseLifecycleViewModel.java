/*
 * Base view model that pairs each public stream with an underscore-named backing field holding the
 * same object. Values posted through _actionEvents or _screenState reach observers of actionEvents
 * or screenState. Subclasses supply getTitleRes and release.
 */
package app.ui.options;

import app.ui.fragment.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import app.network.EventLiveData;

public abstract class BaseLifecycleViewModel extends BaseViewModel {

    public final EventLiveData _actionEvents;

    public final EventLiveData actionEvents;

    public final MutableLiveData _screenState;

    public final MutableLiveData screenState;

    public abstract MutableLiveData getTitleRes();

    public abstract void release();

    public BaseLifecycleViewModel() {
        EventLiveData events = new EventLiveData();
        _actionEvents = events;
        actionEvents = _actionEvents;
        MutableLiveData state = new MutableLiveData();
        _screenState = state;
        screenState = _screenState;
    }
}
