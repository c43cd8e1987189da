/*
 * Wraps another Window.Callback, forwards every call to it and returns its result unchanged.
 * Before forwarding input events (generic motion, key, key shortcut, trackball and touch down), it
 * reports user activity through the host's onUserInteraction. Menu and panel callbacks first pass
 * their Menu or MenuItem to CommonUtils.checkParameterIsNotNull. All other calls pass straight
 * through, and the wrapper keeps no state beyond its two fields.
 */
package app.ui3;

import android.app.Activity;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.fragment.app.FragmentActivity;

import util.CommonUtils;

public final class ActivityWindowCallbackWrapper implements Window.Callback {
    /**
     * Receives every callback. Its return value alone decides whether an event counts as handled,
     * because the wrapper adds no handling of its own.
     */
    public final Window.Callback delegate;
    /**
     * May be null. Each interaction hook checks it, so events still reach the delegate when there
     * is no host.
     */
    public final FragmentActivity host;

    public ActivityWindowCallbackWrapper(FragmentActivity fragmentActivity, Window.Callback callback) {
        this.host = fragmentActivity;
        this.delegate = callback;
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchGenericMotionEvent(MotionEvent motionEvent) {
        // The interaction is reported before dispatch, so the host hears of it whether or not the
        // delegate handles the event.
        Activity activity = this.host;
        if (activity != null) {
            activity.onUserInteraction();
        }
        return this.delegate.dispatchGenericMotionEvent(motionEvent);
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        Activity activity = this.host;
        if (activity != null) {
            activity.onUserInteraction();
        }
        return this.delegate.dispatchKeyEvent(keyEvent);
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchKeyShortcutEvent(KeyEvent keyEvent) {
        Activity activity = this.host;
        if (activity != null) {
            activity.onUserInteraction();
        }
        return this.delegate.dispatchKeyShortcutEvent(keyEvent);
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        // Filling an accessibility event is not user input, so this path skips onUserInteraction.
        return this.delegate.dispatchPopulateAccessibilityEvent(accessibilityEvent);
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        CommonUtils.checkParameterIsNotNull(motionEvent, "event");
        // Only ACTION_DOWN (0) counts. A gesture of one down, many moves and one up therefore
        // reports a single interaction instead of one per event.
        if (motionEvent.getAction() == 0) {
            Activity activity = this.host;
            if (activity != null) {
                activity.onUserInteraction();
            }
        }
        return this.delegate.dispatchTouchEvent(motionEvent);
    }

    @Override // android.view.Window.Callback
    public final boolean dispatchTrackballEvent(MotionEvent motionEvent) {
        Activity activity = this.host;
        if (activity != null) {
            activity.onUserInteraction();
        }
        return this.delegate.dispatchTrackballEvent(motionEvent);
    }

    @Override // android.view.Window.Callback
    public final void onActionModeFinished(ActionMode actionMode) {
        this.delegate.onActionModeFinished(actionMode);
    }

    @Override // android.view.Window.Callback
    public final void onActionModeStarted(ActionMode actionMode) {
        this.delegate.onActionModeStarted(actionMode);
    }

    @Override // android.view.Window.Callback
    public final void onAttachedToWindow() {
        // Attach and detach notifications go only to the delegate; the host is not told of them
        // here.
        this.delegate.onAttachedToWindow();
    }

    @Override // android.view.Window.Callback
    public final void onContentChanged() {
        this.delegate.onContentChanged();
    }

    @Override // android.view.Window.Callback
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        // The menu goes through CommonUtils.checkParameterIsNotNull under the label "p1" before
        // the delegate sees it; the feature id is passed through as given.
        CommonUtils.checkParameterIsNotNull(menu, "p1");
        return this.delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override // android.view.Window.Callback
    public final View onCreatePanelView(int featureId) {
        return this.delegate.onCreatePanelView(featureId);
    }

    @Override // android.view.Window.Callback
    public final void onDetachedFromWindow() {
        this.delegate.onDetachedFromWindow();
    }

    @Override // android.view.Window.Callback
    public final boolean onMenuItemSelected(int featureId, MenuItem menuItem) {
        CommonUtils.checkParameterIsNotNull(menuItem, "p1");
        return this.delegate.onMenuItemSelected(featureId, menuItem);
    }

    @Override // android.view.Window.Callback
    public final boolean onMenuOpened(int featureId, Menu menu) {
        CommonUtils.checkParameterIsNotNull(menu, "p1");
        return this.delegate.onMenuOpened(featureId, menu);
    }

    @Override // android.view.Window.Callback
    public final void onPanelClosed(int featureId, Menu menu) {
        CommonUtils.checkParameterIsNotNull(menu, "p1");
        this.delegate.onPanelClosed(featureId, menu);
    }

    @Override // android.view.Window.Callback
    public final boolean onPreparePanel(int featureId, View view, Menu menu) {
        // Only the menu is checked here; the view argument reaches the delegate as it is.
        CommonUtils.checkParameterIsNotNull(menu, "p2");
        return this.delegate.onPreparePanel(featureId, view, menu);
    }

    @Override // android.view.Window.Callback
    public final boolean onSearchRequested() {
        return this.delegate.onSearchRequested();
    }

    @Override // android.view.Window.Callback
    public final void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
        // Attribute changes and focus changes pass through without counting as user interaction.
        this.delegate.onWindowAttributesChanged(layoutParams);
    }

    @Override // android.view.Window.Callback
    public final void onWindowFocusChanged(boolean hasFocus) {
        this.delegate.onWindowFocusChanged(hasFocus);
    }

    @Override // android.view.Window.Callback
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return this.delegate.onWindowStartingActionMode(callback);
    }

    @Override // android.view.Window.Callback
    public final boolean onSearchRequested(SearchEvent searchEvent) {
        // The SearchEvent overload goes to the matching delegate overload, not to the no-argument
        // onSearchRequested.
        return this.delegate.onSearchRequested(searchEvent);
    }

    @Override // android.view.Window.Callback
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // The typed overload forwards to the delegate's typed overload and keeps the type
        // argument, rather than falling back to the one-argument form.
        return this.delegate.onWindowStartingActionMode(callback, type);
    }
}
