package app.start;

public abstract class AuthPlatformLabels {

    /**
     * Each label is read through getValue() and shared by both the login and register sheet lists.
     */
    public static final Zb.k_2 googleLabel;
    public static final Zb.k_2 appleLabel;
    public static final Zb.k_2 facebookLabel;
    static {
        googleLabel = E3.g_2.q0(AuthPlatformProvider.googleProvider);
        appleLabel = E3.g_2.q0(AuthPlatformProvider.appleProvider);
        facebookLabel = E3.g_2.q0(AuthPlatformProvider.facebookProvider);
    }

}
