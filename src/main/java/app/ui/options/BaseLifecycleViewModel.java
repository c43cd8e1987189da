package app.ui.options;

import app.ui.fragment.BaseViewModel;

import androidx.lifecycle.W_2;

import app.network.EventLiveData;

public abstract class BaseLifecycleViewModel extends BaseViewModel {

    public final EventLiveData _scope;

    public final EventLiveData scope;

    public final W_2 _screenState;

    public final W_2 screenState;

    public abstract W_2 getState();

    public abstract void release();

    /**
     * Each public field refers to the same object as its underscore-prefixed twin, so the two
     * names are interchangeable.
     */
    public BaseLifecycleViewModel() {
        EventLiveData events = new EventLiveData();
        _scope = events;
        scope = _scope;
        W_2 state = new W_2();
        _screenState = state;
        screenState = _screenState;
    }
}
