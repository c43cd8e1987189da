package app.ui.options;

/**
 * The action that a radio option row of the options dialog posts to its view model's actionEvents
 * when tapped (CountRadioOptionBinding, RadioGroupOptionBinding). Its parent stood as
 * DefaultDrmSessionFactory, a final DRM callback that no event extends; the action needs none.
 */
public final class SharedDefaultViewModel {

    /**
     * One shared instance, created when the class initialises. The class declares no state of its
     * own.
     */
    public static final SharedDefaultViewModel INSTANCE = new SharedDefaultViewModel();
}
