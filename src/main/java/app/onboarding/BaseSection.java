/*
 * Base for onboarding pages: each page supplies its own title, and by default is enabled, is
 * skippable, shows no badge count, and finishes preparing by calling its callback at once.
 * Subclasses override prepare when they must load data first. Two of the injected lazies are kept
 * in fields for subclasses to read.
 */
package app.onboarding;

import app.network.PriceFormat;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public abstract class BaseSection implements KoinComponent {
    public final boolean enabledFlag;
    public final boolean skippableFlag;
    /**
     * Resolved on the first getValue; SYNCHRONIZED mode means concurrent first reads share one
     * resolved instance.
     */
    public final Lazy<app.cache.VolatileMemoryCache> viewModel;
    public final Lazy<OnboardingProfileRepository> dependency;

    public BaseSection() {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Four injected lazies are created; only the second and third are kept.
        KoinServiceLookup firstInjector = new KoinServiceLookup(this, null, 0);
        LazyKt.lazy(mode, firstInjector);
        this.viewModel = (Lazy) LazyKt.lazy(mode, new KoinServiceLookup(this, null, 1));
        this.dependency = (Lazy) LazyKt.lazy(mode, new KoinServiceLookup(this, null, 2));
        LazyKt.lazy(mode, new KoinServiceLookup(this, null, 3));
        this.enabledFlag = true;
        this.skippableFlag = true;
    }

    /** The progress step shown for the page; pages outside the progress count have none. */
    public Integer getBadgeCount() {
        return null;
    }

    public abstract PriceFormat getTitle();

    public boolean isEnabled() {
        return this.enabledFlag;
    }

    public boolean isSkippable() {
        return this.skippableFlag;
    }

    /**
     * The default page has nothing to load, so it reports readiness immediately; an override that
     * loads data decides when, or whether, to call onLoaded.
     */
    public void prepare(OnboardingViewModel parentViewModel, Function0<Unit> onLoaded) {
        Intrinsics.checkNotNullParameter(parentViewModel, "parentViewModel");
        Intrinsics.checkNotNullParameter(onLoaded, "onLoaded");
        onLoaded.invoke();
    }

    /**
     * Unlike prepare, only the view model is null-checked here, so a null callback fails on invoke
     * rather than at the parameter check.
     */
    public void prepareWithCallback(OnboardingViewModel parentViewModel, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(parentViewModel, "parentViewModel");
        callback.invoke();
    }

    @Override
    public final Koin getKoin() {
        // The default Koin component lookup is used, and being final it holds for every subclass.
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
