/*
 * Keeps the application context and a BugsnagReporter, and defines a value that is created lazily
 * from them.
 */
package app.player;

import android.content.Context;

import app.dispatch.BindingAdapters;
import app.locale3.BugsnagReporter;
import app.ui2.SwitchLambda;
import app.util.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class BugsnagSetup {
    public final Context context;
    public final BugsnagReporter bugsnagManager;
    public final Lazy lazyReporter;

    public BugsnagSetup(Context appContext, BugsnagReporter bugsnagManager) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(bugsnagManager, "bugsnagManager");
        context = appContext;
        this.bugsnagManager = bugsnagManager;
        // SYNCHRONIZED mode runs the SwitchLambda initializer at most once, on the first read,
        // even under concurrent access. The lambda captures this, so context and bugsnagManager
        // are assigned before it.
        lazyReporter = BindingAdapters.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SwitchLambda(13, this));
    }
}
