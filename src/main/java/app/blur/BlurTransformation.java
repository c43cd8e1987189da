/*
 * Builds a blur transformation with a fixed radius of 25 and sampling of 4, and derives a cache
 * key from the class name and both values. The constructor rejects a radius outside [0, 25], which
 * the fixed value passes.
 */
package app.blur;

import android.content.Context;

import app.imaging.ImageTransformation;
import app.util.Intrinsics;

public final class BlurTransformation implements ImageTransformation {

    public final Context context;
    public final float radius;
    public final float sampling;
    public final String cacheKey;

    public BlurTransformation(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.radius = 25.0F;
        this.sampling = 4.0F;

        float radiusValue = this.radius;
        if (!((double) radiusValue < (double) 0.0F || (double) radiusValue > (double) 25.0F)) {
            // With the fixed values the key reads "app.blur.BlurTransformation-25.0-4.0", because
            // each float is appended in its decimal string form.
            this.cacheKey = BlurTransformation.class.getName() + '-' + this.radius + '-' + this.sampling;
        } else {
            String message = "radius must be in [0, 25].";
            throw new IllegalArgumentException(message.toString());
        }
    }
}
