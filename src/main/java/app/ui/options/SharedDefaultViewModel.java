package app.ui.options;

public final class SharedDefaultViewModel extends DefaultDrmSessionFactory {

    /**
     * One shared instance, created when the class initialises. The class declares no state of its
     * own.
     */
    public static final SharedDefaultViewModel INSTANCE = new SharedDefaultViewModel();
}
