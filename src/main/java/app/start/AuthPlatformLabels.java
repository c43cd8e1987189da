/*
 * Builds the Google, Apple and Facebook sign-in button models lazily, each from its
 * AuthPlatformProvider on first getValue, so the login and register sheets share them.
 */
package app.start;

public abstract class AuthPlatformLabels {

    public static final kotlin.Lazy googleLabel;
    public static final kotlin.Lazy appleLabel;
    public static final kotlin.Lazy facebookLabel;
    static {
        googleLabel = kotlin.LazyKt.lazy(AuthPlatformProvider.googleProvider);
        appleLabel = kotlin.LazyKt.lazy(AuthPlatformProvider.appleProvider);
        facebookLabel = kotlin.LazyKt.lazy(AuthPlatformProvider.facebookProvider);
    }

}
