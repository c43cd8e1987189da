package app.player;

import android.content.Context;

import app.dispatch.BindingAdapters;
import app.locale3.BugsnagReporter;
import app.ui2.SwitchLambda;
import app.util.Intrinsics;

import Zb.d_2;
import Zb.e_2;

public final class BugsnagSetup {
    public final Context context;
    public final BugsnagReporter bugsnagManager;
    public final d_2 lazyReporter;

    public BugsnagSetup(Context appContext, BugsnagReporter bugsnagManager) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(bugsnagManager, "bugsnagManager");
        context = appContext;
        this.bugsnagManager = bugsnagManager;
        // The reporter is built on first access. The synchronized mode gives concurrent first
        // callers a single instance, and context and bugsnagManager are already set by then.
        lazyReporter = BindingAdapters.lazy(e_2.SYNCHRONIZED, new SwitchLambda(13, this));
    }
}
