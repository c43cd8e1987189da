/*
 * Lets R2WebView's static easing curve drive Android view animations by mapping each elapsed
 * fraction through R2WebView.interpolate.
 */
package org.readium.r2.navigator;

import android.view.animation.Interpolator;

// Delegates to R2WebView's interpolation function.
public final class WebViewInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return R2WebView.interpolate(input);
    }
}
