package app.onboarding;

import app.dispatch.BindingAdapters;
import factories.CoroutineScopeFactory;
import functions.Factory0;
import lazy.LazyMode;
import lazy.LazyRef;
import app.network.PriceFormat;
import owners.ScopeOwner;
import scopes.Scope;
import support.Checks;

/**
 * Base for onboarding sections: enabled and skippable by default, with the view model and
 * dependency resolved lazily under synchronized mode.
 */
public abstract class BaseSection implements ScopeOwner {
    public final boolean enabledFlag;
    public final boolean skippableFlag;
    public final LazyRef viewModel;
    public final LazyRef dependency;

    public BaseSection() {
        LazyMode mode = LazyMode.SYNCHRONIZED;
        // Four injected lazies are created; only the second and third are kept.
        SectionInjector firstInjector = new SectionInjector(this, null, 0);
        BindingAdapters.lazy(mode, firstInjector);
        this.viewModel = BindingAdapters.lazy(mode, new SectionInjector(this, null, 1));
        this.dependency = BindingAdapters.lazy(mode, new SectionInjector(this, null, 2));
        BindingAdapters.lazy(mode, new SectionInjector(this, null, 3));
        // Both flags are fixed at true; subclasses change this by overriding the getters.
        this.enabledFlag = true;
        this.skippableFlag = true;
    }

    public abstract Integer getBadgeCount();

    public abstract PriceFormat getTitle();

    public boolean isEnabled() {
        return this.enabledFlag;
    }

    public boolean isSkippable() {
        return this.skippableFlag;
    }

    public void prepare(GetContentItemUseCaseContinuation parentViewModel, Factory0 onLoaded) {
        Checks.checkNotNullParameter(parentViewModel, "parentViewModel");
        Checks.checkNotNullParameter(onLoaded, "onLoaded");
        // The default has nothing to load, so it signals completion at once.
        onLoaded.invoke();
    }

    public void prepareWithCallback(GetContentItemUseCaseContinuation parentViewModel, ContentRequest callback) {
        Checks.checkNotNullParameter(parentViewModel, "parentViewModel");
        callback.invoke();
    }

    @Override
    public final Scope getScope() {
        return CoroutineScopeFactory.create(this);
    }
}
